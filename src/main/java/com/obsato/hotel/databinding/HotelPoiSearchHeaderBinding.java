/*
 * Binds the hotel_poi_search_header layout, which exposes only its LinearLayout root; inflate
 * builds the tree and bind wraps the root.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class HotelPoiSearchHeaderBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;

    public HotelPoiSearchHeaderBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static HotelPoiSearchHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tree is inflated detached so the header root is returned, then added to parent only when
     * attachToParent is true.
     */
    public static HotelPoiSearchHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hotel_poi_search_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Makes no child lookups, so it never reports a missing view; the only check is the cast,
     * which throws a ClassCastException if rootView is not a LinearLayout.
     */
    public static HotelPoiSearchHeaderBinding bind(View rootView) {
        return new HotelPoiSearchHeaderBinding((android.widget.LinearLayout) rootView);
    }
}

