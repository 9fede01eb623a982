/*
 * Satisfies the ViewBinding interface with no fields, constructor arguments or inflate methods.
 */
package com.obsato.order.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding implementation for {@code R.layout.item_order_empty}.
 */
public final class ItemOrderEmptyBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
