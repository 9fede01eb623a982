/*
 * Binds the item_hotel_home_banner layout: a ConstraintLayout root and the Material
 * ShapeableImageView with ID iv_banner. inflate builds the tree, and bind finds and casts that
 * image view.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelHomeBannerBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * bind casts the iv_banner view to ShapeableImageView, so the layout must declare that class
     * or a subclass there.
     */
    public final com.google.android.material.imageview.ShapeableImageView ivBanner;

    public ItemHotelHomeBannerBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.imageview.ShapeableImageView ivBanner) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemHotelHomeBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the inflater returns the banner root; addView then attaches it only
     * when attachToParent is true, which requires a non-null parent.
     */
    public static ItemHotelHomeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing iv_banner throws a NullPointerException naming that ID.
     */
    public static ItemHotelHomeBannerBinding bind(View rootView) {
        View ivBannerView = ViewBindings.findChildViewById(rootView, R.id.iv_banner);
        if (ivBannerView == null) throw new NullPointerException("Missing required view with ID: iv_banner");
        return new ItemHotelHomeBannerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (com.google.android.material.imageview.ShapeableImageView) ivBannerView);
    }
}

