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
                        while (true) {
                            Looper.loop()
                        }

                    } catch (e: Throwable) {
                        // GlobalCrashKeepException is the only way out; any other throwable is
                        // reported and swallowed.
                        if (e is GlobalCrashKeepException) {
                            return
                        }
                        Globals.crashNotifier?.reportCrash(Looper.getMainLooper().thread, e)
                    }
                }
            }

            else -> {
                NativeCrashHandler.d().b(21, "true")
            }
        }
    }
}
