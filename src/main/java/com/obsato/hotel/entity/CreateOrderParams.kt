/*
 * Holds one order request as a mutable data class whose properties are all nullable and default to
 * null, so an instance can start empty and be filled in step by step; guest, hotel and room
 * details sit in the three nested data classes.
 */
package com.obsato.hotel.entity

/**
 * 下单参数
 */
data class CreateOrderParams(
        /**入住日期 */
        var arrivalDate: String? = null,
        /**离店日期 */
        var departureDate: String? = null,
        /**最早到店时间 */
        var earliestArrivalTime: String? = null,
        /**最晚到店时间 */
        var latestArrivalTime: String? = null,
        var totalPrice: String? = null,
        var numberOfRooms: Int? = null,
        var paymentType:String? = null,
        var currencyCode: String? = null,
        var customerIPAddress: String? = null,
        var customers: MutableList<CustomerInfo>? = null,
        var contactName: String? = null,
        var contactPhone: String? = null,
        var littleMajiaId: String? = null,
        var goodsUniqId: String? = null,
        var priceLimitedType: Int? = null,
        /**true：限量特价product false：普通product */
        var isPriceLimittedProduct: Boolean? = null,
        var invoiceMode: String? = null,
        var hotelBaseInfo: HotelInfo? = null,
        var roomBaseInfo: RoomInfo? = null,
        var roomKey: String? = null
) {

    /**
     * One entry of customers, pairing a guest name with an identity number and its certificate
     * type.
     */
    data class CustomerInfo(
            var name: String? = null,
            var idCardNo: String? = null,
            var certificateType: String? = null
    )

    /**
     * Hotel details reached through hotelBaseInfo; coordinates, times and identifiers are all
     * plain strings, so any parsing of latitude or check-in time happens outside this class.
     */
    data class HotelInfo(
            var hotelId: String? = null,
            var hotelCode: String? = null,
            var hotelName: String? = null,
            var areaId: String? = null,
            var areaName: String? = null,
            var imageUrl: String? = null,
            var phone: String? = null,
            var cityId: String? = null,
            var cityName: String? = null,
            var checkInTime: String? = null,
            var checkOutTime: String? = null,
            var cancelPolicy: String? = null,
            var address: String? = null,
            var latitude: String? = null,
            var longitude: String? = null
    )

    /**
     * Room and rate details reached through roomBaseInfo; as a data class, two instances are equal
     * only when every field matches.
     */
    data class RoomInfo(
            var roomId: String? = null,
            var roomTypeId: String? = null,
            var ratePlanId: String? = null,
            var name: String? = null,
            var bedType: String? = null,
            var area: String? = null,
            var windowsType: String? = null,
            var breakfastDesc: String? = null,
            var saleRoomDescription: String? = null
    )

}
