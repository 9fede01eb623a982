/*
 * Read back the tags BaseRequest writes on the OkHttp request. The converter falls back to the
 * global one when none is tagged, and the response type is null when it was never set.
 */
package com.obsato.network.request

import com.obsato.network.NetworkConfig
import convert.ResponseConverter
import kotlin.reflect.KType
import okhttp3.Request

/** 请求使用的转换器，未单独设置时为全局转换器 */
fun Request.converter(): ResponseConverter {
    return tag(ResponseConverter::class.java) ?: NetworkConfig.converter
}

/** Post/Get<T>写入的T的类型，由转换器用于解析 */
fun Request.getKType(): KType? {
    return tag(KType::class.java)
}
