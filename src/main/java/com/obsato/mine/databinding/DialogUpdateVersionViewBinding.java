/*
 * Inflates the dialog_update_version_view layout and wraps its LinearLayout root. Both inflate
 * overloads end in bind, which only casts the root.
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
public final class DialogUpdateVersionViewBinding implements ViewBinding {

   public final LinearLayout rootView;

   public DialogUpdateVersionViewBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static DialogUpdateVersionViewBinding inflate(LayoutInflater inflater) {
      // No parent, so the view is not attached.
      return inflate(inflater, null, false);
   }

   public static DialogUpdateVersionViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always inflated unattached; attaching is done by addView below, so the returned view is
      // the inflated root itself and not the parent.
      View root = inflater.inflate(R.layout.dialog_update_version_view, parent, false);
      if (attachToParent) {
         // attachToParent true needs a non-null parent, or this throws NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogUpdateVersionViewBinding bind(View rootView) {
      // Throws ClassCastException if the view is not a LinearLayout.
      return new DialogUpdateVersionViewBinding((LinearLayout) rootView);
   }
}
