/*
 * Passes each uncaught exception and its thread to the shared provider, if one is set.
 */
package app.config

/**
 * 全局捕获未处理异常
 */
class UncaughtCrashHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        Globals.sharedProvider?.reportCaughtException(thread, ex)
    }
}
