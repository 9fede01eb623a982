package com.obsato.hotel.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This binding keeps only its root ConstraintLayout and exposes no child views.
 */
public final class HotelEmptyDataLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public HotelEmptyDataLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the rootView fixed at construction.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
