/*
 * Serializable model of a hotel detail response, decoded with kotlinx.serialization. The root type
 * carries a status code, a message and one DataEntity. DataEntity links room groups, filters and
 * the hotel's static profile. Static info, images, facilities, policies and price notes hang off
 * HotelStaticEntity, while rate plans sit inside each RoomEntity. The types hold data only and
 * define no methods. Every property has a default, so a payload may omit any key.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * code defaults to -1, so a payload without a code key decodes as -1 rather than 0. message and
 * data stay null when absent.
 */
@Serializable
data class HotelDetailEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {
    /**
     * One optional content, description and key triple, listed under
     * BaseRoomEntity.additionInfoList.
     */
    @Serializable
    data class AdditionInfoEntity(
        var content: String? = null,
        var desp: String? = null,
        var key: String? = null
    )

    /**
     * roomInfoList and unMatchRoomInfoList share the RoomEntity shape, so the same code can read
     * either list. favorite defaults to false, but because it is nullable an explicit JSON null
     * decodes as null, so readers must handle both null and false.
     */
    @Serializable
    data class DataEntity(
        var baseMRoomList: List<BaseRoomEntity>? = null,
        var favorite: Boolean? = false,
        var hotelStaticInfo: HotelStaticEntity? = null,
        var roomInfoList: List<RoomEntity>? = null,
        var filterList: List<FilterEntity>? = null,
        //未适配房型
        var unMatchRoomInfoList: List<RoomEntity>? = null,
        var roomKey: String? = null
    )

    /**
     * tags and additionInfoList are MutableList, so they can be edited in place after decoding. A
     * data-class copy() is shallow, so a copy shares these lists with the original.
     */
    @Serializable
    data class BaseRoomEntity(
        var roomId: String? = null,
        var roomImageUrl: String? = null,
        var description: String? = null,
        var tags: MutableList<String>? = null,
        var additionInfoList: MutableList<AdditionInfoEntity>? = null,
    )

    /**
     * Data-class equality compares subFilters element by element. Flipping isChoose on one child
     * therefore makes the parent FilterEntity unequal to its earlier state.
     */
    @Serializable
    data class FilterEntity(
        var typeId: Int? = null, //筛选规则id
        var filterId: Int? = null, //筛选结果id
        var name: String? = null, //筛选规则名称
        var subFilters: MutableList<SubFilterEntity>? = null, //规则筛选结果选项

    )

    /**
     * One facility category, reached through HotelStaticEntity.facilities. Its FacilityInfoEntity
     * items hold only an icon and a title.
     */
    @Serializable
    data class FacilityEntity(
        var jumpUrl: String? = null, //跳转url
        var title: String? = null, //分类标题
        var list: MutableList<FacilityInfoEntity>? = null, //分类下的额设施列表
    )

    @Serializable
    data class FacilityInfoEntity(
        var iconUrl: String? = null, //图标url
        var title: String? = null, //标题
    )

    /**
     * Reached through HotelStaticEntity.policy, with each policy line in policys as a
     * PolicyInfoEntity.
     */
    @Serializable
    data class PolicyEntity(
        var jumpUrl: String? = null,
        var title: String? = null,
        var policys: List<PolicyInfoEntity>? = null
    )

    @Serializable
    data class PolicyInfoEntity(
        var policyTitle: String? = null,
        var description: String? = null
    )

    /**
     * Same title and description shape as PolicyInfoEntity, reached through
     * HotelStaticEntity.priceDescription.
     */
    @Serializable
    data class PriceInfoEntity(
        var title: String? = null,
        var description: String? = null
    )

    /**
     * Groups image URLs under one category, and a hotel carries a list of these groups in
     * hotelImages.
     */
    @Serializable
    data class HotelImgEntity(
        var category: String? = null,
        var imageList: MutableList<String>? = null
    )

    /**
     * A plain class, not a data class, so it gets no generated equals, hashCode, copy or toString.
     * Two decoded instances with identical values compare unequal. Its properties are val, so they
     * cannot change after decoding. The lat and lon ranges in the comments are not checked by this
     * code.
     */
    @Serializable
    class HotelStaticEntity(
        val hotelId: String? = null,          //酒店id
        val hotelName: String? = null,        //酒店名称
        val cityId: String? = null,           //城市id
        val cityName: String? = null,        //城市名称
        val hotelAddress: String? = null,      //地址
        val distance: String? = null,         //距离
        val lat: Double? = null,               //纬度/* [-90, 90] */
        val lon: Double? = null,                //经度/* [-180, 180] */
        val businessZone: String? = null,      //商圈
        val businessZoneName: String? = null,  //商圈名称
        val inDate: String? = null,            //入住时间
        val outDate: String? = null,           //离店时间
        val telNo: String? = null,            //联系电话
        val hotFacilityUrl: String? = null,   //酒店设施下钻url
        val readBeforeBookingUrl: String? = null, //用户须知url
        val decorateDate: String? = null,     //装修时间
        val decorateDateDesc: String? = null, //装修时间描述
        val departureTime: String? = null,    //退房时间
        val earliestArrivalTime: String? = null, //最早入住时间
        val hotelImages: List<HotelImgEntity>? = null,
        val facilities: FacilityEntity? = null,
        val hotelTag: List<String>? = null,
        val policy: PolicyEntity? = null,
        val priceDescription: PriceInfoEntity? = null,
    )

    /**
     * Package details reached through RoomInfoEntity.packageInfo, with every field optional.
     */
    @Serializable
    data class PackageInfoEntity(
        var enjoyName: String? = null,
        var enjoyDescription: String? = null,
        var foodName: String? = null,
        var foodDescription: String? = null,
        var packageName: String? = null
    ) {
    }

    /**
     * One room with its rate plans in rpList. The same type is used for both matched and unmatched
     * room lists in DataEntity.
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
     * identification is a non-null Int with default 0, so a missing key yields 0. A JSON null for
     * it is rejected unless the decoder coerces input values. maxCheckinRooms is a String and must
     * be parsed before any numeric use.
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


    /**
     * As a data class, equality includes isChoose, so the same filter selected and unselected
     * compares unequal. hit is non-null with a false default, so a payload without that key
     * decodes as not hit.
     */
    @Serializable
    data class SubFilterEntity(
            var typeId: Int? = null,
            var filterId: Int? = null,
            var name: String? = null, //筛选结果名称
            var isChoose: Boolean = false,
            var subFilterId: Int? = null, // 筛选结果id
            var hit: Boolean = false,
    )
}
