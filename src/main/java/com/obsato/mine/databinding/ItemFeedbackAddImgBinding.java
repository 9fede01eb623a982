package com.obsato.mine.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the add-image item. Only its ConstraintLayout root is kept.
 */
public final class ItemFeedbackAddImgBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   public ItemFeedbackAddImgBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
