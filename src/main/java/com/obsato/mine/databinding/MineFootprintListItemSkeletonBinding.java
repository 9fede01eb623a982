package com.obsato.mine.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no views, and getRoot returns null rather than a root.
 */
public final class MineFootprintListItemSkeletonBinding implements ViewBinding {

   @Override
   public final View getRoot() {
      return null;
   }
}
