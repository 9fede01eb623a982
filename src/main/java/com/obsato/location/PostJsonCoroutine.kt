/*
 * Suspends while a POST request to path runs and returns the response converted to a String. Setup
 * order matters: path and method come first, then a_2.A with the scope's context and tag, then the
 * caller's block, then every global request interceptor, so interceptors see what the block set.
 */
package com.obsato.location

import androidx.constraintlayout.core.parser.a_2
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.request.BodyRequest
import com.obsato.network.request.Method
import com.obsato.network.request.converter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.v_2
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

/**
 * 以 POST 方式发起请求，并把响应转换为字符串
 */
internal suspend fun postJsonCoroutine(
    scope: CoroutineScope,
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): String {

    val request = a_2.c(scope)
    request.setPath(path)
    request.method = Method.POST
    a_2.A(scope.coroutineContext, v_2.a, request, tag)
    block?.invoke(request)

    // 依次执行请求拦截器
    NetworkConfig.requestInterceptorList.forEach {
        it.intercept(request)
    }

    val response = a_2.r(request, a_2.p(String::class.java, request.okHttpRequest, request))
    try {
        return response.request.converter().convert(response, typeOf<String>()) as String
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(
            response,
            message = "An unexpected error occurred in the converter",
            cause = e
        )
    }
}
