/*
 * Binds the order list skeleton layout, whose root is a SafeNestedScrollView; no child views are
 * held.
 */
package com.obsato.order.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obsato.widget.SafeNestedScrollView;

public final class OrderListSkeletonBinding implements ViewBinding {

    public final SafeNestedScrollView scrollView;

    public OrderListSkeletonBinding(SafeNestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return scrollView;
    }

    public static OrderListSkeletonBinding bind(View rootView) {
        // The given view must be a SafeNestedScrollView, or this cast throws ClassCastException.
        return new OrderListSkeletonBinding((SafeNestedScrollView) rootView);
    }
}
