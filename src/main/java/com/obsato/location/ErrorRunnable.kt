/*
 * Main-thread Runnable that reports one of three engine errors, all with code 10002, chosen by
 * type.
 */
package com.obsato.location

/**
 * 在主线程回调定位错误
 */
internal class ErrorRunnable(
    val engine: LocationEngine2,
    val what: Int,
    val type: Int
) : Runnable {
    companion object {
        const val INVALID_MESSAGE = 5
        const val INVALID_OBJECT = 6
        const val NO_LOCATION = 7
    }

    override fun run() {
        when (type) {
            INVALID_MESSAGE -> runCatching {
                engine.notifyError("invalid message type", what, 10002, false)
            }

            INVALID_OBJECT -> runCatching {
                engine.notifyError("invalid message object", what, 10002, false)
            }

            else -> runCatching {
                // Any other type, NO_LOCATION included, reports no location with the last flag
                // true, unlike the two invalid-message errors.
                engine.notifyError("no location", what, 10002, true)
            }
        }
    }
}
