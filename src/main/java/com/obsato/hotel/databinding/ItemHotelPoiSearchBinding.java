/*
 * Binds the item_hotel_poi_search layout: an icon and three text views under a ConstraintLayout
 * root. inflate builds the tree, and bind finds every child by id before constructing the binding.
 * Either all four references are set or the call throws.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelPoiSearchBinding implements ViewBinding {
    /**
     * Field names match the ids here: ivIcon is iv_icon, tvDesc is tv_desc, tvName is tv_name and
     * tvType is tv_type.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;
    public final androidx.appcompat.widget.AppCompatTextView tvDesc;
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    public final androidx.appcompat.widget.AppCompatTextView tvType;

    public ItemHotelPoiSearchBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView ivIcon, androidx.appcompat.widget.AppCompatTextView tvDesc, androidx.appcompat.widget.AppCompatTextView tvName, androidx.appcompat.widget.AppCompatTextView tvType) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvType = tvType;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static ItemHotelPoiSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed for layout params while attaching stays off. addView then attaches the root
     * on request, which fails on a null parent.
     */
    public static ItemHotelPoiSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_poi_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run iv_icon, tv_desc, tv_name, tv_type, and the first absent id throws
     * NullPointerException with its name. So a layout lacking both tv_desc and tv_type reports
     * only tv_desc.
     */
    public static ItemHotelPoiSearchBinding bind(View rootView) {
        View ivIconView = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (ivIconView == null) throw new NullPointerException("Missing required view with ID: iv_icon");
        View tvDescView = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
        if (tvDescView == null) throw new NullPointerException("Missing required view with ID: tv_desc");
        View tvNameView = ViewBindings.findChildViewById(rootView, R.id.tv_name);
        if (tvNameView == null) throw new NullPointerException("Missing required view with ID: tv_name");
        View tvTypeView = ViewBindings.findChildViewById(rootView, R.id.tv_type);
        if (tvTypeView == null) throw new NullPointerException("Missing required view with ID: tv_type");
        // Constructor arguments follow the lookup order, with desc before name. A child of another
        // view type throws ClassCastException here.
        return new ItemHotelPoiSearchBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatImageView) ivIconView, (androidx.appcompat.widget.AppCompatTextView) tvDescView, (androidx.appcompat.widget.AppCompatTextView) tvNameView, (androidx.appcompat.widget.AppCompatTextView) tvTypeView);
    }
}

