package com.obsato.hotel.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a calendar week item: a ConstraintLayout root plus the weekText view.
 */
public final class ItemHotelCalendarWeekBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView weekText;

    public ItemHotelCalendarWeekBinding(ConstraintLayout rootView, AppCompatTextView weekText) {
        this.rootView = rootView;
        this.weekText = weekText;
    }

    /**
     * Always returns the rootView given to the constructor, never weekText.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
