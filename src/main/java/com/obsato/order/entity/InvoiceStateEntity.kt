/*
 * Holds a serializable response made of a status code, a message and optional invoice data, whose
 * amount can be rendered as a two-decimal string.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
data class InvoiceStateEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {
    @Serializable
    data class DataEntity(
        var invoiceType: String? = null,
        var customerType: String? = null,
        var title: String? = null,
        var itin: String? = null,
        var phone: String? = null,
        var amount: Double? = 0.0,
        var email: String? = null,
        var invoiceApplyDate: String? = null,
        var appCustomerServiceQR: String? = null,
        var invoiceStatus: String? = null,
        var invoiceStep: Int? = null,
        var invoiceDetailDesc: String? = null,
    ){
        /**获取格式化金额*/
        fun getFormattedPrice(): String {
            // Formats with two decimals in the China locale, so 12.5 gives "12.50"; a null amount
            // prints as "null".
            return "%.2f".format(Locale.CHINA, amount)
        }
    }
}
