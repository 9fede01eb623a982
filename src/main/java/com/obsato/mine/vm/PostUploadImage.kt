/*
 * Builds a POST request for path, applies the caller's block and then every registered
 * interceptor, executes it and converts the response into an UploadImageEntity. Unlike its
 * siblings it is not inline, so block is an ordinary lambda parameter.
 */
package com.obsato.mine.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.mine.entity.UploadImageEntity
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.request.BodyRequest
import com.obsato.network.request.Method
import com.obsato.network.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.v_2
import okhttp3.Response

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.postUploadImage(
    path:String,
    tag:Any? = null,
    block: (BodyRequest.() -> Unit)? = null,
):UploadImageEntity  {
    val request = a_2.c(this).apply {
        setPath(path)
        method = Method.POST
        // 将协程上下文与标签传给请求
        a_2.A(this@postUploadImage.coroutineContext, v_2.a, this, tag)
        // Invoked last inside apply, so the caller can override path or method.
        block?.invoke(this)
    }
    NetworkConfig.requestInterceptorList.forEach {
        it.intercept(request)
    }
    // 执行请求并获取响应
    val response: Response = a_2.r(request, a_2.p(UploadImageEntity::class.java, request.okHttpRequest, request))
    // Only conversion is guarded: cancellation and NetworkException keep their type, and any other
    // Throwable is wrapped in a ConvertException carrying the response.
    return try {
        response.request.converter().convert(response, typeOf<UploadImageEntity>().javaType) as UploadImageEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }

}
