/*
 * Payment order fields, all nullable; needCountDown defaults to true and the rest to null.
 */
package com.obsato.web.entity

data class PayParams(
    var orderNo: String? = null,
    var goodsName: String? = null,
    var orderPayMoney: String? = null,
    var needCountDown: Boolean? = true,
    var lTime: String? = null,
    var platformCode: String? = null
)
