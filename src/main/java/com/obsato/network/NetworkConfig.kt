/*
 * Holds process-wide network settings and the shared OkHttpClient. Both initialize overloads set
 * baseUrl, store the context when one is given and build a client through OkHttpConfigurer.
 * Assigning okHttpClient runs its setter, which adds NetOkHttpInterceptor when it is missing and
 * derives forceCache from the client's cache. The lambda overload adds SecureInterceptor before
 * the caller's config runs, so it comes ahead of interceptors added there. The Builder overload
 * uses the caller's builder as it is.
 */
package com.obsato.network

import android.annotation.SuppressLint
import android.content.Context
import diskcache.DiskCache
import client.OkHttpConfigurer
import com.obsato.network.interceptor.NetOkHttpInterceptor
import com.obsato.network.interceptor.RequestInterceptor
import com.obsato.network.interceptor.SecureInterceptor
import convert.DefaultConverter
import convert.ResponseConverter
import handler.DefaultDialogFactory
import handler.DefaultErrorHandler
import handler.DialogFactory
import handler.ErrorHandler
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.OkHttpClient.Builder
import okhttp3.OkHttpUtils

@SuppressLint("StaticFieldLeak")
object NetworkConfig {
    /**
     * Reading this before any initialize call that passed a non-null context throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
    internal var forceCache: DiskCache? = null
    var isDebug: Boolean = false
    @Volatile
    var baseUrl: String = ""
    var converter: ResponseConverter = DefaultConverter
    var errorHandler: ErrorHandler = DefaultErrorHandler
    var dialogFactory: DialogFactory = DefaultDialogFactory
    /**
     * Calls are held weakly, so entries don't keep finished calls alive, and the concurrent queue
     * can be used from several threads without locking.
     */
    val runningCalls = ConcurrentLinkedQueue<WeakReference<Call>>()
    val requestInterceptorList = mutableListOf<RequestInterceptor>()

    fun initialize(host: String = "", context: Context? = null, isEncrypt: Boolean = true, config: Builder.() -> Unit = {}) {
        baseUrl = host
        if (context != null) applicationContext = context
        okHttpClient = OkHttpClient.Builder().apply {
            addInterceptor(SecureInterceptor(isEncrypt))
            // config runs after SecureInterceptor is added and before OkHttpConfigurer, so the
            // configurer sees the caller's settings.
            config()
            OkHttpConfigurer.configure(this)
        }.build()
    }

    fun initialize(host: String = "", context: Context? = null, config: Builder) {
        baseUrl = host
        if (context != null) applicationContext = context
        OkHttpConfigurer.configure(config)
        okHttpClient = config.build()
    }

    /**
     * The initializer writes the backing field directly. This default client therefore lacks
     * NetOkHttpInterceptor, and forceCache stays null until a client is assigned.
     */
    var okHttpClient: OkHttpClient = Builder().apply { OkHttpConfigurer.configure(this) }.build()
        set(value) {
            // The contains check keeps the setter from adding NetOkHttpInterceptor a second time.
            field = if (value.interceptors.contains(NetOkHttpInterceptor)) {
                value
            } else {
                value.newBuilder().addInterceptor(NetOkHttpInterceptor).build()
            }
            val cache = field.cache
            // A client without a cache sets forceCache back to null.
            forceCache = cache?.let { DiskCache(OkHttpUtils.diskLruCache(it)) }
        }

}
