package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * This class holds no properties; it only groups the nested entity.
 */
@Serializable
class HotelDetailEntity {

    /**
     * Every field is nullable with a null default, so a payload missing any key still decodes;
     * readers must null-check each value, including the lists and nested entities.
     */
    @Serializable
    data class HotelStaticEntity(
        var hotelId: String? = null,
        var hotelName: String? = null,
        var cityId: String? = null,
        var cityName: String? = null,
        var hotelAddress: String? = null,
        var distance: String? = null,
        var lat: Double? = null,
        var lon: Double? = null,
        var businessZone: String? = null,
        var businessZoneName: String? = null,
        var inDate: String? = null,
        var outDate: String? = null,
        var telNo: String? = null,
        var hotFacilityUrl: String? = null,
        var readBeforeBookingUrl: String? = null,
        var decorateDate: String? = null,
        var decorateDateDesc: String? = null,
        var departureTime: String? = null,
        var earliestArrivalTime: String? = null,
        var hotelImages: MutableList<HotelImgEntity>? = null,
        var facilities: FacilityEntity? = null,
        var hotelTag: MutableList<String>? = null,
        var policy: PolicyEntity? = null,
        var priceDescription: PriceInfoEntity? = null,
    )
}
