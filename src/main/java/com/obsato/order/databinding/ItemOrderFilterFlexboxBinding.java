package com.obsato.order.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding implementation for {@code R.layout.item_order_filter_flexbox}.
 */
public final class ItemOrderFilterFlexboxBinding implements ViewBinding {

    /**
     * Same shape as ItemOrderFilterBinding, but it binds the flexbox variant of the filter item.
     */
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView tvFilter;

    public ItemOrderFilterFlexboxBinding(ConstraintLayout rootLayout, AppCompatTextView tvFilter) {
        this.rootLayout = rootLayout;
        this.tvFilter = tvFilter;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
