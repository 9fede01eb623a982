/*
 * Ties the item_hotel_screen_label layout to typed fields. Both inflate overloads build the view
 * tree and route its root through bind, which requires a tv_label view below the root and casts
 * the root and that view.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

/**
 * Binding for a screen label item: a ConstraintLayout root plus the tvLabel text view.
 */
public final class ItemHotelScreenLabelBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatTextView tvLabel;

    public ItemHotelScreenLabelBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatTextView tvLabel) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root comes back unattached; a caller that wants it in a container adds it there itself.
     */
    public static ItemHotelScreenLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, since addView is then skipped.
     */
    public static ItemHotelScreenLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_screen_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing tv_label raises a NullPointerException carrying that ID.
     */
    public static ItemHotelScreenLabelBinding bind(View rootView) {
        View tvLabelView = ViewBindings.findChildViewById(rootView, R.id.tv_label);
        if (tvLabelView == null) throw new NullPointerException("Missing required view with ID: tv_label");
        return new ItemHotelScreenLabelBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) tvLabelView);
    }
}

