package com.obsato.order.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding implementation for {@code R.layout.item_order_filter}.
 */
public final class ItemOrderFilterBinding implements ViewBinding {

    /**
     * Holds the root and the filter label. Both views come only through the constructor.
     */
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView tvFilter;

    public ItemOrderFilterBinding(
            ConstraintLayout rootLayout,
            AppCompatTextView tvFilter) {
        this.rootLayout = rootLayout;
        this.tvFilter = tvFilter;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
