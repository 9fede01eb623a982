/*
 * Binds the item_order_filter_flexbox layout, whose only kept child is the condition label. Each
 * inflate call ends in bind, which requires tv_condition under the root and throws a
 * NullPointerException otherwise.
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
 * Binding implementation for {@code R.layout.item_order_filter_flexbox}.
 */
public final class ItemOrderFilterFlexboxBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView tvCondition;

    public ItemOrderFilterFlexboxBinding(ConstraintLayout rootLayout, AppCompatTextView tvCondition) {
        this.rootLayout = rootLayout;
        this.tvCondition = tvCondition;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ItemOrderFilterFlexboxBinding inflate(LayoutInflater inflater) {
        // A null parent means nothing is attached and the root's layout attributes stay
        // unresolved.
        return inflate(inflater, null, false);
    }

    public static ItemOrderFilterFlexboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the manual add below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_filter_flexbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderFilterFlexboxBinding bind(View rootView) {
        View tvConditionView = ViewBindings.findChildViewById(rootView, R.id.tv_condition);
        // The id is looked up only among this root's own views.
        if (tvConditionView == null) throw new NullPointerException("Missing required view with ID: tv_condition");
        // The root must be a ConstraintLayout and the label an AppCompatTextView, or the casts
        // throw.
        return new ItemOrderFilterFlexboxBinding((ConstraintLayout) rootView, (AppCompatTextView) tvConditionView);
    }
}
