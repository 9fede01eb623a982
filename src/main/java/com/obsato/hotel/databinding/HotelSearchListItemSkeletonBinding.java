/*
 * Wraps the LinearLayout root of hotel_search_list_item_skeleton with no child fields, so the
 * binding only carries the root through getRoot.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class HotelSearchListItemSkeletonBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;

    public HotelSearchListItemSkeletonBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static HotelSearchListItemSkeletonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the layout root, not parent, is returned, then adds it to
     * parent only when attachToParent is true.
     */
    public static HotelSearchListItemSkeletonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hotel_search_list_item_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only casts rootView, so any views under it are accepted without a lookup; a root of another
     * type throws a ClassCastException.
     */
    public static HotelSearchListItemSkeletonBinding bind(View rootView) {
        return new HotelSearchListItemSkeletonBinding((android.widget.LinearLayout) rootView);
    }
}

