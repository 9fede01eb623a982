/*
 * Wraps the root ConstraintLayout of activity_order_home as a ViewBinding and keeps no child
 * views.
 */
package com.obsato.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obsato.order.R;

/**
 * Binding implementation for {@code R.layout.activity_order_home}.
 */
public final class ActivityOrderHomeBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public ActivityOrderHomeBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivityOrderHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOrderHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the view is added below instead, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_order_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOrderHomeBinding bind(View rootView) {
        // The root must be a ConstraintLayout, or this cast throws.
        return new ActivityOrderHomeBinding((ConstraintLayout) rootView);
    }
}
