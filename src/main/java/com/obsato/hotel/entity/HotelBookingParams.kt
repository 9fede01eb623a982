/*
 * Carries the inputs for booking a hotel room as mutable fields that callers fill in before the
 * booking is made.
 */
package com.obsato.hotel.entity

/**
 * Every field defaults to null except isPriceLimittedProduct, which starts as false, so an empty
 * constructor call is valid.
 */
data class HotelBookingParams(
        var arrivalDate: String? = null,    //入住日期
        var departureDate: String? = null,  //离店日期
        var hotelId: String? = null,
        var hotelCode: String? = null,
        var roomTypeId: String? = null, //房型id
        var ratePlanId: String? = null, //价格计划
        var paymentType: String? = null,    //支付方式
        var numberOfRooms: Int? = null, //选房数量
        var priceLimitedType: Int? = null,
        var isPriceLimittedProduct: Boolean? = false,
        var littleMajiaId: String? = null,
        var goodsUniqId: String? = null
) {
}
