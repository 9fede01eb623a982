/*
 * Sends a POST request to the given path and converts the reply into an OrderCancelEntity. It
 * follows the same steps as getOrderCollect but builds a body request. The caller's block runs
 * before the interceptors, so any body it sets is already present when they run.
 */
package com.obsato.order.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.request.BodyRequest
import com.obsato.network.request.Method
import com.obsato.network.request.converter
import com.obsato.order.entity.OrderCancelEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.v_2
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

internal suspend fun
        CoroutineScope.postOrderCancel(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null,
): OrderCancelEntity {
    val request = a_2.c(this)
    request.setPath(path)
    request.method = Method.POST
    a_2.A(this.coroutineContext, v_2.a, request, tag)
    block?.invoke(request)
    // One pass per registered request interceptor
    NetworkConfig.requestInterceptorList.forEach {
        it.intercept(request)
    }
    val response = a_2.r(request, a_2.p(OrderCancelEntity::class.java, request.okHttpRequest, request))
    try {
        // Only CancellationException and NetworkException escape unwrapped. A converter failure of
        // any other type, such as one raised while reading the reply, reaches the caller as a
        // ConvertException carrying the response.
        return response.request.converter().convert(response, typeOf<OrderCancelEntity>()) as OrderCancelEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }
}
