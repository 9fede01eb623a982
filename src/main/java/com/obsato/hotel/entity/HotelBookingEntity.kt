/*
 * Serializable data classes for a hotel booking response: a code and message wrapping totals, a
 * prepayment cancellation text and per-date price details, plus an unnested booking price record.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates omitted keys; a missing code stays -1.
 */
@Serializable
data class HotelBookingEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {

    @Serializable
    data class DataEntity(var totalPrice: String? = null, var totalRoomNum: Int? = null, var prepayResult: PrepayResultEntity? = null, var bookingDetailInfos: List<PriceDetailInfo>? = null)


    @Serializable
    data class PrepayResultEntity(var cancelDescription: String? = null)

    @Serializable
    data class PriceDetailInfo(var checkInDate: String? = null, var mealDesc: String? = null, var price: String? = null, var numberOfRooms: Int? = null)

    @Serializable
    data class BookingPriceEntity(var hotelId: String? = null, var roomTypeId: String? = null, var startDate: String? = null, var endDate: String? = null, var hotelCode: String? = null, var price: Double? = null, var currencyCode: String? = null)
}
