/*
 * Binds the hotel_empty_data_layout layout. The one-argument inflate passes a null parent, the
 * three-argument one inflates without attaching and adds the root itself when asked, and both end
 * in bind, which requires a tv_empty_data view below the root.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

/**
 * This binding keeps its root ConstraintLayout and the tvEmptyData text view.
 */
public final class HotelEmptyDataLayoutBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.TextView tvEmptyData;

    public HotelEmptyDataLayoutBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView tvEmptyData) {
        this.rootView = rootView;
        this.tvEmptyData = tvEmptyData;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static HotelEmptyDataLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent.addView runs only when attachToParent is true, and throws a NullPointerException if
     * parent is null in that case.
     */
    public static HotelEmptyDataLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hotel_empty_data_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming tv_empty_data when that view is absent, and a
     * ClassCastException when the root is not a ConstraintLayout.
     */
    public static HotelEmptyDataLayoutBinding bind(View rootView) {
        View tvEmptyDataView = ViewBindings.findChildViewById(rootView, R.id.tv_empty_data);
        if (tvEmptyDataView == null) throw new NullPointerException("Missing required view with ID: tv_empty_data");
        return new HotelEmptyDataLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.TextView) tvEmptyDataView);
    }
}

