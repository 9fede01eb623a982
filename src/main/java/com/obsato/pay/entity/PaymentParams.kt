/*
 * Mutable bundle of order fields for a payment; all nullable, defaulting to null.
 */
package com.obsato.pay.entity

data class PaymentParams(
    var payType: String? = null,
    var orderNo: String? = null,
    var orderPayMoney: String? = null,
    var goodsName: String? = null,
    var platformCode: String? = null
)
