/*
 * Wraps the calendar-day item layout: a ConstraintLayout root holding three text views. Either
 * inflate overload inflates the layout and then passes the root to bind. bind looks up each child
 * by id and keeps typed references, so callers reach the views through fields instead of repeated
 * lookups.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelCalendarDayBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatTextView tvDay;
    public final androidx.appcompat.widget.AppCompatTextView tvInOut;
    public final androidx.appcompat.widget.AppCompatTextView tvLabel;

    public ItemHotelCalendarDayBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatTextView tvDay, androidx.appcompat.widget.AppCompatTextView tvInOut, androidx.appcompat.widget.AppCompatTextView tvLabel) {
        this.rootView = rootView;
        this.tvDay = tvDay;
        this.tvInOut = tvInOut;
        this.tvLabel = tvLabel;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemHotelCalendarDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with parent but never attached by the inflater, so the root's layout
     * attributes yield params for parent. Attaching is left to addView below, which needs a
     * non-null parent whenever attachToParent is true.
     */
    public static ItemHotelCalendarDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order tv_day, tv_in_out, tv_label, and the first missing id throws
     * NullPointerException naming it. A root or child of another type fails the casts with
     * ClassCastException.
     */
    public static ItemHotelCalendarDayBinding bind(View rootView) {
        View tvDayView = ViewBindings.findChildViewById(rootView, R.id.tv_day);
        if (tvDayView == null) throw new NullPointerException("Missing required view with ID: tv_day");
        View tvInOutView = ViewBindings.findChildViewById(rootView, R.id.tv_in_out);
        if (tvInOutView == null) throw new NullPointerException("Missing required view with ID: tv_in_out");
        View tvLabelView = ViewBindings.findChildViewById(rootView, R.id.tv_label);
        if (tvLabelView == null) throw new NullPointerException("Missing required view with ID: tv_label");
        return new ItemHotelCalendarDayBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) tvDayView, (androidx.appcompat.widget.AppCompatTextView) tvInOutView, (androidx.appcompat.widget.AppCompatTextView) tvLabelView);
    }
}

