/*
 * Wraps the root ConstraintLayout of the inflated home_article_empty_data_layout so callers reach
 * it through getRoot. Either inflate overload inflates the layout, optionally adds it to a parent,
 * and passes the root to bind, the single place the binding is built.
 */
package com.obsato.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obsato.home.R;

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

    @NonNull
    public static HomeArticleEmptyDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeArticleEmptyDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params. The next line adds the
        // view, and there attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.home_article_empty_data_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeArticleEmptyDataLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HomeArticleEmptyDataLayoutBinding((ConstraintLayout) rootView);
    }
}
