package com.obsato.hotel;

import com.obsato.hotel.entity.HotelSortEntity;
import com.obsato.hotel.fragment.HotelScreenChangeListener;

/**
 * Applies the sort chosen in the sort panel.
 */
public final class SearchListFragmentListener implements HotelScreenChangeListener {

    public final HotelSearchListActivity activity;

    public SearchListFragmentListener(HotelSearchListActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the sort, hides the sort panel and reloads from page 1; on the map page the camera
     * recenters on the new first result.
     */
    @Override
    public void onSortClick(HotelSortEntity.SortEntity sort) {
        activity.sortEntity = sort;
        activity.goneSpecificFragment(1);
        if (activity.isMapPage) {
            activity.isCityChanged = true;
        }
        activity.pageIndex = 1;
        activity.loadHotelList();
    }
}
