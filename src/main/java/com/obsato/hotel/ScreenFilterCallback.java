/*
 * Merges the options confirmed in the screen panel into the search list's filter list and reloads
 * from page 1. When isBack is true, it only hides fragment 4 and leaves the filters as they are.
 */
package com.obsato.hotel;

import com.obsato.hotel.entity.HotelScreenEntity;
import com.obsato.hotel.entity.HotelScreenParams;
import com.obsato.hotel.fragment.HotelScreenAction;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScreenFilterCallback implements HotelScreenAction {

    public final HotelSearchListActivity activity;

    public ScreenFilterCallback(HotelSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScreenConfirmed(ArrayList selectedItems, boolean isBack) {
        boolean isBack2 = isBack;
        ArrayList<HotelScreenEntity.SecondEntity> list = selectedItems;
        HotelSearchListActivity activity = this.activity;
        if (!isBack2) {
            // A null or empty selection clears every filter. Otherwise options are only added, so
            // filters already in the list stay there even if they were not selected this time.
            if (list != null && !list.isEmpty()) {
                Iterator<HotelScreenEntity.SecondEntity> iterator = list.iterator();

                while (iterator.hasNext()) {
                    HotelScreenEntity.SecondEntity option = iterator.next();
                    HotelScreenParams.FilterEntity filterData = new HotelScreenParams.FilterEntity(option.getTypeId(), option.getFilterId());
                    // The contains check uses FilterEntity's equals, so an equal entry is never
                    // added a second time.
                    if (!activity.getFilterList().contains(filterData)) {
                        activity.getFilterList().add(filterData);
                    }
                }
            } else {
                activity.getFilterList().clear();
            }

            activity.skipLoading = true;
            activity.screenUISelected();
            activity.updateQuickFilterUI();
            if (activity.isMapPage) {
                activity.isCityChanged = true;
            }

            activity.pageIndex = 1;
            activity.loadHotelList();
        } else {
            activity.goneSpecificFragment(4);
        }

    }
}
