package com.obsato.hotel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields, and getRoot always returns null, so callers must null-check.
 */
public final class HotelMapPriceAnchorWhiteBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
