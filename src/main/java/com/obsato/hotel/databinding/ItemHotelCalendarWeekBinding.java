/*
 * Holds the views of the item_hotel_calendar_week layout. bind, reached from either inflate
 * overload, checks for the tv_week view beneath the root and casts both the root and the text view
 * to their declared types before building the binding.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

/**
 * Binding for a calendar week item: a ConstraintLayout root plus the tvWeek view.
 */
public final class ItemHotelCalendarWeekBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatTextView tvWeek;

    public ItemHotelCalendarWeekBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatTextView tvWeek) {
        this.rootView = rootView;
        this.tvWeek = tvWeek;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the item root stays detached and the inflater cannot turn the
     * layout's own layout attributes into params.
     */
    public static ItemHotelCalendarWeekBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done with addView after inflation, and only when attachToParent is true.
     */
    public static ItemHotelCalendarWeekBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_calendar_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing tv_week stops binding with a NullPointerException that names that ID.
     */
    public static ItemHotelCalendarWeekBinding bind(View rootView) {
        View tvWeekView = ViewBindings.findChildViewById(rootView, R.id.tv_week);
        if (tvWeekView == null) throw new NullPointerException("Missing required view with ID: tv_week");
        return new ItemHotelCalendarWeekBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) tvWeekView);
    }
}

