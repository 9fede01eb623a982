package com.obsato.hotel.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a calendar month item: a ConstraintLayout root plus the monthText view.
 */
public final class ItemHotelCalendarMonthBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView monthText;

    public ItemHotelCalendarMonthBinding(ConstraintLayout rootView, AppCompatTextView monthText) {
        this.rootView = rootView;
        this.monthText = monthText;
    }

    /**
     * Always returns the rootView given to the constructor, never monthText.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
