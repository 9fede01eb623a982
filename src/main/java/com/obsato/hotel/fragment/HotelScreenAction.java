package com.obsato.hotel.fragment;

import java.util.ArrayList;

/**
 * Result of the screen panel: the selected options, or back to only close it.
 */
public interface HotelScreenAction {

    void onScreenConfirmed(ArrayList selectedItems, boolean isBack);
}
