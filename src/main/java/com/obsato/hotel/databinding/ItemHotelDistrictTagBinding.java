/*
 * Binds the district tag item layout and its one tag text view. The ConstraintLayout root also
 * serves as the tag background, so the binding has two names for one view. inflate produces the
 * root, and bind locates tv_tag beneath it.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelDistrictTagBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Same object as rootLayout, because bind passes rootView for both, so styling tagBackground
     * styles the item's root.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout tagBackground;
    public final androidx.appcompat.widget.AppCompatTextView tagText;

    public ItemHotelDistrictTagBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout tagBackground, androidx.appcompat.widget.AppCompatTextView tagText) {
        this.rootLayout = rootLayout;
        this.tagBackground = tagBackground;
        this.tagText = tagText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemHotelDistrictTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent needs a non-null parent, since the inflater never attaches
     * and addView does.
     */
    public static ItemHotelDistrictTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_district_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only tv_tag is looked up, and its absence throws NullPointerException. The root is cast
     * twice to ConstraintLayout.
     */
    public static ItemHotelDistrictTagBinding bind(View rootView) {
        View tagTextView = ViewBindings.findChildViewById(rootView, R.id.tv_tag);
        if (tagTextView == null) throw new NullPointerException("Missing required view with ID: tv_tag");
        return new ItemHotelDistrictTagBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) tagTextView);
    }
}

