package com.obsato.hotel.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obsato.widget.SafeRecyclerView;

/**
 * Binding for a layout with a ConstraintLayout root that holds the hotCityList recycler.
 */
public final class HotelCitySelectionHotBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SafeRecyclerView hotCityList;

    public HotelCitySelectionHotBinding(ConstraintLayout rootView, SafeRecyclerView hotCityList) {
        this.rootView = rootView;
        this.hotCityList = hotCityList;
    }

    /**
     * Always returns the root given to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
