/*
 * Binds the policy item layout, a ConstraintLayout root with a title text view and a content text
 * view. Both inflate overloads end in bind, which resolves the children by id before any field is
 * set, so a returned binding never holds a null view.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemHotelDetailPolicyBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView tvContent;
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    public ItemHotelDetailPolicyBinding(androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatTextView tvContent, androidx.appcompat.widget.AppCompatTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes get no parent-specific params
     * until the root is added somewhere.
     */
    public static ItemHotelDetailPolicyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while attaching stays false lets the root's layout attributes become params
     * for that parent. addView then attaches the root only when asked, which requires parent to be
     * non-null.
     */
    public static ItemHotelDetailPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_detail_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * tv_content is looked up before tv_title, so a layout missing both reports tv_content.
     */
    public static ItemHotelDetailPolicyBinding bind(View rootView) {
        View tvContentView = ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (tvContentView == null) throw new NullPointerException("Missing required view with ID: tv_content");
        View tvTitleView = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitleView == null) throw new NullPointerException("Missing required view with ID: tv_title");
        return new ItemHotelDetailPolicyBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.appcompat.widget.AppCompatTextView) tvContentView, (androidx.appcompat.widget.AppCompatTextView) tvTitleView);
    }
}

