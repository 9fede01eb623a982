/*
 * Serializable response wrapping a code, optional message and nested order fields.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
class CreateOrderEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null,
) {

    /**
     * Each field defaults to null, so absent keys still decode.
     */
    @Serializable
    data class DataEntity(
        var orderNo: String? = null,
        var tcOrderId: String? = null,
        var totalAmount: Double? = null,
        var lastPayTime: Long? = null,
    )
}
