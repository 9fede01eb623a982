/*
 * Binds the item_cancel_reason layout. Both inflate methods end in bind, which finds the reason
 * text under the root and throws straight away if it is absent.
 */
package com.obsato.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.order.R;

/**
 * Holds the root and the reason text.
 */
public final class ItemCancelReasonBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView tvReason;

    public ItemCancelReasonBinding(
            ConstraintLayout rootLayout,
            AppCompatTextView tvReason) {
        this.rootLayout = rootLayout;
        this.tvReason = tvReason;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ItemCancelReasonBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout parameters, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ItemCancelReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching happens by hand below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_cancel_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCancelReasonBinding bind(View rootView) {
        View tvReasonView = ViewBindings.findChildViewById(rootView, R.id.tv_reason);
        // The message carries the fixed id name, not a resolved resource name.
        if (tvReasonView == null) throw new NullPointerException("Missing required view with ID: tv_reason");
        // The root must be a ConstraintLayout and tv_reason an AppCompatTextView, or these casts
        // throw.
        return new ItemCancelReasonBinding((ConstraintLayout) rootView, (AppCompatTextView) tvReasonView);
    }
}
