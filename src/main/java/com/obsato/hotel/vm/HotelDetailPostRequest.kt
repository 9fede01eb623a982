/*
 * Sends a POST to the given path and returns the response converted to HotelDetailEntity. Setup
 * runs in a fixed order: path and POST method, the caller's body block, then every registered
 * interceptor, so interceptors act on the finished request. Conversion failures are split three
 * ways: cancellation and NetworkException are rethrown untouched, and any other throwable is
 * wrapped in a ConvertException together with the response, so callers can inspect what the server
 * sent.
 */
package com.obsato.hotel.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.hotel.entity.HotelDetailEntity
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.request.BodyRequest
import com.obsato.network.request.Method
import com.obsato.network.request.converter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.v_2
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.hotelDetailPost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): HotelDetailEntity {
    val request = a_2.c(this).apply {
        setPath(path)
        method = Method.POST
        a_2.A(coroutineContext, v_2.a, this, tag)
        block?.invoke(this)
        // Registered interceptors see the request before it is sent
        for (interceptor in NetworkConfig.requestInterceptorList) {
            interceptor.intercept(this)
        }
    }
    val response = a_2.r(request, a_2.p(HotelDetailEntity::class.java, request.okHttpRequest, request))
    return try {
        response.request.converter()
            .convert(response, typeOf<HotelDetailEntity>().javaType) as HotelDetailEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }
}
