/*
 * Sends a GET request to the given path and converts the reply into an OrderCollectEntity. The
 * request is created from this scope and given its path and method. It is then passed with the
 * coroutine context and tag to a setup call. After that it is customised by the caller's block and
 * finally by the registered interceptors, so interceptors see the parameters the block added.
 */
package com.obsato.order.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.request.Method
import com.obsato.network.request.UrlRequest
import com.obsato.network.request.converter
import com.obsato.order.entity.OrderCollectEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.v_2
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

internal suspend fun
        CoroutineScope.getOrderCollect(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null,
): OrderCollectEntity {
    val request = a_2.d(this)
    request.setPath(path)
    request.method = Method.GET
    a_2.B(this.coroutineContext, v_2.a, request, tag)
    block?.invoke(request)
    // One pass per registered request interceptor
    NetworkConfig.requestInterceptorList.forEach {
        it.intercept(request)
    }
    // Each registered interceptor has run once, so an empty list adds no headers.
    val response = a_2.s(request, a_2.q(OrderCollectEntity::class.java, request.okHttpRequest, request))
    try {
        // Cancellation and network exceptions propagate as they are. Anything else the converter
        // throws becomes a ConvertException that keeps the response.
        return response.request.converter().convert(response, typeOf<OrderCollectEntity>()) as OrderCollectEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }
}
