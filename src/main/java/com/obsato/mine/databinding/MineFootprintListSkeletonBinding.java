/*
 * Inflates mine_footprint_list_skeleton and wraps its root, a SafeNestedScrollView, with no child
 * views exposed. Both inflate overloads end in bind, which only casts the root.
 */
package com.obsato.mine.databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.obsato.mine.R;
import androidx.viewbinding.ViewBinding;

import com.obsato.widget.SafeNestedScrollView;

public final class MineFootprintListSkeletonBinding implements ViewBinding {

   public final SafeNestedScrollView rootView;

   public MineFootprintListSkeletonBinding(SafeNestedScrollView rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static MineFootprintListSkeletonBinding inflate(LayoutInflater inflater) {
      // Inflates with no parent and without attaching.
      return inflate(inflater, null, false);
   }

   public static MineFootprintListSkeletonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always inflated unattached; addView below attaches on request so bind receives the
      // inflated root.
      View root = inflater.inflate(R.layout.mine_footprint_list_skeleton, parent, false);
      if (attachToParent) {
         // A null parent here throws NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   public static MineFootprintListSkeletonBinding bind(View rootView) {
      // The root must be a SafeNestedScrollView or this cast throws.
      return new MineFootprintListSkeletonBinding((SafeNestedScrollView) rootView);
   }
}
