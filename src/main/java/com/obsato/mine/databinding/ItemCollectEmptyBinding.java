/*
 * Inflates item_collect_empty and wraps its ConstraintLayout root. Each inflate path ends in bind,
 * which only casts the view.
 */
package com.obsato.mine.databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.obsato.mine.R;

/**
 * Holds no views besides its root.
 */
public final class ItemCollectEmptyBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   public ItemCollectEmptyBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ItemCollectEmptyBinding inflate(LayoutInflater inflater) {
      // Inflates without a parent and without attaching.
      return inflate(inflater, null, false);
   }

   public static ItemCollectEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attaching is left to addView below, so the root returned is the inflated view even when a
      // parent is given.
      View root = inflater.inflate(R.layout.item_collect_empty, parent, false);
      if (attachToParent) {
         // parent must be non-null here, or addView throws NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemCollectEmptyBinding bind(View rootView) {
      // The view must be a ConstraintLayout, else ClassCastException.
      return new ItemCollectEmptyBinding((ConstraintLayout) rootView);
   }
}
