package app.config

import android.os.Looper
import com.obsato.aitour.keepcrash.GlobalCrashKeepException
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler

class CrashLooperTask(
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // 主线程异常后上报并重新进入消息循环，遇到 GlobalCrashKeepException 时退出
            0 -> {
                // Each pass re-enters Looper.loop() after a throw, so the main thread keeps
                // handling messages instead of dying.
                while (true) {
                    try {
                        // Looper.loop() returns normally only once the looper has quit (never for
                        // the main looper on a device; a test host quits it at teardown): the task
                        // ends then instead of re-entering a loop that has nothing left to run.
                        Looper.loop()
                        return

                    } catch (e: Throwable) {
                        // GlobalCrashKeepException is the only way out; any other throwable is
                        // reported and swallowed.
                        if (e is GlobalCrashKeepException) {
                            return
                        }
                        Globals.sharedProvider?.reportCaughtException(Looper.getMainLooper().thread, e)
                    }
                }
            }

            else -> {
                NativeCrashHandler.d().b(21, "true")
            }
        }
    }
}
