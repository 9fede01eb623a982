/*
 * Inflates or binds the hotel_map_price_anchor_white layout and keeps its FrameLayout root and the
 * AppCompatTextView at ID tv_price. It has the same shape as the theme anchor binding but is tied
 * to its own layout resource.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class HotelMapPriceAnchorWhiteBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;
    public final androidx.appcompat.widget.AppCompatTextView tvPrice;

    public HotelMapPriceAnchorWhiteBinding(android.widget.FrameLayout rootView, androidx.appcompat.widget.AppCompatTextView tvPrice) {
        this.rootView = rootView;
        this.tvPrice = tvPrice;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is left unattached and the layout params of the layout root are
     * not applied until a container adds it.
     */
    public static HotelMapPriceAnchorWhiteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the inflater returns the anchor root; addView runs only on request
     * and needs a non-null parent.
     */
    public static HotelMapPriceAnchorWhiteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hotel_map_price_anchor_white, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up tv_price beneath rootView and throws a NullPointerException naming it when none is
     * found.
     */
    public static HotelMapPriceAnchorWhiteBinding bind(View rootView) {
        View tvPriceView = ViewBindings.findChildViewById(rootView, R.id.tv_price);
        if (tvPriceView == null) throw new NullPointerException("Missing required view with ID: tv_price");
        return new HotelMapPriceAnchorWhiteBinding((android.widget.FrameLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) tvPriceView);
    }
}

