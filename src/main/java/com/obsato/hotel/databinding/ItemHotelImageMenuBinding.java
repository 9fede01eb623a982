/*
 * Binds the image menu item layout: a ConstraintLayout root with an arrow image and a menu text.
 * Each inflate overload ends in bind, which resolves the two children by id. It returns a binding
 * whose final fields point into that one view tree.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelImageMenuBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Resolved from iv_arrows, while menuText is resolved from tv_menu.
     */
    public final androidx.appcompat.widget.AppCompatImageView arrowsView;
    public final androidx.appcompat.widget.AppCompatTextView menuText;

    public ItemHotelImageMenuBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView arrowsView, androidx.appcompat.widget.AppCompatTextView menuText) {
        this.rootLayout = rootLayout;
        this.arrowsView = arrowsView;
        this.menuText = menuText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout attributes produce no parent
     * params.
     */
    public static ItemHotelImageMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, since only addView attaches the
     * inflated root.
     */
    public static ItemHotelImageMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_image_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * iv_arrows is checked first, and each absent id throws NullPointerException naming it.
     */
    public static ItemHotelImageMenuBinding bind(View rootView) {
        View arrowsViewView = ViewBindings.findChildViewById(rootView, R.id.iv_arrows);
        if (arrowsViewView == null) throw new NullPointerException("Missing required view with ID: iv_arrows");
        View menuTextView = ViewBindings.findChildViewById(rootView, R.id.tv_menu);
        if (menuTextView == null) throw new NullPointerException("Missing required view with ID: tv_menu");
        return new ItemHotelImageMenuBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatImageView) arrowsViewView, (androidx.appcompat.widget.AppCompatTextView) menuTextView);
    }
}

