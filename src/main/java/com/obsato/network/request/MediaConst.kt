/*
 * Media types used by BodyRequest: JSON bodies, the default multipart type, and the fallback for
 * files whose type cannot be guessed.
 */
package com.obsato.network.request

import okhttp3.MediaType.Companion.toMediaType

/** 常用的请求体类型 */
object MediaConst {
    val JSON = "application/json; charset=utf-8".toMediaType()
    val FORM = "multipart/form-data".toMediaType()
    val OCTET_STREAM = "application/octet-stream".toMediaType()
}
