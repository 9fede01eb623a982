/*
 * Wraps every call so that the request body reports upload progress, an optional DiskCache answers
 * or stores the response according to the CacheMode tag, and low-level network errors come out as
 * NetworkException subclasses. The cache comes from the request's DiskCache tag, else from
 * NetworkConfig.forceCache. While a call runs, a weak reference to it sits in
 * NetworkConfig.runningCalls. It is removed when the wrapped response body signals its callback,
 * or in the finally block when no body came back or an exception was thrown.
 */
package com.obsato.network.interceptor

import com.obsato.network.NetworkConfig
import com.obsato.network.body.toNetRequestBody
import com.obsato.network.body.toNetResponseBody
import com.obsato.network.cache.CacheMode
import com.obsato.network.exception.HttpFailureException
import com.obsato.network.exception.NetConnectException
import com.obsato.network.exception.NetSocketTimeoutException
import com.obsato.network.exception.NetUnknownHostException
import com.obsato.network.exception.NetworkException
import com.obsato.network.exception.NoCacheException
import com.obsato.network.tag.NetTag
import diskcache.DiskCache
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

object NetOkHttpInterceptor : Interceptor {
    /**
     * Weak references let a finished call be garbage-collected even if its entry is never removed.
     */
    private fun addRunningCall(chain: Interceptor.Chain) {
        NetworkConfig.runningCalls.add(WeakReference(chain.call()))
    }

    private fun removeRunningCall(chain: Interceptor.Chain) {
        // Prunes collected entries on the way and stops at the first entry holding this chain's
        // call, so stale entries after that match stay until a later pass.
        val iterator = NetworkConfig.runningCalls.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val call = next.get()
            when {
                call == null -> iterator.remove()
                call == chain.call() -> {
                    iterator.remove()
                    break
                }
            }
        }
    }

    @Throws(NetworkException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A null body, as on GET, stays null; otherwise the wrapper gets the upload listeners
        // tagged on the original request.
        val newRequestBody = request.body?.toNetRequestBody(request.tag(NetTag.UploadListeners::class.java))

        // A per-request tag wins over the global cache, e.g. no tag plus a set forceCache means
        // the global cache is used.
        val diskCache = request.tag(DiskCache::class.java) ?: NetworkConfig.forceCache
        val mode = request.tag(CacheMode::class.java)

        val builder = request.newBuilder()
        // A cache without a mode skips this and goes to the `else` branch below, so OkHttp's own
        // caching stays in effect there.
        if (diskCache != null && mode != null) {
            // 由DiskCache处理缓存时 禁用OkHttp自带缓存
            builder.cacheControl(CacheControl.Builder()
                    .noCache()
                    .noStore()
                    .build())
        }
        val networkRequest = builder.method(request.method, newRequestBody).build()

        var response: Response? = null
        try {
            // Registered before any cache lookup, so even an ONLY_CACHE hit is tracked until its
            // body finishes.
            addRunningCall(chain)
            response = if (diskCache == null) {
                chain.proceed(networkRequest)
            } else {
                when (mode) {
                    CacheMode.ONLY_CACHE ->
                        diskCache.getCachedResponse(networkRequest)
                                ?: throw NoCacheException(request = networkRequest)

                    // A hit skips the network entirely; a miss fetches and stores the network
                    // response.
                    CacheMode.CACHE_ELSE_NETWORK ->
                        diskCache.getCachedResponse(networkRequest)
                                ?: diskCache.cacheResponse(chain.proceed(networkRequest))

                    // Any exception from the network or from storing falls back to the cache; on a
                    // miss the NoCacheException replaces the original error.
                    CacheMode.NETWORK_ELSE_CACHE ->
                        try {
                            diskCache.cacheResponse(chain.proceed(networkRequest))
                        } catch (e: Exception) {
                            diskCache.getCachedResponse(networkRequest)
                                    ?: throw NoCacheException(request = networkRequest)
                        }

                    CacheMode.ONLY_NETWORK -> diskCache.cacheResponse(chain.proceed(networkRequest))

                    else -> chain.proceed(networkRequest)
                }
            }

            // The callback given to the body wrapper is what removes the call from runningCalls
            // once a body exists.
            response = response.newBuilder()
                    .body(response.body?.toNetResponseBody(networkRequest.tag(NetTag.DownloadListeners::class.java)) {
                        removeRunningCall(chain)
                    })
                    .build()

            return response
        } catch (e: SocketTimeoutException) {
            throw NetSocketTimeoutException(networkRequest, message = e.message, cause = e)
        } catch (e: ConnectException) {
            throw NetConnectException(networkRequest, cause = e)
        } catch (e: UnknownHostException) {
            throw NetUnknownHostException(networkRequest, message = e.message)
        } catch (e: NetworkException) {
            throw e
        } catch (t: Throwable) {
            throw HttpFailureException(networkRequest, cause = t)
        } finally {
            // A non-null body means removal is left to the body callback; otherwise removal
            // happens here, including every exception path.
            if (response?.body == null) {
                removeRunningCall(chain)
            }
        }
    }
}
