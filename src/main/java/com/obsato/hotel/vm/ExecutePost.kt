/*
 * Builds a POST request in the calling coroutine scope and obtains its response through the a_2
 * helpers. The result is converted to CitySearchEntity. The optional block edits the request
 * first, and every registered interceptor runs after it.
 */
package com.obsato.hotel.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.hotel.entity.CitySearchEntity
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.request.BodyRequest
import com.obsato.network.request.Method
import com.obsato.network.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.v_2

// 构建并执行 POST 请求，结果转换为 CitySearchEntity
internal suspend fun CoroutineScope.executePost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): CitySearchEntity {
    val request = a_2.c(this)
    request.setPath(path)
    request.method = Method.POST
    a_2.A(coroutineContext, v_2.a, request, tag)
    // The block runs before the interceptors, so an interceptor sees the block's settings and can
    // override them.
    block?.invoke(request)
    NetworkConfig.requestInterceptorList.forEach { it.intercept(request) }
    val response = a_2.r(request, a_2.p(CitySearchEntity::class.java, request.okHttpRequest, request))
    try {
        return response.request.converter().convert(response, typeOf<CitySearchEntity>()) as CitySearchEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        // Any other converter failure is wrapped in ConvertException together with the response.
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }
}
