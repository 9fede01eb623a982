/*
 * Binds the hotel search result item. It holds an image, a star group, a nested label list, a
 * plain View and several text views under a ConstraintLayout root. inflate hands the inflated root
 * to bind, which looks up each child by id and fails on the first one missing. Only then does it
 * build the binding, so a returned object has all ten child references set. Several field names
 * differ from their ids, as noted at the fields.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelSearchListBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * From iv_hotel, cast to ShapeableImageView.
     */
    public final com.google.android.material.imageview.ShapeableImageView hotelImage;
    /**
     * From iv_star, but typed as IconGroupView rather than an image view.
     */
    public final com.obsato.widget.IconGroupView starGroup;
    /**
     * From rv_label, a nested list inside each item.
     */
    public final com.obsato.widget.SafeRecyclerView labelRecycler;
    /**
     * From second_view. It is kept as a plain View with no cast, so any view type passes.
     */
    public final android.view.View secondView;
    public final androidx.appcompat.widget.AppCompatTextView addressText;
    public final androidx.appcompat.widget.AppCompatTextView areaText;
    /**
     * From tv_area_line, typed as a plain TextView unlike the other AppCompat text fields.
     */
    public final android.widget.TextView areaLine;
    /**
     * hotelNameText, priceText and scoreText come from tv_hotel_name, tv_price and tv_score, all
     * cast to ColorfulTextView.
     */
    public final com.obsato.widget.ColorfulTextView hotelNameText;
    public final com.obsato.widget.ColorfulTextView priceText;
    public final com.obsato.widget.ColorfulTextView scoreText;

    /**
     * Stores the views as given, with no checks; bind is the path that verifies each one first.
     */
    public ItemHotelSearchListBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.imageview.ShapeableImageView hotelImage, com.obsato.widget.IconGroupView starGroup, com.obsato.widget.SafeRecyclerView labelRecycler, android.view.View secondView, androidx.appcompat.widget.AppCompatTextView addressText, androidx.appcompat.widget.AppCompatTextView areaText, android.widget.TextView areaLine, com.obsato.widget.ColorfulTextView hotelNameText, com.obsato.widget.ColorfulTextView priceText, com.obsato.widget.ColorfulTextView scoreText) {
        this.rootView = rootView;
        this.hotelImage = hotelImage;
        this.starGroup = starGroup;
        this.labelRecycler = labelRecycler;
        this.secondView = secondView;
        this.addressText = addressText;
        this.areaText = areaText;
        this.areaLine = areaLine;
        this.hotelNameText = hotelNameText;
        this.priceText = priceText;
        this.scoreText = scoreText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching, so the root's layout attributes give no parent
     * params.
     */
    public static ItemHotelSearchListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent for its layout params but not attached. addView attaches
     * it when attachToParent is true, which needs parent to be non-null.
     */
    public static ItemHotelSearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in the order iv_hotel, iv_star, rv_label, second_view, tv_address, tv_area,
     * tv_area_line, tv_hotel_name, tv_price, tv_score, then address_layout. Whichever is missing
     * first throws NullPointerException naming it.
     */
    public static ItemHotelSearchListBinding bind(View rootView) {
        View hotelImageView = ViewBindings.findChildViewById(rootView, R.id.iv_hotel);
        if (hotelImageView == null) throw new NullPointerException("Missing required view with ID: iv_hotel");
        View starGroupView = ViewBindings.findChildViewById(rootView, R.id.iv_star);
        if (starGroupView == null) throw new NullPointerException("Missing required view with ID: iv_star");
        View labelRecyclerView = ViewBindings.findChildViewById(rootView, R.id.rv_label);
        if (labelRecyclerView == null) throw new NullPointerException("Missing required view with ID: rv_label");
        View secondViewView = ViewBindings.findChildViewById(rootView, R.id.second_view);
        if (secondViewView == null) throw new NullPointerException("Missing required view with ID: second_view");
        View addressTextView = ViewBindings.findChildViewById(rootView, R.id.tv_address);
        if (addressTextView == null) throw new NullPointerException("Missing required view with ID: tv_address");
        View areaTextView = ViewBindings.findChildViewById(rootView, R.id.tv_area);
        if (areaTextView == null) throw new NullPointerException("Missing required view with ID: tv_area");
        View areaLineView = ViewBindings.findChildViewById(rootView, R.id.tv_area_line);
        if (areaLineView == null) throw new NullPointerException("Missing required view with ID: tv_area_line");
        View hotelNameTextView = ViewBindings.findChildViewById(rootView, R.id.tv_hotel_name);
        if (hotelNameTextView == null) throw new NullPointerException("Missing required view with ID: tv_hotel_name");
        View priceTextView = ViewBindings.findChildViewById(rootView, R.id.tv_price);
        if (priceTextView == null) throw new NullPointerException("Missing required view with ID: tv_price");
        View scoreTextView = ViewBindings.findChildViewById(rootView, R.id.tv_score);
        if (scoreTextView == null) throw new NullPointerException("Missing required view with ID: tv_score");
        // address_layout is checked to exist but is not kept in the binding.
        if (ViewBindings.findChildViewById(rootView, R.id.address_layout) == null) throw new NullPointerException("Missing required view with ID: address_layout");
        // Arguments must match the constructor's parameter order. Every child cast except
        // second_view can throw ClassCastException if the layout's view type changes.
        return new ItemHotelSearchListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (com.google.android.material.imageview.ShapeableImageView) hotelImageView, (com.obsato.widget.IconGroupView) starGroupView, (com.obsato.widget.SafeRecyclerView) labelRecyclerView, secondViewView, (androidx.appcompat.widget.AppCompatTextView) addressTextView, (androidx.appcompat.widget.AppCompatTextView) areaTextView, (android.widget.TextView) areaLineView, (com.obsato.widget.ColorfulTextView) hotelNameTextView, (com.obsato.widget.ColorfulTextView) priceTextView, (com.obsato.widget.ColorfulTextView) scoreTextView);
    }
}

