/*
 * Inflates mine_footprint_list_item_skeleton and wraps its LinearLayout root; bind is the single
 * path that builds the binding for both inflate overloads.
 */
package com.obsato.mine.databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.obsato.mine.R;

/**
 * Holds no views besides its root.
 */
public final class MineFootprintListItemSkeletonBinding implements ViewBinding {

   public final LinearLayout rootView;

   public MineFootprintListItemSkeletonBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static MineFootprintListItemSkeletonBinding inflate(LayoutInflater inflater) {
      // Inflates with no parent and leaves the view detached.
      return inflate(inflater, null, false);
   }

   public static MineFootprintListItemSkeletonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached; when attaching is requested addView below does it, keeping the
      // returned root the inflated view.
      View root = inflater.inflate(R.layout.mine_footprint_list_item_skeleton, parent, false);
      if (attachToParent) {
         // parent must be non-null when attaching.
         parent.addView(root);
      }
      return bind(root);
   }

   public static MineFootprintListItemSkeletonBinding bind(View rootView) {
      // Throws ClassCastException if the root is not a LinearLayout.
      return new MineFootprintListItemSkeletonBinding((LinearLayout) rootView);
   }
}
