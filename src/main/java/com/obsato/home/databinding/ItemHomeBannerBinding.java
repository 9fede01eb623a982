/*
 * Holds the root ConstraintLayout of item_home_banner and its ShapeableImageView child, so callers
 * can set the banner image without their own lookup. Both inflate overloads inflate the layout and
 * add it to the parent only when asked. They then hand the root to bind, which finds the image
 * view.
 */
package com.obsato.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obsato.home.R;

/**
 * Both views are final and fixed at construction. getRoot returns rootLayout, never ivBanner.
 */
public final class ItemHomeBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView ivBanner;

    /**
     * Neither argument is checked for null, and nothing verifies that ivBanner sits inside
     * rootLayout.
     */
    public ItemHomeBannerBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull ShapeableImageView ivBanner) {
        this.rootLayout = rootLayout;
        this.ivBanner = ivBanner;
    }

    @NonNull
    @Override public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent set layout params while the explicit
        // addView below controls attachment. The one-argument overload never attaches.
        View root = inflater.inflate(R.layout.item_home_banner, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemHomeBannerBinding bind(@NonNull View rootView) {
        ShapeableImageView ivBanner = ViewBindings.findChildViewById(rootView, R.id.iv_banner);
        if (ivBanner == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.iv_banner));
        }
        // The root cast comes after the child check, so a layout missing iv_banner reports that
        // first. A root that is not a ConstraintLayout then fails with ClassCastException.
        return new ItemHomeBannerBinding((ConstraintLayout) rootView, ivBanner);
    }
}
