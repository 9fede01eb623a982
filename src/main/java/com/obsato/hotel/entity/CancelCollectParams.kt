/*
 * Holds the fields of a request that cancels collected items by their ids.
 */
package com.obsato.hotel.entity

data class CancelCollectParams(
    // 取消的类型
    var type: Int? = null,

    // 行为类型
    var behaviorType: Int? = null,

    // 要取消的条目Id列表
    var itemIds: List<String>? = null
)
