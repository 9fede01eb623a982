package com.obsato.order.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding implementation for {@code R.layout.activity_order_home}.
 */
public final class ActivityOrderHomeBinding implements ViewBinding {

    /**
     * Only the root is exposed. No child views of the layout are reachable through this binding.
     */
    public final ConstraintLayout rootLayout;

    public ActivityOrderHomeBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
