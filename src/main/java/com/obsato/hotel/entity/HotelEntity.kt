/*
 * Holds one hotel's listing data as a mutable serializable record; every field is nullable with a
 * null default, so keys missing from input decode as null.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * Price and score are kept as strings, so numeric sorting or comparison must parse them first.
 */
@Serializable
data class HotelEntity(
    var cityId: String? = null,
    var cityName: String? = null,
    var hotelId: String? = null,
    var hotelName: String? = null,
    var hotelImgUrl: String? = null,
    var hotelArea: String? = null,
    var hotelAddress: String? = null,
    var hotelScore: String? = null,
    var hotelStar: Int? = null,
    var hotelType: String? = null,
    var labelList: List<String>? = null,
    var currencySym: String? = null,
    var hotelPrice: String? = null
)
