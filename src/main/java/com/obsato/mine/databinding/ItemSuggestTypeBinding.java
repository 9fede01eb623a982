package com.obsato.mine.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a suggestion type row: the ConstraintLayout root and its one type text view, both
 * set once.
 */
public final class ItemSuggestTypeBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   public final AppCompatTextView typeText;

   public ItemSuggestTypeBinding(ConstraintLayout rootView, AppCompatTextView typeText) {
      this.rootView = rootView;
      this.typeText = typeText;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
