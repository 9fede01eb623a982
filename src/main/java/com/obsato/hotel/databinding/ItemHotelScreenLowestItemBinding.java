package com.obsato.hotel.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a screen lowest item: a ConstraintLayout root plus the labelLowest text view.
 */
public final class ItemHotelScreenLowestItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView labelLowest;

    public ItemHotelScreenLowestItemBinding(ConstraintLayout rootView, AppCompatTextView labelLowest) {
        this.rootView = rootView;
        this.labelLowest = labelLowest;
    }

    /**
     * Always returns the rootView given to the constructor, never labelLowest.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
