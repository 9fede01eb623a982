/*
 * Holds typed references to one feedback image row: its ConstraintLayout root, the delete area and
 * the image. inflate creates the row, adds it to the parent only when asked, and passes the root
 * to bind. bind checks both children by id and fails with a NullPointerException naming the first
 * one missing.
 */
package com.obsato.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obsato.mine.R;

/**
 * Binding for one picked image of the feedback strip: root, the delete tap area and the image.
 */
public final class ItemFeedbackImageBinding implements ViewBinding {

   public final ConstraintLayout rootView;

   public final View deleteBg;

   public final ShapeableImageView ivImage;

   public ItemFeedbackImageBinding(ConstraintLayout rootView, View deleteBg, ShapeableImageView ivImage) {
      this.rootView = rootView;
      this.deleteBg = deleteBg;
      this.ivImage = ivImage;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ItemFeedbackImageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemFeedbackImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_feedback_image, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemFeedbackImageBinding bind(View rootView) {
      // Lookups are written inline rather than through a helper. delete_bg is checked before
      // iv_image, so when both are absent, the error names delete_bg.
      View deleteBg = ViewBindings.findChildViewById(rootView, R.id.delete_bg);
      if (deleteBg == null) throw new NullPointerException("Missing required view with ID: delete_bg");
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) throw new NullPointerException("Missing required view with ID: iv_image");
      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemFeedbackImageBinding((ConstraintLayout) rootView, deleteBg, ivImage);
   }
}
