/*
 * Binds the district group item layout: a ConstraintLayout root with a choose icon and a name
 * text. inflate feeds the inflated root to bind, which validates the children by id and wraps them
 * in the final fields. The binding exposes fewer views than it checks.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelDistrictGroupBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Comes from iv_choose, and nameText comes from tv_name.
     */
    public final androidx.appcompat.widget.AppCompatImageView chooseIcon;
    public final androidx.appcompat.widget.AppCompatTextView nameText;

    public ItemHotelDistrictGroupBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView chooseIcon, androidx.appcompat.widget.AppCompatTextView nameText) {
        this.rootLayout = rootLayout;
        this.chooseIcon = chooseIcon;
        this.nameText = nameText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemHotelDistrictGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with parent only for layout params. It is attached by addView when
     * attachToParent is true, which then needs parent to be non-null.
     */
    public static ItemHotelDistrictGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_district_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run iv_choose, tv_name, then tv_desc. The first absent id throws NullPointerException
     * with its name, before any binding is built.
     */
    public static ItemHotelDistrictGroupBinding bind(View rootView) {
        View chooseIconView = ViewBindings.findChildViewById(rootView, R.id.iv_choose);
        if (chooseIconView == null) throw new NullPointerException("Missing required view with ID: iv_choose");
        View nameTextView = ViewBindings.findChildViewById(rootView, R.id.tv_name);
        if (nameTextView == null) throw new NullPointerException("Missing required view with ID: tv_name");
        // tv_desc must be present, but the binding does not keep it.
        if (ViewBindings.findChildViewById(rootView, R.id.tv_desc) == null) throw new NullPointerException("Missing required view with ID: tv_desc");
        // The root is cast to ConstraintLayout, so a layout whose top view is another type fails
        // here with ClassCastException.
        return new ItemHotelDistrictGroupBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatImageView) chooseIconView, (androidx.appcompat.widget.AppCompatTextView) nameTextView);
    }
}

