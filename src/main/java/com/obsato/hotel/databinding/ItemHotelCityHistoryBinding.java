/*
 * Binds the item_hotel_city_history layout and keeps the root under the field name rootLayout,
 * which getRoot returns. bind fills cityNameText from the view with ID tv_condition, so the field
 * name and the resource ID differ; a missing tv_condition gives a NullPointerException naming that
 * ID.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

/**
 * Binding for a city history item: a ConstraintLayout root plus the cityNameText view.
 */
public final class ItemHotelCityHistoryBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView cityNameText;

    public ItemHotelCityHistoryBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatTextView cityNameText) {
        this.rootLayout = rootLayout;
        this.cityNameText = cityNameText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemHotelCityHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the inflater returns the item root, and calls addView itself
     * only when attachToParent is true, which needs a non-null parent.
     */
    public static ItemHotelCityHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_city_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a ConstraintLayout makes the cast throw a ClassCastException.
     */
    public static ItemHotelCityHistoryBinding bind(View rootView) {
        View cityNameTextView = ViewBindings.findChildViewById(rootView, R.id.tv_condition);
        if (cityNameTextView == null) throw new NullPointerException("Missing required view with ID: tv_condition");
        return new ItemHotelCityHistoryBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) cityNameTextView);
    }
}

