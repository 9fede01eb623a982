package com.obsato.hotel.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a label item: a ConstraintLayout root plus the labelText view.
 */
public final class ItemHotelLabelViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView labelText;

    public ItemHotelLabelViewBinding(ConstraintLayout rootView, AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    /**
     * Always returns the rootView given to the constructor, never labelText.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
