/*
 * Gives typed access to a layout's clear text, delete icon and history list. inflate creates the
 * layout detached and passes its root to bind. bind needs all three ids present below a
 * LinearLayout root, and throws NullPointerException for the first missing id or
 * ClassCastException when a type differs.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class HotelCitySelectionHistoryBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final android.widget.TextView tvClear;
    public final android.widget.ImageView ivDelete;
    public final androidx.recyclerview.widget.RecyclerView rvHistory;

    public HotelCitySelectionHistoryBinding(android.widget.LinearLayout rootView, android.widget.TextView tvClear, android.widget.ImageView ivDelete, androidx.recyclerview.widget.RecyclerView rvHistory) {
        this.rootView = rootView;
        this.tvClear = tvClear;
        this.ivDelete = ivDelete;
        this.rvHistory = rvHistory;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static HotelCitySelectionHistoryBinding inflate(LayoutInflater inflater) {
        // Passing null as parent leaves the root's layout_ attributes unused.
        return inflate(inflater, null, false);
    }

    public static HotelCitySelectionHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; it is added afterwards only when asked, and a null
        // parent then throws.
        View root = inflater.inflate(R.layout.hotel_city_selection_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HotelCitySelectionHistoryBinding bind(View rootView) {
        // findChildViewById looks below the root, not at the root itself.
        View tvClearView = ViewBindings.findChildViewById(rootView, R.id.tv_clear);
        if (tvClearView == null) throw new NullPointerException("Missing required view with ID: tv_clear");
        View ivDeleteView = ViewBindings.findChildViewById(rootView, R.id.iv_delete);
        if (ivDeleteView == null) throw new NullPointerException("Missing required view with ID: iv_delete");
        View rvHistoryView = ViewBindings.findChildViewById(rootView, R.id.rv_history);
        if (rvHistoryView == null) throw new NullPointerException("Missing required view with ID: rv_history");
        // The root cast makes bind reject any root that is not a LinearLayout.
        return new HotelCitySelectionHistoryBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) tvClearView, (android.widget.ImageView) ivDeleteView, (androidx.recyclerview.widget.RecyclerView) rvHistoryView);
    }
}

