/*
 * Wraps the item_hotel_detail_filter layout: its ConstraintLayout root, stored as rootLayout, and
 * the AppCompatTextView found by ID tv_label, stored as filterText. Either inflate overload
 * creates the tree and passes its root to bind.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelDetailFilterBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView filterText;

    public ItemHotelDetailFilterBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatTextView filterText) {
        this.rootLayout = rootLayout;
        this.filterText = filterText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemHotelDetailFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false so it returns the new root; with attachToParent true,
     * parent must be non-null for the addView call.
     */
    public static ItemHotelDetailFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_detail_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When tv_label is absent, the NullPointerException names that ID rather than filterText, and
     * a view of the wrong type at that ID gives a ClassCastException.
     */
    public static ItemHotelDetailFilterBinding bind(View rootView) {
        View filterTextView = ViewBindings.findChildViewById(rootView, R.id.tv_label);
        if (filterTextView == null) throw new NullPointerException("Missing required view with ID: tv_label");
        return new ItemHotelDetailFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) filterTextView);
    }
}

