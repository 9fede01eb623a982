/*
 * Binds the item_hotel_hot_city layout. bind stores the root as rootLayout and fills hotCityText
 * from the view with ID tv_city, throwing a NullPointerException naming tv_city when that view is
 * missing.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

/**
 * Binding for a hot city item: a ConstraintLayout root plus the hotCityText text view.
 */
public final class ItemHotelHotCityBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView hotCityText;

    public ItemHotelHotCityBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatTextView hotCityText) {
        this.rootLayout = rootLayout;
        this.hotCityText = hotCityText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root is returned unattached, and its layout attributes from the file
     * have no parent to produce params from.
     */
    public static ItemHotelHotCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps the returned view the item root; the manual addView
     * needs parent to be non-null.
     */
    public static ItemHotelHotCityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_hot_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The casts throw a ClassCastException if the root is not a ConstraintLayout or tv_city is not
     * an AppCompatTextView.
     */
    public static ItemHotelHotCityBinding bind(View rootView) {
        View hotCityTextView = ViewBindings.findChildViewById(rootView, R.id.tv_city);
        if (hotCityTextView == null) throw new NullPointerException("Missing required view with ID: tv_city");
        return new ItemHotelHotCityBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) hotCityTextView);
    }
}

