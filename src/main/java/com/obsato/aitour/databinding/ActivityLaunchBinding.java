package com.obsato.aitour.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only its root layout; getRoot returns the ConstraintLayout passed to the constructor,
 * never a new view.
 */
public final class ActivityLaunchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityLaunchBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
