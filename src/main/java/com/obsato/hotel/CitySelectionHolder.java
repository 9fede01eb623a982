package com.obsato.hotel;

/**
 * Only keeps a reference to the city selection activity; no behavior.
 */
public final class CitySelectionHolder {

    public final HotelCitySelectionActivity activity;

    public CitySelectionHolder(HotelCitySelectionActivity activity) {
        this.activity = activity;
    }
}
