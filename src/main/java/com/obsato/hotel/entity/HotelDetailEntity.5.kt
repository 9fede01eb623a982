package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a response missing any key still decodes, leaving that field
 * null.
 */
@Serializable
class HotelDetailEntity {
    var processTime: String? = null
    var requestId: String? = null

    var type: Int? = null

    var body: Body? = null


    /**
     * The outer serializer needs a serializer for each property type, so every nested type
     * referenced here carries its own annotation.
     */
    @Serializable
    data class HotelImgEntity(
        var category: String? = null,
        var imageList: MutableList<String>? = null
    )

    /**
     * Coordinates are nullable, so an absent location decodes as null rather than zero.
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
        var priceDescription: PriceInfoEntity? = null
    )

    @Serializable
    data class Body(
        var hotelStaticInfo: HotelStaticEntity? = null,
        var hotelDynamicInfo: HotelDynamicEntity? = null
    )

}
