/*
 * Turns city-selection events into changes on HotelCitySelectionActivity. Cleared history is
 * removed from the "hotel" MMKV store. Picked or located cities are set as historyCity, then
 * addHistoryCity is called.
 */
package com.obsato.hotel

import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.tencent.mmkv.MMKV

class CitySelectionHistoryHelper(override val activity: HotelCitySelectionActivity) : CitySelectionListener {

    override fun clearHistory() {
        MMKV.mmkvWithID("hotel")
            .remove("history_poi")
        activity.headerAdapter.historyList = null
        // After historyList is nulled, the header adapter gets a one-element list holding the
        // "update-clear" marker.
        activity.headerAdapter.submitList(listOf("update-clear"))
    }

    override fun refreshCurrentCity(isAuth: Boolean) {
        if (isAuth) {
            activity.pendingLocation = true
            activity.requestLocation()
        } else {
            // No new fix is asked for here. The last known locationInfo is used. With none,
            // historyCity becomes null and addHistoryCity still runs.
            val location = activity.locationInfo
            val city = if (location != null) {
                // Longitude and latitude are stored as strings through toString.
                HotelPoiHistoryEntity(
                    cityId = location.cityId,
                    cityName = location.cityName,
                    cityLongitude = location.longitude.toString(),
                    cityLatitude = location.latitude.toString(),
                    poiType = 1,
                    showName = location.cityName
                )
            } else null
            activity.historyCity = city
            activity.addHistoryCity()
        }
    }

    override fun onCitySelected(city: HotelPoiHistoryEntity) {
        activity.historyCity = city
        activity.addHistoryCity()
    }

    // A hot city becomes a city entry (poiType 1) shown under its own name.
    override fun onCitySelected(city: HotelCityEntity.CityEntity) {
        activity.historyCity = HotelPoiHistoryEntity(
            city.cityId, city.cityName, city.cityLongitude, city.cityLatitude,
            poiType = 1, showName = city.cityName
        )
        activity.addHistoryCity()
    }

}
