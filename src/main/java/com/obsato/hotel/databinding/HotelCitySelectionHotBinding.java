/*
 * Binds the hotel_city_selection_hot layout. inflate builds the tree and hands its root to bind,
 * which finds tv_hot_label and rv_hot_city under the root, throws a NullPointerException naming
 * the first ID not found, and casts each view before storing it.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

/**
 * Binding for a layout with a ConstraintLayout root that holds the rvHotCity recycler.
 */
public final class HotelCitySelectionHotBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.TextView tvHotLabel;
    /**
     * bind casts the rv_hot_city view to the widget package's SafeRecyclerView, so a plain
     * RecyclerView at that ID in the layout fails with a ClassCastException.
     */
    public final com.obsato.widget.SafeRecyclerView rvHotCity;

    public HotelCitySelectionHotBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView tvHotLabel, com.obsato.widget.SafeRecyclerView rvHotCity) {
        this.rootView = rootView;
        this.tvHotLabel = tvHotLabel;
        this.rvHotCity = rvHotCity;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static HotelCitySelectionHotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the layout root for bind, then adds
     * that root by hand; parent must be non-null when attachToParent is true.
     */
    public static HotelCitySelectionHotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hotel_city_selection_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tv_hot_label before rv_hot_city, so if both are missing only tv_hot_label is named in
     * the exception.
     */
    public static HotelCitySelectionHotBinding bind(View rootView) {
        View tvHotLabelView = ViewBindings.findChildViewById(rootView, R.id.tv_hot_label);
        if (tvHotLabelView == null) throw new NullPointerException("Missing required view with ID: tv_hot_label");
        View rvHotCityView = ViewBindings.findChildViewById(rootView, R.id.rv_hot_city);
        if (rvHotCityView == null) throw new NullPointerException("Missing required view with ID: rv_hot_city");
        return new HotelCitySelectionHotBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.TextView) tvHotLabelView, (com.obsato.widget.SafeRecyclerView) rvHotCityView);
    }
}

