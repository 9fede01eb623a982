package com.obsato.hotel.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a price filter item: a ConstraintLayout root plus the priceText view.
 */
public final class ItemHotelFilterPriceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView priceText;

    public ItemHotelFilterPriceBinding(ConstraintLayout rootView, AppCompatTextView priceText) {
        this.rootView = rootView;
        this.priceText = priceText;
    }

    /**
     * Always returns the rootView given to the constructor, never priceText.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
