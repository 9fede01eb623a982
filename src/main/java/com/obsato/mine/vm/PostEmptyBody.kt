/*
 * Builds a POST request for the given path, lets the caller's block and then each registered
 * interceptor adjust it, executes it and converts the response into an EmptyBody. Errors from
 * execution propagate unchanged. Only converter failures are sorted: cancellation and
 * NetworkException pass through, and anything else becomes a ConvertException that carries the
 * response.
 */
package com.obsato.mine.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.mine.entity.EmptyBody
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

/**
 * 发起一个[Method.POST] 网络请求，并返回 [EmptyBody] 响应。
 *
 * @param path 请求的路径。
 * @param tag 网络请求的标签。
 * @param block 可选的回调函数，在请求发送前被调用，用于进一步配置请求。
 * @return 转换得到的 [EmptyBody] 实例。
 * @throws NetworkException 如果发生网络错误。
 * @throws ConvertException 如果在将响应体转换为 [EmptyBody] 时出错。
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend inline fun CoroutineScope.postEmptyBody(
    path:String,
    tag:Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null,
):EmptyBody  {
    val request = a_2.c(this).apply {
        setPath(path)
        method = Method.POST
        // 将协程上下文与标签传给请求
        a_2.A(this@postEmptyBody.coroutineContext, v_2.a, this, tag)
        // Runs after path, method and tag are set, so the caller can override any of them; a null
        // block keeps those defaults.
        block?.invoke(this)
    }
    // Interceptors run after the caller's block and in list order, so each one sees, and may
    // change, the final configuration before execution.
    NetworkConfig.requestInterceptorList.forEach {
        it.intercept(request)
    }
    // 执行请求并获取响应
    val response: Response = a_2.r(request, a_2.p(EmptyBody::class.java, request.okHttpRequest, request))
    return try {
        response.request.converter().convert(response, typeOf<EmptyBody>().javaType) as EmptyBody
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }

}
