/*
 * Binds the item_order_filter_group layout, which pairs a title with a recycler view of filters.
 * It has only a two-argument inflate that never attaches to the parent. Both child views are
 * checked before the binding is built.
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
import com.obsato.widget.SafeRecyclerView;

/**
 * Binding implementation for {@code R.layout.item_order_filter_group}.
 */
public final class ItemOrderFilterGroupBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final SafeRecyclerView rvFilter;

    public final AppCompatTextView tvTitle;

    public ItemOrderFilterGroupBinding(ConstraintLayout rootLayout, SafeRecyclerView rvFilter, AppCompatTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.rvFilter = rvFilter;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ItemOrderFilterGroupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_order_filter_group, parent, false);
        // Holds the id of the lookup in progress, so that after a break it names the view that was
        // missing.
        int id;
        missingId:
        {
            id = R.id.rv_filter;
            SafeRecyclerView rvFilter = ViewBindings.findChildViewById(root, id);
            if (rvFilter == null) {
                // Breaking out of the labelled block skips the return and falls through to the
                // exception below.
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemOrderFilterGroupBinding((ConstraintLayout) root, rvFilter, tvTitle);
        }
        // getResourceName returns the id in package:type/entry form. For example, the message ends
        // in id/tv_title when only the title is missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
