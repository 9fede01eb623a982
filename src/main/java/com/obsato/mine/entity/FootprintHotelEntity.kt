/*
 * Models a serializable response of browsed hotel footprints: a status code and message wrap data,
 * which holds a list of hotels, each with a lowest rate, currency, flags and nested hotel details
 * that end in review figures. Every property has a default, so kotlinx.serialization can decode
 * objects whose keys are missing, and every property is a var, so callers may change entries after
 * decoding.
 */
package com.obsato.mine.entity

import kotlinx.serialization.Serializable

/**
 * A missing code decodes as -1, and a missing message or data as null.
 */
@Serializable
data class FootprintHotelEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {
    /**
     * 浏览的酒店足迹实体
     */
    @Serializable
    data class DataEntity(
        var hotels: List<HotelEntity>? = null
    )

    /**
     * 浏览的单个酒店实体
     */
    @Serializable
    data class HotelEntity(
        var hotelId: String? = null,
        var lowRate: Double? = 0.0,
        var currencyCode: String? = null,
        var currencySymbol: String? = null,
        var hotel: HotelInfoEntity? = null,
        var hotelInvalid: Boolean = false,
        var collectType: Int = 0,
        var isChoose: Boolean = false,//是否已被选中
    )

    /**
     * 浏览的酒店信息实体
     */
    @Serializable
    data class HotelInfoEntity(
        var hotelName: String? = null,
        var starRate: Int? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var category: Int? = null,
        var categoryDesc: String? = null,
        var address: String? = null,
        var phone: String? = null,
        var thumbNailUrl: String? = null,
        var country: String? = null,
        var countryName: String? = null,
        var city: String? = null,
        var cityName: String? = null,
        var district: String? = null,
        var districtName: String? = null,
        var businessZone: String? = null,
        var businessZoneName: String? = null,
        var review: ReviewEntity? = null,
        var brandId: String? = null,
        var brandName: String? = null,
        var features: List<String>? = null,
    )

    /**
     * The counts and score are separate nullable values; nothing here ties good plus poor to
     * count.
     */
    @Serializable
    data class ReviewEntity(
        var good: Int? = null,
        var poor: Int? = null,
        var count: Int? = null,
        var score: Double? = null,
    )

}
