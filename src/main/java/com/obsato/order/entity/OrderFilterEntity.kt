/*
 * Kotlinx-serializable response model: a code, a message and filter groups, each with a title,
 * type and key-value options that carry a chosen flag.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable

@Serializable
data class OrderFilterEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: List<DataEntity>? = null,
) {
    @Serializable
    data class DataEntity(
        var title: String? = null,
        var type: String? = null,
        var options: List<OptionEntity>? = null
    )

    /**
     * Decoding an option that lacks isChoose leaves it false, so it counts as unselected.
     */
    @Serializable
    data class OptionEntity(
        var key: String? = null,
        var value: String? = null,
        var isChoose: Boolean = false,
    )

}
