/*
 * Binds the item_hotel_label_view layout and exposes its ConstraintLayout root and the
 * AppCompatTextView read from ID tv_label as labelText. inflate builds the tree from the resource
 * and hands the root to bind.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelLabelViewBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatTextView labelText;

    public ItemHotelLabelViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemHotelLabelViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, because with true the inflater would return parent instead
     * of the label root; attaching is done afterwards with addView.
     */
    public static ItemHotelLabelViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_label_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming tv_label when no such view is under the root, and a
     * ClassCastException when the root is not a ConstraintLayout.
     */
    public static ItemHotelLabelViewBinding bind(View rootView) {
        View labelTextView = ViewBindings.findChildViewById(rootView, R.id.tv_label);
        if (labelTextView == null) throw new NullPointerException("Missing required view with ID: tv_label");
        return new ItemHotelLabelViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) labelTextView);
    }
}

