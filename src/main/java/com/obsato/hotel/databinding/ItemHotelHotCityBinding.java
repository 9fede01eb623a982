package com.obsato.hotel.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a hot city item: a ConstraintLayout root plus the cityName text view.
 */
public final class ItemHotelHotCityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView cityName;

    public ItemHotelHotCityBinding(ConstraintLayout rootView, AppCompatTextView cityName) {
        this.rootView = rootView;
        this.cityName = cityName;
    }

    /**
     * Always returns the rootView given to the constructor, never cityName.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
