/*
 * Models a kotlinx.serialization response in which an envelope with a status code and message
 * wraps a DataEntity page, and that page's records list holds HotelInfo entries. Every property
 * has a default, so JSON that omits a key still decodes: code falls back to -1 and most other
 * fields fall back to null. All fields are mutable vars.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * 周边推荐酒店
 */

@Serializable
data class RecommendHotelEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null,
) {

    /**
     * Page block of the response. Every paging counter is nullable, so callers must handle a
     * payload that leaves them out, and records may be null rather than an empty list.
     */
    @Serializable
    data class DataEntity(
        var current: Int? = null,
        var size: Int? = null,
        var total: Int? = null,
        var offset: Int? = null,
        var totalPage: Int? = null,
        var records: List<HotelInfo>? = null
    )


    /**
     * One hotel entry. minPrice defaults to 0.0 when the key is absent but can still decode as an
     * explicit null, and its currency arrives as a separate string. distance and serviceScore are
     * kept as strings in the form they are received.
     */
    @Serializable
    data class HotelInfo(
        var outId: String? = null,

        /**
         * 酒店名称
         */
        var hotelName: String? = null,

        /**
         * 酒店星级
         */
        var starRate: Int? = null,

        /**
         * 酒店类型
         */
        var category: Int? = null,

        /**
         * 酒店地址
         */
        var address: String? = null,

        /**
         * 酒店主图
         */
        var mainImage: String? = null,

        /**
         *距离
         */
        var distance: String? = null,

        /**
         * 服务评分
         */
        var serviceScore: String? = null,

        /**
         * 酒店描述
         */
        var hotelDesc: String? = null,

        /**
         * 类型描述
         */
        var categoryDesc: String? = null,

        /**
         * 服务评分描述
         */
        var serviceScoreDesc: String? = null,

        /**
         * 最低价
         */
        var minPrice: Double? = 0.0,

        /**
         * 币种
         */
        var currency: String? = null,

        /**
         * 酒店城市Id
         */
        var cityId: String? = null,

        /**
         * 酒店城市名字
         */
        var cityName: String? = null,

        /**
         * 纬度
         */
        var latitude: Double? = null,

        /**
         * 经度
         */
        var longitude: Double? = null,
    )
}
