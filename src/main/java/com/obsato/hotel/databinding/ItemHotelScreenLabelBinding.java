package com.obsato.hotel.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a screen label item: a ConstraintLayout root plus the labelCategory text view.
 */
public final class ItemHotelScreenLabelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView labelCategory;

    public ItemHotelScreenLabelBinding(ConstraintLayout rootView, AppCompatTextView labelCategory) {
        this.rootView = rootView;
        this.labelCategory = labelCategory;
    }

    /**
     * Always returns the rootView given to the constructor, never labelCategory.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
