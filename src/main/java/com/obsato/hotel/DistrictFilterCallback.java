/*
 * Applies a confirmed district to the hotel search list and reloads it from page 1. When back is
 * true, it only hides fragment 3 and changes nothing else.
 */
package com.obsato.hotel;

import com.obsato.hotel.entity.HotelDistrictEntity;
import com.obsato.hotel.entity.HotelScreenParams;
import com.obsato.hotel.fragment.HotelScreenListener;

public final class DistrictFilterCallback implements HotelScreenListener {

    public final HotelSearchListActivity activity;

    public DistrictFilterCallback(HotelSearchListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDistrictConfirmed(boolean back, HotelDistrictEntity.DistrictEntity district) {
        HotelSearchListActivity activity = this.activity;
        if (back) {
            activity.goneSpecificFragment(3);
        } else {
            // A null district keeps the previous filterEntity, but the list is still reloaded.
            if(district != null){
                activity.filterEntity = new HotelScreenParams.FilterEntity(district.getTypeId(), district.getFilterId());
            }
            activity.skipLoading = true;
            activity.districtUISelected();
            // On the map page the city-changed flag is raised as well, the same as for the sort
            // and screen panels.
            if (activity.isMapPage) {
                activity.isCityChanged = true;
            }

            activity.pageIndex = 1;
            activity.loadHotelList();
        }
    }
}
