/*
 * Main-thread Runnable that reports a "no location" error, code 10002, through the engine, passing
 * the second flag of the request pair.
 */
package com.obsato.location

/**
 * 在主线程回调“无定位”错误
 */
internal class CallbackRunnable(
    val engine: LocationEngine2,
    val what: Int,
    val result: Pair<Boolean, Boolean>,
    val type: Int
) : Runnable {
    companion object {
        const val CACHE_MISS = 0
        const val CACHE_DISABLED = 1
    }

    override fun run() {
        runCatching {
            engine.notifyError("no location", what, 10002, result.second)
        }
    }
}
