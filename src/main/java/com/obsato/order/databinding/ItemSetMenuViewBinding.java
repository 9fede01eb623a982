/*
 * Binds the item_set_menu_view layout, whose only kept child is a title text. Both inflate methods
 * route through bind, which finds tv_title under the root or throws a NullPointerException naming
 * it.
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
 * Binding implementation for {@code R.layout.item_set_menu_view}.
 */
public final class ItemSetMenuViewBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView tvTitle;

    public ItemSetMenuViewBinding(
            ConstraintLayout rootLayout,
            AppCompatTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ItemSetMenuViewBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout attributes get no parent to
        // resolve against.
        return inflate(inflater, null, false);
    }

    public static ItemSetMenuViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_set_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSetMenuViewBinding bind(View rootView) {
        View tvTitleView = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        // The message holds the literal id name, not a resolved resource name.
        if (tvTitleView == null) throw new NullPointerException("Missing required view with ID: tv_title");
        // The root must be a ConstraintLayout and the title an AppCompatTextView, or these casts
        // throw.
        return new ItemSetMenuViewBinding((ConstraintLayout) rootView, (AppCompatTextView) tvTitleView);
    }
}
