/*
 * Inflates item_collect_label_view and exposes its ConstraintLayout root and its tv_label text
 * view. Both inflate overloads funnel into bind, which resolves the label child and fails fast if
 * it is absent.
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

public final class ItemCollectLabelViewBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   /**
    * The text view found under tv_label; it is never null once bind returns.
    */
   public final AppCompatTextView labelText;

   public ItemCollectLabelViewBinding(ConstraintLayout rootView, AppCompatTextView labelText) {
      this.rootView = rootView;
      this.labelText = labelText;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ItemCollectLabelViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemCollectLabelViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached; addView below does any attaching, so bind always receives the
      // layout's own root.
      View root = inflater.inflate(R.layout.item_collect_label_view, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent true throws NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemCollectLabelViewBinding bind(View rootView) {
      // Searches the given view's children for tv_label.
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, R.id.tv_label);
      if (labelText == null) {
         // A layout without tv_label fails here, and the message carries the resource name, not
         // the raw id number.
         throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_label));
      }
      // The root must be a ConstraintLayout or the cast throws.
      return new ItemCollectLabelViewBinding((ConstraintLayout) rootView, labelText);
   }
}
