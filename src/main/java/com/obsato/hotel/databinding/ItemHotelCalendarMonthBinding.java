/*
 * Connects the item_hotel_calendar_month layout to code. inflate creates the view tree from that
 * resource, and bind takes the root, finds the AppCompatTextView with ID tv_month below it and
 * stores both.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

/**
 * Binding for a calendar month item: a ConstraintLayout root plus the tvMonth view.
 */
public final class ItemHotelCalendarMonthBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatTextView tvMonth;

    public ItemHotelCalendarMonthBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatTextView tvMonth) {
        this.rootView = rootView;
        this.tvMonth = tvMonth;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemHotelCalendarMonthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false as attachToRoot so inflate returns the new item root; the optional addView
     * afterwards requires a non-null parent.
     */
    public static ItemHotelCalendarMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_calendar_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming tv_month if it is not found, and a ClassCastException
     * if rootView is not a ConstraintLayout or tv_month is not an AppCompatTextView.
     */
    public static ItemHotelCalendarMonthBinding bind(View rootView) {
        View tvMonthView = ViewBindings.findChildViewById(rootView, R.id.tv_month);
        if (tvMonthView == null) throw new NullPointerException("Missing required view with ID: tv_month");
        return new ItemHotelCalendarMonthBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) tvMonthView);
    }
}

