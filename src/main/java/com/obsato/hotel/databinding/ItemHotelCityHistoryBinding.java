package com.obsato.hotel.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a city history item: a ConstraintLayout root plus the cityText view.
 */
public final class ItemHotelCityHistoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView cityText;

    public ItemHotelCityHistoryBinding(ConstraintLayout rootView, AppCompatTextView cityText) {
        this.rootView = rootView;
        this.cityText = cityText;
    }

    /**
     * Always returns the rootView given to the constructor, never cityText.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
