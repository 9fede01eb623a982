/*
 * Sends a GET to the given path and returns the body converted to HotelDistrictEntity. Path and
 * method are set first, then the caller's block, then each registered interceptor, so interceptors
 * see the caller's parameters before the response is fetched and converted.
 */
package com.obsato.hotel.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.hotel.entity.HotelDistrictEntity
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.request.Method
import com.obsato.network.request.UrlRequest
import com.obsato.network.request.converter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.v_2
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.districtListGet(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): HotelDistrictEntity {
    val request = a_2.d(this).apply {
        setPath(path)
        method = Method.GET
        a_2.B(coroutineContext, v_2.a, this, tag)
        // Runs after path and method are set, so a block can still change them.
        block?.invoke(this)
        // Registered interceptors see the request before it is sent
        for (interceptor in NetworkConfig.requestInterceptorList) {
            interceptor.intercept(this)
        }
    }
    val response = a_2.s(request, a_2.q(HotelDistrictEntity::class.java, request.okHttpRequest, request))
    // Cancellation and NetworkException are rethrown unchanged so callers can tell them apart; any
    // other converter failure is wrapped in a ConvertException that carries the response.
    return try {
        response.request.converter()
            .convert(response, typeOf<HotelDistrictEntity>().javaType) as HotelDistrictEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }
}
