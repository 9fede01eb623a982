/*
 * Loads hotel sort options. fetchSortList runs executeSortGet on Dispatchers.IO and waits for it.
 * It then posts the data's sort value to districtListResult, or a FailEntity to
 * hotelBookingResult. executeSortGet builds a GET request with no block, lets the interceptors
 * modify it, and converts the response to HotelSortEntity.
 */
package com.obsato.hotel.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelSortEntity
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.internal.DeferredAwaiter
import com.obsato.network.request.Method
import com.obsato.network.request.UrlRequest
import com.obsato.network.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.v_2

// 获取排序数据
internal suspend fun HotelViewModel.fetchSortList() =
    coroutineScope {
        try {
            val response = DeferredAwaiter(async(Dispatchers.IO + SupervisorJob()) {
                // Both tag and block are null, so the request carries only the path plus whatever
                // the interceptors add.
                executeSortGet("api/hotel/search/metadata/v1", null, null)
            }).await()
            // Three conditions must hold: code 200, non-null data and non-null sort. For example,
            // code 200 with data whose sort is null is posted as a failure.
            if (response.code == 200 && response.data != null && response.data!!.sort != null) districtListResult.postValue(response.data!!.sort!!)
            else hotelBookingResult.postValue(FailEntity(response.code, response.message.let {
                it ?: "Null data!"
            }))
        } catch (e: Exception) {
            // Any Exception from the request or conversion is posted with code -1, or "Network
            // anomaly!" when it has no message.
            e.printStackTrace()
            hotelBookingResult.postValue(FailEntity(-1, e.message.let { it ?: "Network anomaly!" }))
        }
    }

// 构建并执行 GET 请求，结果转换为 HotelSortEntity
private suspend fun CoroutineScope.executeSortGet(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): HotelSortEntity {
    val request = a_2.d(this)
    request.setPath(path)
    request.method = Method.GET
    a_2.B(coroutineContext, v_2.a, request, tag)
    block?.invoke(request)
    // The interceptors run last, just before the request is sent.
    NetworkConfig.requestInterceptorList.forEach { it.intercept(request) }
    val response = a_2.s(request, a_2.q(HotelSortEntity::class.java, request.okHttpRequest, request))
    try {
        return response.request.converter().convert(response, typeOf<HotelSortEntity>()) as HotelSortEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }
}
