/*
 * Gives typed access to the hotel_map_price_anchor_theme layout: a FrameLayout root and the
 * AppCompatTextView with ID tv_price. Both inflate overloads end in bind, which checks that
 * tv_price exists and casts both views.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class HotelMapPriceAnchorThemeBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;
    public final androidx.appcompat.widget.AppCompatTextView tvPrice;

    public HotelMapPriceAnchorThemeBinding(android.widget.FrameLayout rootView, androidx.appcompat.widget.AppCompatTextView tvPrice) {
        this.rootView = rootView;
        this.tvPrice = tvPrice;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static HotelMapPriceAnchorThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the new root is added to parent after inflation, so parent must be
     * non-null in that case; with false, parent is used only to build layout params.
     */
    public static HotelMapPriceAnchorThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hotel_map_price_anchor_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing tv_price gives a NullPointerException with that ID; a root that is not a
     * FrameLayout gives a ClassCastException.
     */
    public static HotelMapPriceAnchorThemeBinding bind(View rootView) {
        View tvPriceView = ViewBindings.findChildViewById(rootView, R.id.tv_price);
        if (tvPriceView == null) throw new NullPointerException("Missing required view with ID: tv_price");
        return new HotelMapPriceAnchorThemeBinding((android.widget.FrameLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) tvPriceView);
    }
}

