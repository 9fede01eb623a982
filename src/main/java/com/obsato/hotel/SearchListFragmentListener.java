package com.obsato.hotel;

import com.obsato.hotel.fragment.HotelScreenChangeListener;

/**
 * Only stores the activity; no listener methods are overridden here.
 */
public final class SearchListFragmentListener implements HotelScreenChangeListener {

    public final HotelSearchListActivity activity;

    public SearchListFragmentListener(HotelSearchListActivity activity) {
        this.activity = activity;
    }
}
