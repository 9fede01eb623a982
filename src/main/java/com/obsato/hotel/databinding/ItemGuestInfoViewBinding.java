/*
 * Binds the item_guest_info_view layout: a LinearLayout root holding a TextView, two EditText
 * fields and a nested LinearLayout. inflate creates the tree, and bind looks up tv_person,
 * edit_name, ll_id_card and edit_card in that order. It throws a NullPointerException for the
 * first one absent, then casts each view to its field type.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

public final class ItemGuestInfoViewBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final android.widget.TextView tvPerson;
    public final android.widget.EditText editName;
    public final android.widget.LinearLayout llIdCard;
    /**
     * bind finds edit_card anywhere below the root, so it may sit inside llIdCard or outside it;
     * the field does not record which.
     */
    public final android.widget.EditText editCard;

    public ItemGuestInfoViewBinding(android.widget.LinearLayout rootView, android.widget.TextView tvPerson, android.widget.EditText editName, android.widget.LinearLayout llIdCard, android.widget.EditText editCard) {
        this.rootView = rootView;
        this.tvPerson = tvPerson;
        this.editName = editName;
        this.llIdCard = llIdCard;
        this.editCard = editCard;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGuestInfoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; otherwise it may be null, as the
     * one-argument overload passes.
     */
    public static ItemGuestInfoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_guest_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Because the checks run in this fixed order, a layout missing both edit_name and edit_card
     * reports only edit_name.
     */
    public static ItemGuestInfoViewBinding bind(View rootView) {
        View tvPersonView = ViewBindings.findChildViewById(rootView, R.id.tv_person);
        if (tvPersonView == null) throw new NullPointerException("Missing required view with ID: tv_person");
        View editNameView = ViewBindings.findChildViewById(rootView, R.id.edit_name);
        if (editNameView == null) throw new NullPointerException("Missing required view with ID: edit_name");
        View llIdCardView = ViewBindings.findChildViewById(rootView, R.id.ll_id_card);
        if (llIdCardView == null) throw new NullPointerException("Missing required view with ID: ll_id_card");
        View editCardView = ViewBindings.findChildViewById(rootView, R.id.edit_card);
        if (editCardView == null) throw new NullPointerException("Missing required view with ID: edit_card");
        return new ItemGuestInfoViewBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) tvPersonView, (android.widget.EditText) editNameView, (android.widget.LinearLayout) llIdCardView, (android.widget.EditText) editCardView);
    }
}

