/*
 * Removes one hotel from the user's favourites with a POST whose JSON body is the serialised
 * CancelCollectParams, then records the outcome in the view model's LiveData.
 * postCancelCollectHotel runs the private postCancelCollect helper on Dispatchers.IO. That helper
 * builds the request, runs the caller's block, runs the interceptors and converts the reply to
 * EmptyBody.
 */
package com.obsato.order.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.internal.DeferredAwaiter
import com.obsato.network.request.BodyRequest
import com.obsato.network.request.Method
import com.obsato.network.request.converter
import com.obsato.order.entity.CancelCollectParams
import com.obsato.order.entity.EmptyBody
import com.obsato.order.entity.FailEntity
import com.obsato.utils.GsonUtils
import kotlinx.coroutines.B_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.v_2
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

/**
 * Reports the outcome only through cancelCollectResult or cancelCollectFailure; nothing is returned
 * or rethrown to the caller.
 */
internal suspend fun OrderViewModel.postCancelCollectHotel(hotelId: String) {
    coroutineScope {
        val cancelParams = CancelCollectParams(1, 1, listOf(hotelId))
        try {
            val response = DeferredAwaiter(async(Dispatchers.IO + B_2.b()) {
                postCancelCollect("api/hotel/user/favorites/batch", null) {
                    json(GsonUtils.toJson2(cancelParams))
                }
            })
            val data = response.await()
            // Only code 200 counts as success. For example, code 500 with a null message posts
            // FailEntity(500, "Null data!").
            if (data.code == 200) {
                cancelCollectResult.postValue(true)
            } else {
                cancelCollectFailure.postValue(FailEntity(data.code, data.message ?: "Null data!"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Every exception becomes code -1, including a ConvertException from the helper. Its
            // message is used, or the fixed fallback text when the message is null.
            cancelCollectFailure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
        }
    }
}

private suspend fun
        CoroutineScope.postCancelCollect(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null,
): EmptyBody {
    val request = a_2.c(this)
    request.setPath(path)
    request.method = Method.POST
    a_2.A(this.coroutineContext, v_2.a, request, tag)
    // The block runs after the path and method are set, so it can add the JSON body. It runs
    // before the interceptors, so they see that body.
    block?.invoke(request)
    // One pass per registered request interceptor
    NetworkConfig.requestInterceptorList.forEach {
        it.intercept(request)
    }
    val response = a_2.r(request, a_2.p(EmptyBody::class.java, request.okHttpRequest, request))
    try {
        // Cancellation and network exceptions pass through unchanged. Any other converter failure
        // is wrapped in a ConvertException that keeps the response.
        return response.request.converter().convert(response, typeOf<EmptyBody>()) as EmptyBody
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }
}
