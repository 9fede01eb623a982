/*
 * Handler on the engine's looper thread that turns each request message into a main-thread
 * callback, keyed by msg.what. msg.obj must be a Pair of two Booleans: a true first value means
 * the cache is read using the second, and found info goes to notifySuccess while a miss becomes a
 * no-location CallbackRunnable. Malformed objects are reported as ErrorRunnable errors.
 */
package com.obsato.location

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 处理定位请求消息，结果切回主线程回调
 */
class MessageHandler(val engine: LocationEngine2, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val obj = msg.obj
        val what = msg.what
        if (obj is Pair<*, *>) {
            val first = obj.first
            val second = obj.second
            if (first is Boolean && second is Boolean) {
                val result = Pair(first, second)
                // Example: Pair(true, false) reads the cache with false; Pair(false, true) skips
                // the cache and reports no location with true.
                if (result.first) {
                    val info = LocationCache.getLocationInfo(result.second)
                    val str = LocationCache.getLocationString(result.second)
                    // Success depends on info alone; str is forwarded unchecked.
                    if (info != null) {
                        Handler(Looper.getMainLooper()).post {
                            runCatching {
                                engine.notifySuccess(what, result.second, info, str)
                            }
                        }
                    } else {
                        Handler(Looper.getMainLooper()).post(
                            CallbackRunnable(
                                engine,
                                what,
                                result,
                                CallbackRunnable.CACHE_MISS
                            )
                        )
                    }
                } else {
                    Handler(Looper.getMainLooper()).post(
                        CallbackRunnable(
                            engine,
                            what,
                            result,
                            CallbackRunnable.CACHE_DISABLED
                        )
                    )
                }
            } else {
                // Reached by a Pair whose members are not both Boolean, such as Pair(1, true).
                Handler(Looper.getMainLooper()).post(
                    ErrorRunnable(engine, what, ErrorRunnable.INVALID_MESSAGE)
                )
            }
        } else {
            Handler(Looper.getMainLooper()).post(
                ErrorRunnable(engine, what, ErrorRunnable.INVALID_OBJECT)
            )
        }
    }
}
