/*
 * Inflates item_suggest_type and exposes its ConstraintLayout root and the tv_suggest text view.
 * The inflate overloads funnel into bind, which finds that child and throws if the layout lacks
 * it.
 */
package com.obsato.mine.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.obsato.mine.R;
import androidx.viewbinding.ViewBinding;

public final class ItemSuggestTypeBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   /**
    * The text view under tv_suggest, non-null after bind succeeds.
    */
   public final AppCompatTextView typeText;

   public ItemSuggestTypeBinding(ConstraintLayout rootView, AppCompatTextView typeText) {
      this.rootView = rootView;
      this.typeText = typeText;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ItemSuggestTypeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemSuggestTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached; addView below does any attaching, so bind sees the layout's own root,
      // never the parent.
      View root = inflater.inflate(R.layout.item_suggest_type, parent, false);
      if (attachToParent) {
         // Throws NullPointerException if attachToParent is true but parent is null.
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemSuggestTypeBinding bind(View rootView) {
      // Looks up tv_suggest among the children of the given view.
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, R.id.tv_suggest);
      if (typeText == null) {
         // Fails fast with the resource name of the missing view rather than leaving typeText
         // null.
         throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_suggest));
      }
      // The root must be a ConstraintLayout or the cast throws.
      return new ItemSuggestTypeBinding((ConstraintLayout) rootView, typeText);
   }
}
