package com.obsato.order.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and the reason text. Both views must be passed to the constructor, since this
 * class has no inflate or bind.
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
}
