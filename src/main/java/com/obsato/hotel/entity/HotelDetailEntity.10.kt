package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * Has no fields of its own and only groups nested types, so serializing it yields an empty object.
 */
@Serializable
class HotelDetailEntity {

    /**
     * Every property has a default, so missing keys decode to it. A JSON null for identification
     * fails decoding, while nullable Booleans take false when absent but null when sent as null.
     */
    @Serializable
    data class RoomInfoEntity(
        var averageRate: Double? = null,
        var totalRate: Double? = null,
        var breakDesc: String? = null,//早餐描述
        var currencyCode: String? = null,//币种编码
        var currencySymbol: String? = null,//币种符号
        var currentAlloment: Int? = null,
        var identification: Int = 0,//商品标识
        var freeCancelRuleShowDesc: String? = null,//免费取消规则
        var goodsUniqId: String? = null,//产品唯一标识
        var hasBreakfast: Boolean? = false,//是否有早餐
        var hotelCode: String? = null,//酒店编码
        var instantConfirmation: Boolean? = false,//是否支持秒确认
        var invoiceMode: String? = null,//开发票模式
        var isPriceLimittedProduct: Boolean? = false,//是否限时抢购产品
        var littleMajiaId: String? = null,//小马甲商ID
        var maxCheckinRooms: String? = null,//订房数量限制
        var payType: String? = null,
        var priceLimitedType: Int? = null,//限时抢购商品类型
        var ratePlanId: String? = null,//产品id
        var roomTypeId: String? = null,//房型id
        var saleRoomTags: List<String>? = null,
        var tags: List<String>? = null,//商品tag
        var saleRoomDescription: String? = null,//文字
        var packageInfo: PackageInfoEntity? = null,
        )
}
