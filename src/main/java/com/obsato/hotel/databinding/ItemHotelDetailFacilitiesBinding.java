/*
 * Holds typed references into the facilities item layout: an image view and a text view under a
 * ConstraintLayout root. inflate builds the view tree and hands its root to bind, which finds the
 * two children by id and fills the fields once. The fields are final, so a binding stays tied to
 * one view tree.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelDetailFacilitiesBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Found under the id iv_icon, while titleText below comes from tv_facilities, so the field
     * names do not follow the ids.
     */
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public ItemHotelDetailFacilitiesBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView iconImage, androidx.appcompat.widget.AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemHotelDetailFacilitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent with a null parent throws at addView, since inflation itself
     * never attaches.
     */
    public static ItemHotelDetailFacilitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_detail_facilities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each missing id throws NullPointerException naming it, and iv_icon is checked first.
     */
    public static ItemHotelDetailFacilitiesBinding bind(View rootView) {
        View iconImageView = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (iconImageView == null) throw new NullPointerException("Missing required view with ID: iv_icon");
        View titleTextView = ViewBindings.findChildViewById(rootView, R.id.tv_facilities);
        if (titleTextView == null) throw new NullPointerException("Missing required view with ID: tv_facilities");
        return new ItemHotelDetailFacilitiesBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatImageView) iconImageView, (androidx.appcompat.widget.AppCompatTextView) titleTextView);
    }
}

