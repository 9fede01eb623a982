package com.obsato.order.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding implementation for {@code R.layout.item_set_menu_view}.
 */
public final class ItemSetMenuViewBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView tvMenu;

    public ItemSetMenuViewBinding(
            ConstraintLayout rootLayout,
            AppCompatTextView tvMenu) {
        this.rootLayout = rootLayout;
        this.tvMenu = tvMenu;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
