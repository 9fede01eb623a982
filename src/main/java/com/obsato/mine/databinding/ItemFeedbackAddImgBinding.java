/*
 * Inflates item_feedback_add_img and wraps its ConstraintLayout root; the binding exposes no other
 * views. Each inflate overload ends in bind.
 */
package com.obsato.mine.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.obsato.mine.R;
import androidx.viewbinding.ViewBinding;

public final class ItemFeedbackAddImgBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   public ItemFeedbackAddImgBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ItemFeedbackAddImgBinding inflate(LayoutInflater inflater) {
      // Inflates with no parent and no attaching.
      return inflate(inflater, null, false);
   }

   public static ItemFeedbackAddImgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always inflated unattached so that bind gets the inflated root; addView below attaches it
      // when asked.
      View root = inflater.inflate(R.layout.item_feedback_add_img, parent, false);
      if (attachToParent) {
         // Requires a non-null parent when attaching.
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemFeedbackAddImgBinding bind(View rootView) {
      // Casts to ConstraintLayout, throwing if the root is another type.
      return new ItemFeedbackAddImgBinding((ConstraintLayout) rootView);
   }
}
