package com.obsato.hotel;

import com.obsato.hotel.entity.HotelCityEntity;
import com.obsato.hotel.entity.HotelPoiHistoryEntity;

/**
 * Keeps a reference to the city selection activity and takes the city taps of the grouped list.
 */
public final class CitySelectionHolder {

    public final HotelCitySelectionActivity activity;

    public CitySelectionHolder(HotelCitySelectionActivity activity) {
        this.activity = activity;
    }

    /**
     * A city of the grouped list becomes a city entry (poiType 1) shown under its own name; a
     * null item ignores the tap.
     */
    public void onCitySelected(HotelCityEntity.CityEntity city) {
        if (city == null) return;
        activity.setHistoryCity(new HotelPoiHistoryEntity(city.getCityId(), city.getCityName(),
                city.getCityLongitude(), city.getCityLatitude(), null, 1, city.getCityName()));
        activity.addHistoryCity();
    }
}
