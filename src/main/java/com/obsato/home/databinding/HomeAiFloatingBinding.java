/*
 * A view binding that holds nothing, and its getRoot always returns null.
 */
package com.obsato.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HomeAiFloatingBinding implements ViewBinding {
    @Override public View getRoot() { return null; }
}
