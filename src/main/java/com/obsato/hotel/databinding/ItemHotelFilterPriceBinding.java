/*
 * Gives code typed access to the item_hotel_filter_price layout. inflate turns the resource into a
 * view tree, and bind locates the tv_price view beneath the root, casts both views and builds the
 * binding around them.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

/**
 * Binding for a price filter item: a ConstraintLayout root plus the tvPrice view.
 */
public final class ItemHotelFilterPriceBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatTextView tvPrice;

    public ItemHotelFilterPriceBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatTextView tvPrice) {
        this.rootView = rootView;
        this.tvPrice = tvPrice;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemHotelFilterPriceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so that inflate returns the item root for bind, then adds that root to
     * parent only on request; parent cannot be null on that path.
     */
    public static ItemHotelFilterPriceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_filter_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with a NullPointerException naming tv_price when the lookup returns null, and with a
     * ClassCastException when a view has another type.
     */
    public static ItemHotelFilterPriceBinding bind(View rootView) {
        View tvPriceView = ViewBindings.findChildViewById(rootView, R.id.tv_price);
        if (tvPriceView == null) throw new NullPointerException("Missing required view with ID: tv_price");
        return new ItemHotelFilterPriceBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) tvPriceView);
    }
}

