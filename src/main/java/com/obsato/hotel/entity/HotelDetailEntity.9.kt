package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * 酒店详情信息
 */
@Serializable
data class HotelDetailEntity(
    /**
     * 拓展字段
     */
    val extras: Map<String, String?>? = null,

    /**
     * 酒店名称
     */
    val hotelInfoName: String? = null,

    /**
     * 酒店大图url
     */
    val hotelPinPicUrl: String? = null,

    /**
     * 酒店评分
     */
    val hotelScoreMean: String? = null,

    /**
     * 酒店星级评分
     */
    val hotelScoreStars: Double? = null,

    /**
     * 满房率
     */
    val fullRoomRateDesc: String? = null,

    /**
     * 销量
     */
    val saleNumber: String? = null,

    /**
     * 优惠描述
     */
    val promotionDescription: String? = null,

    /**
     * 修复优惠描述
     */
    val fixPromotionDesc: String? = null,

    /**
     * flag:continue  请用搜索条件的入离日期继续调用
     * checkIN	class: TicketDate	入住当天日期信息
     * checkOUT	class: TicketDate	离店当天日期信息
     * repairFlag	String	suggest 建议改用suggestCheckIn ，suggestCheckOut新入离日期继续调用
     * nextFlag	String	用口袋条件中的入离日期去调用ticket
     * suggestCheckinDate	String	建议入住日期(repairFlag是suggest才有) 请用搜索条件的入离日期继续调用
     * suggestCheckoutDate	String	建议离店日期(repairFlag是suggest才有) 请用搜索条件的入离日期继续调用
     */
    val flag: FlagEntity? = null,

    /**
     * 酒店钟点房状态(0可以下单钟点房;1无法下单钟点房)
     */
    val hourRoomStatus: Int = 0,
    /**
     * orderMode   下单勾选提示文案
     * orderButton  下单按钮文案
     * isKeepPrice   是否只能在原入相同日期购买0：否；1：是
     * suggestCheckinDate   没带空房类型返回，且无同套餐房间的时候，才会返回套餐(只有在列表如果有此参数需要跳转保留价)
     */
    val orderMode: String? = null,
    /**
     * 房价计算使用量
     */
    val priceAmount: Int? = 0,
    /**
     * 用户选择的入住日期
     */
    val checkInDate: String? = null,
    /**
     * 用户选择的离店日期
     */
    val checkOutDate: String? = null,
    /**
     * 酒店id
     */
    val hotelId: String? = null,

    /**
     * 门店类型
     */
    val shopType: Int? = 0,

    val cancelTexts: List<String>? = null,
    val ticketRefund: TicketRefundEntity? = null,
) {
    /**
     * Each entry in rpList is a RoomInfoEntity. A null rpList and an empty one both mean there is
     * nothing to show for this room. The fields are var, so holders of an instance can change it
     * in place after decoding.
     */
    @Serializable
    data class RoomEntity(
        /**
         * 房id
         */
        var roomId: String? = null,

        /**
         * 房名
         */
        var roomInfoName: String? = null,

        var rpList: List<RoomInfoEntity>? = null,
    )

    /**
     * Every field has a default, so keys missing from the JSON never fail decoding. Missing flags
     * such as hasBreakfast decode as false, while an explicit JSON null leaves them null, so
     * readers must treat null and false alike. identification is non-nullable, so a missing key
     * gives 0, but an explicit null fails decoding with kotlinx.serialization unless the decoder
     * coerces input values. maxCheckinRooms is kept as text, so callers parse it themselves and
     * must handle non-numeric values.
     */
    @Serializable
    data class RoomInfoEntity(
        /**
         * 平均房价
         */
        var averageRate: Double? = null,

        var totalRate: Double? = null,

        /**
         * 早餐描述
         */
        var breakDesc: String? = null,

        /**
         * 币种编码
         */
        var currencyCode: String? = null,

        /**
         * 币种符号
         */
        var currencySymbol: String? = null,

        var currentAlloment: Int? = null,

        var identification: Int = 0,

        /**
         * 免费取消规则描述
         */
        var freeCancelRuleShowDesc: String? = null,

        /**
         * 商品唯一id
         */
        var goodsUniqId: String? = null,

        /**
         * 是否有早
         */
        var hasBreakfast: Boolean? = false,

        /**
         * 酒店编码
         */
        var hotelCode: String? = null,

        /**
         * 即时确认
         */
        var instantConfirmation: Boolean? = false,

        /**
         * 开票方式
         */
        var invoiceMode: String? = null,

        /**
         * 是否是保留价房型
         */
        var isPriceLimittedProduct: Boolean? = false,

        var littleMajiaId: String? = null,

        /**
         * 最多可订房间数
         */
        var maxCheckinRooms: String? = null,

        /**
         * 支付类型
         */
        var payType: String? = null,

        /**
         * 保留价类型
         */
        var priceLimitedType: Int? = null,

        /**
         * 房价计划id
         */
        var ratePlanId: String? = null,

        /**
         * 房型id
         */
        var roomTypeId: String? = null,

        /**
         * 房间标签tag
         */
        var saleRoomTags: List<String>? = null,

        /**
         * 标签
         */
        var tags: List<String>? = null,

        /**
         * 房间描述信息
         */
        var saleRoomDescription: String? = null,

        /**
         * 套餐信息
         */
        var packageInfo: PackageInfoEntity? = null,
    )

}
