/*
 * Gives typed access to a layout's close icon, price list and total price views. inflate creates
 * the layout detached and passes its root to bind, which finds each required child by id, throws
 * NullPointerException naming the first one missing, then casts it. bind also works on a root
 * inflated elsewhere, as long as it is a FrameLayout.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class HotelBookingPriceDetailBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;
    public final android.widget.ImageView ivDetailClose;
    public final androidx.recyclerview.widget.RecyclerView rvPrice;
    public final com.obsato.widget.ColorfulTextView tvTotalPrice;

    public HotelBookingPriceDetailBinding(android.widget.FrameLayout rootView, android.widget.ImageView ivDetailClose, androidx.recyclerview.widget.RecyclerView rvPrice, com.obsato.widget.ColorfulTextView tvTotalPrice) {
        this.rootView = rootView;
        this.ivDetailClose = ivDetailClose;
        this.rvPrice = rvPrice;
        this.tvTotalPrice = tvTotalPrice;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static HotelBookingPriceDetailBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static HotelBookingPriceDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding keeps one path into bind; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.hotel_booking_price_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HotelBookingPriceDetailBinding bind(View rootView) {
        // Lookups run in field order, so iv_detail_close is reported first when several ids are
        // missing.
        View ivDetailCloseView = ViewBindings.findChildViewById(rootView, R.id.iv_detail_close);
        if (ivDetailCloseView == null) throw new NullPointerException("Missing required view with ID: iv_detail_close");
        View rvPriceView = ViewBindings.findChildViewById(rootView, R.id.rv_price);
        if (rvPriceView == null) throw new NullPointerException("Missing required view with ID: rv_price");
        View tvTotalPriceView = ViewBindings.findChildViewById(rootView, R.id.tv_total_price);
        if (tvTotalPriceView == null) throw new NullPointerException("Missing required view with ID: tv_total_price");
        // A view whose type changes in the layout fails here with ClassCastException.
        return new HotelBookingPriceDetailBinding((android.widget.FrameLayout) rootView, (android.widget.ImageView) ivDetailCloseView, (androidx.recyclerview.widget.RecyclerView) rvPriceView, (com.obsato.widget.ColorfulTextView) tvTotalPriceView);
    }
}

