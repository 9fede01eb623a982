package com.obsato.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a single final view. getRoot always returns the same instance the constructor received.
 */
public final class HomeArticleEmptyDataLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public HomeArticleEmptyDataLayoutBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override public View getRoot() {
        return rootLayout;
    }
}
