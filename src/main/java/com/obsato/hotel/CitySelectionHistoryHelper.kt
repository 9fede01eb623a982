package com.obsato.hotel

import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.tencent.mmkv.MMKV

/**
 * Clearing the stored list and nulling historyList come before submitting the "update-clear"
 * marker, so the header rebinds without old entries.
 */
class CitySelectionHistoryHelper(private val activity: HotelCitySelectionActivity) {

    fun clearHistory() {
        MMKV.mmkvWithID("hotel")
            .remove("history_poi")
        activity.headerAdapter.historyList = null
        activity.headerAdapter.submitList(listOf("update-clear"))
    }

    fun refreshCurrentCity(isAuth: Boolean) {
        // With isAuth, pendingLocation is set before requesting a fresh fix. Otherwise the last
        // known location is reused.
        if (isAuth) {
            activity.pendingLocation = true
            activity.requestLocation()
        } else {
            val location = activity.location
            // A null location still reaches addHistoryCity, with historyCity null.
            val city = if (location != null) {
                HotelPoiHistoryEntity(
                    cityId = location.cityId,
                    cityName = location.cityName,
                    longitude = location.longitude.toString(),
                    latitude = location.latitude.toString(),
                    type = 1,
                    name = location.cityName
                )
            } else null
            activity.historyCity = city
            activity.addHistoryCity()
        }
    }

}
