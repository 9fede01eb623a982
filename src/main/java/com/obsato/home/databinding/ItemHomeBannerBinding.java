package com.obsato.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Both views are final and fixed at construction. getRoot returns rootLayout, never bannerImage.
 */
public final class ItemHomeBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView bannerImage;

    /**
     * Neither argument is checked for null, and nothing verifies that bannerImage sits inside
     * rootLayout.
     */
    public ItemHomeBannerBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull ShapeableImageView bannerImage) {
        this.rootLayout = rootLayout;
        this.bannerImage = bannerImage;
    }

    @NonNull
    @Override public View getRoot() {
        return rootLayout;
    }
}
