package com.obsato.mine.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obsato.widget.SafeNestedScrollView;

/**
 * Skeleton list binding whose root is a SafeNestedScrollView, which getRoot returns.
 */
public final class MineFootprintListSkeletonBinding implements ViewBinding {

   public final SafeNestedScrollView rootView;

   public MineFootprintListSkeletonBinding(SafeNestedScrollView rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
