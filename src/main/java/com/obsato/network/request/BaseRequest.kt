/*
 * Shared state and execution for requests: the URL builder, method, converter, OkHttp request
 * builder and client. Subclasses supply param handling and may override buildRequest. Headers,
 * tags and the response type go straight into the OkHttp builder. execute builds the request,
 * enqueues it on the client and suspends until OkHttp answers or the coroutine is cancelled.
 */
package com.obsato.network.request

import com.obsato.network.NetworkConfig
import com.obsato.network.exception.URLParseException
import convert.ResponseConverter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KType
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 请求的公共部分：地址、方法、请求头、标签，以及执行
 */
abstract class BaseRequest {

    /** 请求地址，setPath时相对路径拼在NetworkConfig.baseUrl之后 */
    open var httpUrl: HttpUrl.Builder = HttpUrl.Builder()

    open var method = Method.GET

    /** 解析响应的转换器 */
    open var converter: ResponseConverter = NetworkConfig.converter

    open var okHttpRequest: Request.Builder = Request.Builder()

    /**
     * Defaults are read from NetworkConfig when the request object is created, so a later change
     * to the config does not reach requests already built; each request can replace them.
     */
    open var okHttpClient: OkHttpClient = NetworkConfig.okHttpClient

    /** 当前请求头 */
    val headers: Headers
        get() = okHttpRequest.url(httpUrl.build()).build().headers

    /**
     * 设置请求地址：完整的http(s)地址直接使用，否则拼接在baseUrl之后
     */
    open fun setPath(path: String?) {
        // toHttpUrlOrNull gives null for anything that is not an absolute http or https URL. A
        // relative path such as api/hotel/user/version/getLatest therefore falls through to
        // baseUrl + path, while a full URL is used as is.
        val url = path?.toHttpUrlOrNull()
        httpUrl = if (url == null) {
            try {
                (NetworkConfig.baseUrl + path).toHttpUrl().newBuilder()
            } catch (e: Throwable) {
                // The concatenated string is the one reported, so a bad baseUrl and path
                // combination shows in the exception.
                throw URLParseException(NetworkConfig.baseUrl + path, e)
            }
        } else {
            url.newBuilder()
        }
    }

    abstract fun param(name: String, value: String?)

    abstract fun param(name: String, value: Number?)

    abstract fun param(name: String, value: Boolean?)

    /** 设置请求头，同名的被替换 */
    fun setHeader(name: String, value: String) {
        okHttpRequest.header(name, value)
    }

    /** 添加请求头 */
    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    /** 请求标签，可由Request.tag()读取 */
    fun tag(tag: Any?) {
        // Stored under OkHttp's untyped tag key: a second call replaces the first, and null
        // removes it.
        okHttpRequest.tag(tag)
    }

    /** 响应要解析成的类型，转换器由Request.getKType()读取 */
    fun setKType(type: KType) {
        // Keyed by the KType class, so it sits beside the untyped tag and the converter tag
        // without replacing them.
        okHttpRequest.tag(KType::class.java, type)
    }

    /** 构建OkHttp请求 */
    open fun buildRequest(): Request {
        // A null body, as GET needs. The converter is tagged so Request.converter() can find it
        // later, including in OkHttp interceptors.
        return okHttpRequest.method(method.name, null)
            .url(httpUrl.build())
            .tag(ResponseConverter::class.java, converter)
            .build()
    }

    /**
     * 执行请求，协程取消时同时取消请求
     */
    suspend fun execute(): Response {
        // Each execute creates a new Call, since an OkHttp call can run only once.
        val call = okHttpClient.newCall(buildRequest())
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            // enqueue runs the call on OkHttp's own threads, so the coroutine suspends without
            // blocking. Cancelling the coroutine cancels the call through the cancellation
            // handler.
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // If the coroutine is cancelled before the response is delivered, the response
                    // is closed instead, so its connection is released.
                    continuation.resume(response) { _, _, _ -> response.close() }
                }
            })
        }
    }
}
