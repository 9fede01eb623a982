/*
 * Serializable hotel sort response: a code and message wrap a list of sort options, each flagged
 * as chosen or not.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * 酒店排序数据模型
 */
@Serializable
data class HotelSortEntity(
    var code: Int = -1,
    var message: String? = null,
    var data : DataEntity? = null
) {

    /**
     * Holds the option list, which stays null when it is absent.
     */
    @Serializable
    data class DataEntity(
        var sort: List<SortEntity>? = null
    )

    @Serializable
    data class SortEntity(
        var key: String? = null,
        var desc: String? = null, // 描述
        var isChoose: Boolean = false // 当前是否被用户选中
    )
}
