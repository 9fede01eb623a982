package com.obsato.hotel.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a room tag item: a ConstraintLayout root plus the labelSonRoom text view.
 */
public final class ItemHotelSonRoomTagBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView labelSonRoom;

    public ItemHotelSonRoomTagBinding(ConstraintLayout rootView, AppCompatTextView labelSonRoom) {
        this.rootView = rootView;
        this.labelSonRoom = labelSonRoom;
    }

    /**
     * Always returns the rootView given to the constructor, never labelSonRoom.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
