/*
 * Inflates or wraps the launch screen layout and exposes its root as the binding's view; that root
 * must be a ConstraintLayout.
 */
package com.obsato.aitour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obsato.aitour.R;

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

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets a non-null parent supply layout params while the add
        // below stays explicit; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException here.
        return new ActivityLaunchBinding((ConstraintLayout) rootView);
    }
}
