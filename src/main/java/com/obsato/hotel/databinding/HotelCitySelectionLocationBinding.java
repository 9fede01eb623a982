/*
 * Gives typed access to a location header layout: three LinearLayout sections and three TextViews
 * for city, area and address. inflate creates the layout detached and passes its root to bind,
 * which requires all six ids below a LinearLayout root. A missing id throws NullPointerException
 * naming it, checked in field order, and a changed view type throws ClassCastException. The
 * binding only holds references and sets no visibility or text itself.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class HotelCitySelectionLocationBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout llNoPermission;
    public final android.widget.LinearLayout llGainPermission;
    public final android.widget.LinearLayout llLocationInfo;
    public final android.widget.TextView tvLocationCity;
    public final android.widget.TextView tvLocationArea;
    public final android.widget.TextView tvLocationAddress;

    /**
     * Takes views already found; calling it directly skips every id check.
     */
    public HotelCitySelectionLocationBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout llNoPermission, android.widget.LinearLayout llGainPermission, android.widget.LinearLayout llLocationInfo, android.widget.TextView tvLocationCity, android.widget.TextView tvLocationArea, android.widget.TextView tvLocationAddress) {
        this.rootView = rootView;
        this.llNoPermission = llNoPermission;
        this.llGainPermission = llGainPermission;
        this.llLocationInfo = llLocationInfo;
        this.tvLocationCity = tvLocationCity;
        this.tvLocationArea = tvLocationArea;
        this.tvLocationAddress = tvLocationAddress;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        // Returns the same LinearLayout as rootView, typed for callers.
        return rootView;
    }

    public static HotelCitySelectionLocationBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static HotelCitySelectionLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; it is added afterwards only when asked, so parent
        // must be non-null then.
        View root = inflater.inflate(R.layout.hotel_city_selection_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HotelCitySelectionLocationBinding bind(View rootView) {
        // findChildViewById searches below the root, so the root's own id is not checked.
        View llNoPermissionView = ViewBindings.findChildViewById(rootView, R.id.ll_no_permission);
        // For example, a layout lacking both ll_no_permission and tv_location_city reports
        // ll_no_permission, the first one checked.
        if (llNoPermissionView == null) throw new NullPointerException("Missing required view with ID: ll_no_permission");
        View llGainPermissionView = ViewBindings.findChildViewById(rootView, R.id.ll_gain_permission);
        if (llGainPermissionView == null) throw new NullPointerException("Missing required view with ID: ll_gain_permission");
        View llLocationInfoView = ViewBindings.findChildViewById(rootView, R.id.ll_location_info);
        if (llLocationInfoView == null) throw new NullPointerException("Missing required view with ID: ll_location_info");
        View tvLocationCityView = ViewBindings.findChildViewById(rootView, R.id.tv_location_city);
        if (tvLocationCityView == null) throw new NullPointerException("Missing required view with ID: tv_location_city");
        View tvLocationAreaView = ViewBindings.findChildViewById(rootView, R.id.tv_location_area);
        if (tvLocationAreaView == null) throw new NullPointerException("Missing required view with ID: tv_location_area");
        View tvLocationAddressView = ViewBindings.findChildViewById(rootView, R.id.tv_location_address);
        if (tvLocationAddressView == null) throw new NullPointerException("Missing required view with ID: tv_location_address");
        // No cast is checked until it runs: a TextView turned into another type fails here.
        return new HotelCitySelectionLocationBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) llNoPermissionView, (android.widget.LinearLayout) llGainPermissionView, (android.widget.LinearLayout) llLocationInfoView, (android.widget.TextView) tvLocationCityView, (android.widget.TextView) tvLocationAreaView, (android.widget.TextView) tvLocationAddressView);
    }
}

