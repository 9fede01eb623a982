/*
 * Describes a hotel order detail response for kotlinx.serialization: an envelope with a status
 * code, message and nullable data payload. The payload nests per-date price lines and a package
 * description, which in turn nests item groups and title/description pairs. Every property is a
 * mutable var with a default, so decoding fills in defaults for absent fields.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable

/**
 * When the code field is absent, code defaults to -1, so an envelope without it differs from one
 * that carries 0.
 */
@Serializable
data class HotelOrderDetailEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {
    /**
     * Only lastPayTime (0) and userHitBehavior (false) are non-null here; amounts and coordinates
     * are kept as strings, so callers must parse them before doing arithmetic.
     */
    @Serializable
    data class DataEntity(
        var hotelId: String? = null,
        var hotelName: String? = null,
        var hotelAddress: String? = null,
        var hotelPhone: String? = null,
        var hotelLongitude: String? = null,
        var hotelLatitude: String? = null,
        var hotelPictureUrl: String? = null,
        var roomTypeId: String? = null,
        var roomTypeName: String? = null,
        var roomSizeDesc: String? = null,
        var bedDesc: String? = null,
        var windowDesc: String? = null,
        var breakfastDesc: String? = null,
        var checkInDesc: String? = null,
        var checkOutDesc: String? = null,
        var supplierOrderNo: String? = null,
        var orderNo: String? = null,
        var checkInDate: String? = null,
        var checkOutDate: String? = null,
        var roomCount: Int? = null,
        var nightCount: Int? = null,
        var totalAmount: String? = null,
        var actualAmount: String? = null,
        var showOrderStatus: String? = null,
        var orderStatus: Int? = null,
        var paymentType: Int? = null,
        var paymentStatus: Int? = null,
        var contactName: String? = null,
        var contactPhone: String? = null,
        var earliestArrivalTime: String? = null,
        var latestArrivalTime: String? = null,
        var currencyCode: String? = null,
        var cancelPolicy: String? = null,
        var createTime: String? = null,
        var detailInfos: MutableList<DetailInfo>? = null,
        var saleRoomDesc: String? = null,
        var needInvoice: Int? = null,
        var invoiceApplyStatus: Int? = null,

        var lastPayTime: Long = 0,
        var payStatusGoodDesc: String? = null,

        var paymentTag: String? = null,
        var packageInfo: PackageInfo? = null,
        var userHitBehavior: Boolean = false
    )

    /**
     * Each entry in detailInfos carries its own checkInDate, meal text, price string and room
     * count.
     */
    @Serializable
    data class DetailInfo(
        var checkInDate: String? = null,
        var mealDesc: String? = null,
        var price: String? = null,
        var numberOfRooms: Int? = null
    )

    /**
     * The food and enjoy sides mirror each other, each with a name, prefix, description and a list
     * of MealDetailInfo groups.
     */
    @Serializable
    data class PackageInfo(
        var foodDescription: String? = null,
        var foodName: String? = null,
        var enjoyDescription: String? = null,
        var enjoyName: String? = null,
        var enjoyPrefix: String? = null,
        var foodPrefix: String? = null,
        var packageName: String? = null,
        var foodDetails: List<MealDetailInfo>? = null,
        var enjoyDetails: List<MealDetailInfo>? = null
    )

    /**
     * This class is shared by foodDetails and enjoyDetails, with one image and a list of item
     * lines per group.
     */
    @Serializable
    data class MealDetailInfo(
        var packageName: String? = null,
        var imageUrl: String? = null,
        var packageDetails: List<PackageDetailInfo>? = null
    )

    /**
     * This is the innermost level, a title and description pair with no further nesting.
     */
    @Serializable
    data class PackageDetailInfo(
        var title: String? = null,
        var description: String? = null
    )
}
