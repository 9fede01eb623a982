/*
 * Coroutine entry points for HTTP calls. Post and Get build a request, record the reified response
 * type, let the caller's block set params, and run executeRequest inside requestAsync.
 * requestAsync starts that work on Dispatchers.IO under a SupervisorJob that is a child of the
 * caller's Job: cancelling the caller cancels the request, while a failed request reaches the
 * caller only through await. executeRequest applies the registered interceptors, executes the call
 * and converts the response.
 */
package com.obsato.network

import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.internal.NetDeferred
import com.obsato.network.request.BaseRequest
import com.obsato.network.request.BodyRequest
import com.obsato.network.request.Method
import com.obsato.network.request.UrlRequest
import com.obsato.network.request.converter
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 异步POST请求，响应解析为M
 * @param path 完整地址或相对NetworkConfig.baseUrl的路径
 * @param tag 请求标签
 * @param block 设置请求体、参数
 */
inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = requestAsync {
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.tag(tag)
    // Stored as a request tag so the converter can read it back through getKType; the same type is
    // also passed straight to executeRequest.
    request.setKType(typeOf<M>())
    // The block runs after path, method and tags are set, so it can still override any of them,
    // for example by calling setPath again.
    block?.invoke(request)
    executeRequest(request, typeOf<M>()) as M
}

/**
 * 异步GET请求，响应解析为M
 * @param path 完整地址或相对NetworkConfig.baseUrl的路径
 * @param tag 请求标签
 * @param block 设置参数
 */
inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = requestAsync {
    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    request.tag(tag)
    request.setKType(typeOf<M>())
    block?.invoke(request)
    executeRequest(request, typeOf<M>()) as M
}

/**
 * 在IO线程执行请求：随调用方作用域取消，请求失败不取消调用方作用域（异常由await抛出）
 */
@PublishedApi
internal fun <M> CoroutineScope.requestAsync(block: suspend CoroutineScope.() -> M): Deferred<M> {
    // Parenting the supervisor to the caller's Job makes cancellation flow down to the request. If
    // the calling scope has no Job, the supervisor is a root and the request is not cancelled
    // along with that scope.
    val job = SupervisorJob(coroutineContext[Job])
    val deferred = async(Dispatchers.IO + job, block = block)
    // 请求结束后job随之结束，调用方作用域不会一直等它
    job.complete()
    // The wrapper's await delegates to the inner Deferred, so a failure is rethrown to whoever
    // awaits.
    return NetDeferred(deferred)
}

/**
 * 依次执行请求拦截器，发出请求并用请求的转换器解析响应
 */
@PublishedApi
internal suspend fun executeRequest(request: BaseRequest, type: KType): Any? {
    // Interceptors run in list order on the IO thread, before the OkHttp request is built, so they
    // can still change headers, params or the path.
    NetworkConfig.requestInterceptorList.forEach { it.intercept(request) }
    val response = request.execute()
    try {
        // The converter comes back from the built request's tag, falling back to
        // NetworkConfig.converter when none is tagged.
        return response.request.converter().convert(response, type)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, message = "An unexpected error occurred in the converter", cause = e)
    }
}
