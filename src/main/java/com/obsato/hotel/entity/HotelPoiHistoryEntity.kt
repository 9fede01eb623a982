/*
 * Holds one poi history record; every field is nullable and defaults to null, and the coordinates
 * are kept as strings.
 */
package com.obsato.hotel.entity

data class HotelPoiHistoryEntity(
    var cityId: String? = null,
    var cityName: String? = null,
    var cityLongitude: String? = null,
    var cityLatitude: String? = null,
    var hotelId: String? = null,
    var poiType: Int? = null,
    var showName: String? = null

)
