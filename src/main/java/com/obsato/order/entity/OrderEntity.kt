/*
 * Models a serializable response envelope that holds a status code, an optional message and an
 * optional list of order records; because every property has a default, decoding still succeeds
 * when a key is missing from the payload.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable

/**
 * When the payload has no code key, code stays -1. When it has no data key, data stays null rather
 * than an empty list, so callers must handle both.
 */
@Serializable
data class OrderEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: List<DataEntity>? = null
) {
    /**
     * Each order record leaves every field null when it is absent, except orderBusiness, which
     * falls back to 0. lastPayTime is held as a Long, while the other times and the amount stay
     * strings.
     */
    @Serializable
    data class DataEntity(
        var id: String? = null,
        //订单编号
        var orderNo: String? = null,
        //订单状态
        var orderStatus: Int? = null,
        //订单状态显示
        var showOrderStatus: String? = null,
        //总额
        var orderAmount: String? = null,
        //下单时间
        var orderCreateTime: String? = null,
        //支付时间
        var orderPayTime: String? = null,
        //酒店id
        var hotelId: String? = null,
        //酒店房型id
        var roomTypeId: String? = null,
        //酒店名称
        var hotelName: String? = null,
        //入住时间
        var arriveDate: String? = null,
        //离店时间
        var departDate: String? = null,
        //酒店房型名称
        var roomTypeName: String? = null,
        //房间数
        var roomCount: Int? = null,
        //房间类比
        var roomDesc: String? = null,
        //床位描述
        var bedDesc: String? = null,
        //入住间夜
        var nightCount: Int? = null,
        //区域id区域名称
        var areaId: String? = null,
        var areaName: String? = null,
        //酒店地址
        var hotelAddress: String? = null,
        //最后支付时间
        var lastPayTime: Long? = null,
        //订单业务类型
        var orderBusiness: Int = 0
    )
}
