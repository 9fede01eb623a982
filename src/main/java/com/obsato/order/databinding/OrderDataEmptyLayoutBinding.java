/*
 * Binds an already inflated empty-state view; there is no inflate method, so the caller supplies
 * the view. The lookup requires a login button, an empty image and an empty text, but only the
 * button is kept.
 */
package com.obsato.order.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.order.R;

public final class OrderDataEmptyLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    /**
     * The only child view kept; the image and text are checked for presence but not stored.
     */
    public final AppCompatButton btnLogin;

    public OrderDataEmptyLayoutBinding(
            ConstraintLayout rootLayout,
            AppCompatButton btnLogin) {
        this.rootLayout = rootLayout;
        this.btnLogin = btnLogin;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static OrderDataEmptyLayoutBinding bind(View view) {
        // Remembers the id being looked up, so the exception can name whichever view is missing
        // first.
        int id;
        missingId:
        {
            id = R.id.btn_login;
            AppCompatButton btnLogin = ViewBindings.findChildViewById(view, id);
            if (btnLogin == null) {
                break missingId;
            }
            id = R.id.iv_empty;
            AppCompatImageView ivEmpty = ViewBindings.findChildViewById(view, id);
            if (ivEmpty == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            AppCompatTextView tvEmpty = ViewBindings.findChildViewById(view, id);
            if (tvEmpty == null) {
                break missingId;
            }
            // The passed view must be a ConstraintLayout, or this cast throws.
            return new OrderDataEmptyLayoutBinding((ConstraintLayout) view, btnLogin);
        }
        // Resolved in package:type/entry form. For example, it ends in id/iv_empty when the image
        // is the first missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
