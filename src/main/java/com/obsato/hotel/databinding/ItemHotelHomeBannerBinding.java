package com.obsato.hotel.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for a home banner item: a ConstraintLayout root plus a ShapeableImageView for the image.
 */
public final class ItemHotelHomeBannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView bannerImage;

    public ItemHotelHomeBannerBinding(ConstraintLayout rootView, ShapeableImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    /**
     * Always returns the rootView given to the constructor, never bannerImage.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
