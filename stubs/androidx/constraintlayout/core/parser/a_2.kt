// Stand-in for the minified internals of the app's request pipeline (drake-Net-style) that the
// request helpers inline, written from its callers: c/d make the request, A/B give it the
// coroutine's group and the tag, p/q tag the response type and build the OkHttp request, r/s send
// it. Not constraintlayout API.
package androidx.constraintlayout.core.parser

import com.obsato.network.request.BaseRequest
import com.obsato.network.request.BodyRequest
import com.obsato.network.request.UrlRequest
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object a_2 {

    /** 新的POST请求 */
    @JvmStatic
    fun c(scope: CoroutineScope): BodyRequest = BodyRequest()

    /** 新的GET请求 */
    @JvmStatic
    fun d(scope: CoroutineScope): UrlRequest = UrlRequest()

    /** 协程上下文中key对应的元素作为请求的分组，tag作为请求标签 */
    @JvmStatic
    fun A(context: CoroutineContext, key: CoroutineContext.Key<*>, request: BaseRequest, tag: Any?) {
        context[key]?.let { request.okHttpRequest.tag(CoroutineContext.Element::class.java, it) }
        request.tag(tag)
    }

    @JvmStatic
    fun B(context: CoroutineContext, key: CoroutineContext.Key<*>, request: BaseRequest, tag: Any?) =
        A(context, key, request, tag)

    /** 写入响应要解析成的类型（转换器由Request.getKType()读取），构建OkHttp请求 */
    inline fun <reified T : Any> p(type: Class<T>, builder: Request.Builder, request: BaseRequest): Request {
        builder.tag(KType::class.java, typeOf<T>())
        return request.buildRequest()
    }

    inline fun <reified T : Any> q(type: Class<T>, builder: Request.Builder, request: BaseRequest): Request =
        p(type, builder, request)

    /** 用请求的OkHttpClient发出okHttpRequest，协程取消时同时取消请求 */
    @JvmStatic
    suspend fun r(request: BaseRequest, okHttpRequest: Request): Response {
        val call = request.okHttpClient.newCall(okHttpRequest)
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    continuation.resume(response) { _, _, _ -> response.close() }
                }
            })
        }
    }

    @JvmStatic
    suspend fun s(request: BaseRequest, okHttpRequest: Request): Response = r(request, okHttpRequest)
}
