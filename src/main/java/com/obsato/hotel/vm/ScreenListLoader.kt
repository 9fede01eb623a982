/*
 * Loads a city's filter options. fetchScreenList starts executeScreenGet on Dispatchers.IO and
 * waits for it. It then posts either the response data to payInfoResult or a FailEntity to
 * priceStarListResult. executeScreenGet sets the path and the GET method, applies the block that
 * adds cityId, then the interceptors, and converts the response to HotelScreenEntity.
 */
package com.obsato.hotel.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelScreenEntity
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

// 获取筛选项
internal suspend fun HotelViewModel.fetchScreenList(cityId: String) =
    coroutineScope {
        try {
            // The async runs under its own SupervisorJob, not as a child of this coroutineScope,
            // so its failure does not cancel the scope.
            val response = DeferredAwaiter(async(Dispatchers.IO + SupervisorJob()) {
                executeScreenGet("api/hotel/search/filter/getFilters/v1", null) {
                    // The only query parameter is cityId, added before the interceptors run.
                    param("cityId", cityId)
                }
            }).await()
            // Success needs both code 200 and non-null data. For example, code 200 with null data
            // goes to the failure branch.
            if (response.code == 200 && response.data != null) payInfoResult.postValue(response.data!!)
            else priceStarListResult.postValue(FailEntity(response.code, response.message.let {
                it ?: "Null data!"
            }))
        } catch (e: Exception) {
            // Any Exception, including ConvertException from the converter, ends here and is
            // reported with code -1.
            e.printStackTrace()
            priceStarListResult.postValue(FailEntity(-1, e.message.let {
                it ?: "Network anomaly!"
            }))
        }
    }

// 构建并执行 GET 请求，结果转换为 HotelScreenEntity
private suspend fun CoroutineScope.executeScreenGet(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): HotelScreenEntity {
    val request = a_2.d(this)
    request.setPath(path)
    request.method = Method.GET
    a_2.B(coroutineContext, v_2.a, request, tag)
    // The block runs before the interceptors, so they can still change what it set.
    block?.invoke(request)
    NetworkConfig.requestInterceptorList.forEach { it.intercept(request) }
    val response = a_2.s(request, a_2.q(HotelScreenEntity::class.java, request.okHttpRequest, request))
    try {
        // A converter failure other than cancellation or a NetworkException becomes
        // ConvertException.
        return response.request.converter().convert(response, typeOf<HotelScreenEntity>()) as HotelScreenEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }
}
