package com.obsato.hotel.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a detail filter item: a ConstraintLayout root plus the filterText view.
 */
public final class ItemHotelDetailFilterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView filterText;

    public ItemHotelDetailFilterBinding(ConstraintLayout rootView, AppCompatTextView filterText) {
        this.rootView = rootView;
        this.filterText = filterText;
    }

    /**
     * Always returns the rootView given to the constructor, never filterText.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
