/*
 * POST request whose body comes from one of three sources: an explicit body set through json(..),
 * a plain form, or a multipart form once files were added. Scalar params go to formBody and files
 * to partBody. buildRequest merges the two, choosing multipart only when partBody already holds at
 * least one part, and ignores both when a body was set.
 */
package com.obsato.network.request

import java.io.File
import java.net.URLConnection
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * 带请求体的请求（POST）：json(..)为JSON请求体；param(..)为表单，含文件时为multipart
 */
open class BodyRequest : BaseRequest() {

    /** 整个请求体，设置后表单参数不再使用 */
    open var body: RequestBody? = null

    open var partBody = MultipartBody.Builder()

    open var formBody = FormBody.Builder()

    /** multipart请求体的类型 */
    open var mediaType: MediaType = MediaConst.FORM

    override var method = Method.POST

    override fun param(name: String, value: String?) {
        // A null value returns early, so no field is added for it.
        formBody.add(name, value ?: return)
    }

    override fun param(name: String, value: Number?) {
        formBody.add(name, value?.toString() ?: return)
    }

    override fun param(name: String, value: Boolean?) {
        formBody.add(name, value?.toString() ?: return)
    }

    fun param(name: String, value: File?) {
        value ?: return
        // The content type is guessed from the file name's extension. An unknown or missing
        // extension falls back to application/octet-stream.
        val type = URLConnection.guessContentTypeFromName(value.name)?.toMediaTypeOrNull() ?: MediaConst.OCTET_STREAM
        partBody.addFormDataPart(name, value.name, value.asRequestBody(type))
    }

    /** 多个文件用同一个参数名 */
    fun param(name: String, value: List<File>?) {
        value?.forEach { param(name, it) }
    }

    fun json(body: String?) {
        // Null becomes an empty body rather than no body, so after any json(..) call the form and
        // file params are no longer sent.
        this.body = (body ?: "").toRequestBody(MediaConst.JSON)
    }

    fun json(body: JSONObject?) {
        json(body?.toString())
    }

    fun json(body: JSONArray?) {
        json(body?.toString())
    }

    fun json(body: Map<String, Any?>?) {
        // Maps are serialised through JSONObject; a null map takes the same path as a null string.
        json(body?.let { JSONObject(it).toString() })
    }

    fun json(vararg body: Pair<String, Any?>) {
        // toMap keeps the last value when the same key appears twice.
        json(JSONObject(body.toMap()).toString())
    }

    override fun buildRequest(): Request {
        // An explicit body set by json(..) takes precedence over any params.
        val requestBody = body ?: run {
            val form = formBody.build()
            val parts = partBody.setType(MultipartBody.FORM)
            try {
                // MultipartBody.Builder.build throws IllegalStateException when no part was added;
                // the catch below uses this to detect the no-file case before any form field is
                // copied in.
                parts.build()
                for (i in 0 until form.size) {
                    // Form fields are appended after the file parts as plain form-data parts.
                    parts.addFormDataPart(form.name(i), form.value(i))
                }
                // mediaType replaces the FORM default only when it is a multipart type; any other
                // value is ignored.
                if (mediaType.type == "multipart") parts.setType(mediaType)
                parts.build()
            } catch (e: IllegalStateException) {
                // 没有文件，按表单提交
                form
            }
        }
        // Tags the converter the same way as BaseRequest.buildRequest, so Request.converter()
        // resolves it.
        return okHttpRequest.method(method.name, requestBody)
            .url(httpUrl.build())
            .tag(convert.ResponseConverter::class.java, converter)
            .build()
    }
}
