package com.obsato.hotel

import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelPoiHistoryEntity

/**
 * Taps of the city selection header: the location entry, clearing the history and picking a
 * history entry or a hot city. Implemented by CitySelectionHistoryHelper.
 */
interface CitySelectionListener {

    val activity: HotelCitySelectionActivity

    fun refreshCurrentCity(isAuth: Boolean)

    fun clearHistory()

    fun onCitySelected(city: HotelPoiHistoryEntity)

    fun onCitySelected(city: HotelCityEntity.CityEntity)
}
