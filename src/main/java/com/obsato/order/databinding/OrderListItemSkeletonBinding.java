/*
 * Implements ViewBinding with no fields, constructor arguments or factory methods.
 */
package com.obsato.order.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class OrderListItemSkeletonBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
