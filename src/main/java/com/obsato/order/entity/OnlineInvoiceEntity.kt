/*
 * Serializable response envelope with a numeric code defaulting to -1, an optional message, and an
 * optional nested invoice payload.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable

@Serializable
data class OnlineInvoiceEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {

    /**
     * Every payload field is a nullable string defaulting to null, so absent keys still decode.
     */
    @Serializable
    data class DataEntity(
        var orderAmount: String? = null,
        var invoiceAmountDesc: String? = null,
        var hotelPhone: String? = null,
        var footerDesc: String? = null,
    )
}
