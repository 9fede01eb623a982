/*
 * Serializable invoice response holding a status code, an optional message and optional nested
 * invoice details.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode, and code then stays -1.
 */
@Serializable
data class InvoiceEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {
    /**
     * Every detail is a nullable string that defaults to null.
     */
    @Serializable
    data class DataEntity(
        var invoiceAmount: String? = null,   /*可开票金额*/
        var invoiceAmountDesc: String? = null,
        var userShowDesc: String? = null,
        var hotelPhone: String? = null,
        var pictureTitle: String? = null,
        var contactUrl: String? = null

    )
}
