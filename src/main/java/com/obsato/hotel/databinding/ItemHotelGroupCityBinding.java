/*
 * Binds the city group item layout: a letter heading text and a nested SafeRecyclerView under a
 * ConstraintLayout root. inflate inflates the layout, and bind fetches both children by id, so
 * each item exposes its heading and its own list through the fields.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelGroupCityBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Found under rv_city, while letterText below is the view with id tv_label.
     */
    public final com.obsato.widget.SafeRecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatTextView letterText;

    public ItemHotelGroupCityBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.obsato.widget.SafeRecyclerView recyclerView, androidx.appcompat.widget.AppCompatTextView letterText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.letterText = letterText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemHotelGroupCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the root. addView does when attachToParent is true, so parent must
     * then be non-null.
     */
    public static ItemHotelGroupCityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_group_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rv_city is checked before tv_label, and the first missing id throws NullPointerException
     * naming it. A child of another type fails its cast.
     */
    public static ItemHotelGroupCityBinding bind(View rootView) {
        View recyclerViewView = ViewBindings.findChildViewById(rootView, R.id.rv_city);
        if (recyclerViewView == null) throw new NullPointerException("Missing required view with ID: rv_city");
        View letterTextView = ViewBindings.findChildViewById(rootView, R.id.tv_label);
        if (letterTextView == null) throw new NullPointerException("Missing required view with ID: tv_label");
        return new ItemHotelGroupCityBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (com.obsato.widget.SafeRecyclerView) recyclerViewView, (androidx.appcompat.widget.AppCompatTextView) letterTextView);
    }
}

