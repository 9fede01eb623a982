/*
 * Builds a POST request for the user's customized trip order list on the IO dispatcher. It
 * serializes the params to a JSON body and runs every registered request interceptor, then
 * executes the request and converts the response into a TourOrderEntity.
 */
package com.obsato.order.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.request.Method
import com.obsato.network.request.converter
import com.obsato.order.entity.TourOrderEntity
import com.obsato.order.entity.TourOrderParams
import com.obsato.utils.GsonUtils
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.B_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.v_2

/**
 * API: Get tour orders.
 *
 */
fun CoroutineScope.requestTourOrderListAsync(
    params: TourOrderParams,
): Deferred<TourOrderEntity> {
    return async(Dispatchers.IO + B_2.b()) {
        val request = a_2.c(this).apply {
            setPath("api/hotel/order/getUserCustomizedTripOrderList")
            method = Method.POST
            a_2.A(this@async.coroutineContext, v_2.a, this, null)
            json(GsonUtils.toJson(params))
            // Interceptors run after the path, method and body are set, so they see the finished
            // request.
            NetworkConfig.requestInterceptorList.forEach {
                it.intercept(this)
            }
        }
        val response = a_2.r(request, a_2.p(TourOrderEntity::class.java, request.okHttpRequest, request))
        // Cancellation and network exceptions are rethrown as they are, so cancellation and
        // transport errors keep their type. Any other failure in the converter is wrapped in a
        // ConvertException that carries the response.
        try {
            response.request.converter().convert(response, typeOf<TourOrderEntity>()) as TourOrderEntity
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetworkException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
        }
    }
}
