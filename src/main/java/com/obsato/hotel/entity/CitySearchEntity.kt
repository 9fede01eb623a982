/*
 * Models a city search response for kotlinx.serialization: an envelope holding a code and message
 * wraps a data object whose records list holds the results. Every property has a default, so JSON
 * that omits a key still decodes.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * The code property falls back to -1 when the response has no code key.
 */
@Serializable
data class CitySearchEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {
    @Serializable
    data class DataEntity(
        var records: List<SearchEntity>? = null,
    )

    /**
     * One search record, with location, hotel, price, currency and score fields. All are nullable
     * and default to null, so any subset may be present.
     */
    @Serializable
    data class SearchEntity(
        var type: Int?=null,
        var typeName: String?=null,
        var itemName: String?=null,
        var countryId: String?=null,
        var countryName: String?=null,
        var cityId: String?=null,
        var cityName: String?=null,
        var cityLongitude: String?=null,
        var cityLatitude: String?=null,
        var hotelId: String?=null,
        var brandName: String?=null,
        var address: String?=null,
        var itemPrice: Double?=null,
        var currencyCode: String?=null,
        var currencySymbol: String?=null,
        // 行政区id
        var district: String?=null,
        //行政区名
        var districtName: String?=null,
        //商圈ID
        var businessZone: String?=null,
        //商圈名
        var businessZoneName: String?=null,
        //评分
        var reviewScore: Double?=null
    )
}
