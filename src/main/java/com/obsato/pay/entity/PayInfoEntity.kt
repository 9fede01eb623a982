package com.obsato.pay.entity

import kotlinx.serialization.Serializable

/**
 * 支付调起信息 (invocationPayment). Every property has a default, so missing keys decode; code
 * falls back to -1.
 */
@Serializable
class PayInfoEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {

    /**
     * payload is the JSON text of WXPayInfo for WECHAT; gatewayUrl is opened for ALIPAY.
     */
    @Serializable
    data class DataEntity(
        var payload: String? = null,
        var token: String? = null,
        var gatewayUrl: String? = null,
        var orderNo: String? = null,
        var recordNo: String? = null,
        var paidMoney: String? = null,
        var payStatus: Int? = null
    )

    /**
     * Parsed from DataEntity.payload with Gson: the WeChat app id and the mini program's
     * original id.
     */
    data class WXPayInfo(
        var appid: String? = null,
        var gh_appid: String? = null
    )
}
