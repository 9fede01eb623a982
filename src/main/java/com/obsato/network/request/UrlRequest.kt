/*
 * Request whose params become query parameters on the URL builder. setQueryParameter replaces
 * existing values of the same name, so repeated param calls with one name keep only the last
 * value.
 */
package com.obsato.network.request

/**
 * 参数放在地址上的请求（GET）
 */
open class UrlRequest : BaseRequest() {

    override fun param(name: String, value: String?) {
        httpUrl.setQueryParameter(name, value)
    }

    override fun param(name: String, value: Number?) {
        httpUrl.setQueryParameter(name, value?.toString())
    }

    override fun param(name: String, value: Boolean?) {
        httpUrl.setQueryParameter(name, value?.toString())
    }
}
