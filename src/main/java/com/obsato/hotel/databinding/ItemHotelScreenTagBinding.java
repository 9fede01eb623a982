/*
 * Binds the screen tag item layout and the one text view inside it. The LinearLayout root is also
 * the tag background. inflate gives bind the root, which looks up tv_tag.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelScreenTagBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    /**
     * Holds the same object as rootView, since bind passes the root for both.
     */
    public final android.widget.LinearLayout tagBackground;
    public final android.widget.TextView tvTag;

    public ItemHotelScreenTagBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout tagBackground, android.widget.TextView tvTag) {
        this.rootView = rootView;
        this.tagBackground = tagBackground;
        this.tvTag = tvTag;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHotelScreenTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null for addView, because the inflater
     * itself never attaches.
     */
    public static ItemHotelScreenTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_screen_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing tv_tag throws NullPointerException, and a root other than LinearLayout fails the
     * cast.
     */
    public static ItemHotelScreenTagBinding bind(View rootView) {
        View tvTagView = ViewBindings.findChildViewById(rootView, R.id.tv_tag);
        if (tvTagView == null) throw new NullPointerException("Missing required view with ID: tv_tag");
        return new ItemHotelScreenTagBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, (android.widget.TextView) tvTagView);
    }
}

