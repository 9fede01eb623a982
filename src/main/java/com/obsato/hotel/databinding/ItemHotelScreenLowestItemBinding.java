/*
 * Connects the item_hotel_screen_lowest_item layout to code. inflate builds it, and bind finds the
 * AppCompatTextView with ID tv_name under the root and stores it together with the root.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

/**
 * Binding for a screen lowest item: a ConstraintLayout root plus the tvName text view.
 */
public final class ItemHotelScreenLowestItemBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatTextView tvName;

    public ItemHotelScreenLowestItemBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemHotelScreenLowestItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses attachToRoot false so the inflater returns the new item root for bind, then attaches it
     * through addView only on request, which needs a non-null parent.
     */
    public static ItemHotelScreenLowestItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_screen_lowest_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming tv_name if it is absent, and a ClassCastException if
     * the root or that view has another type.
     */
    public static ItemHotelScreenLowestItemBinding bind(View rootView) {
        View tvNameView = ViewBindings.findChildViewById(rootView, R.id.tv_name);
        if (tvNameView == null) throw new NullPointerException("Missing required view with ID: tv_name");
        return new ItemHotelScreenLowestItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) tvNameView);
    }
}

