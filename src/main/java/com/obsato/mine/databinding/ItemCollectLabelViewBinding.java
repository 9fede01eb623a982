package com.obsato.mine.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a label row: the ConstraintLayout root and its one text view, both fixed at
 * construction.
 */
public final class ItemCollectLabelViewBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   public final AppCompatTextView labelText;

   public ItemCollectLabelViewBinding(ConstraintLayout rootView, AppCompatTextView labelText) {
      this.rootView = rootView;
      this.labelText = labelText;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
