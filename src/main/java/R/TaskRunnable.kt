package R

import android.app.Activity
import android.os.BaseBundle
import androidx.graphics.lowlatency.GLFrontBufferedRenderer
import androidx.graphics.lowlatency.`GLFrontBufferedRenderer$mSurfaceCallbacks$1`
import androidx.graphics.lowlatency.`GLFrontBufferedRenderer$mSurfaceCallbacks$1$requestDraw$eglCallback$1`
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.obsato.web.HTWebViewActivity
import com.obsato.web.JsBridgeTestActivity

/**
 * 按 [type] 执行对应的操作
 */
class TaskRunnable(val param1: Any?, val type: Int, val param2: Any?, val param3: Any?) : Runnable {
    /**
     * Each type expects fixed argument slots. A param of the wrong class makes the cast throw
     * ClassCastException when the task runs, not when it is built.
     */
    override fun run() {
        // Types 0 to 6 only forward the three params, in this order, to a static helper. Type 7
        // and any other value open a link from an activity.
        when (type) {
            0 -> {
                val callback = param1 as ActivityCallback
                ActivityListHandler.handle(param2 as Activity, param3 as List<*>, callback)
            }

            1 -> {
                `GLFrontBufferedRenderer$mSurfaceCallbacks$1`.a(
                    param1 as Runnable,
                    param2 as GLFrontBufferedRenderer<*>,
                    param3 as `GLFrontBufferedRenderer$mSurfaceCallbacks$1$requestDraw$eglCallback$1`,
                )
            }

            2 -> {
                Util.c(
                    param1 as ListenableFuture<*>,
                    param2 as SettableFuture<Any?>,
                    param3 as AsyncFunction<Any?, Any?>,
                )
            }

            3 -> {
                Util.a(
                    param1 as SettableFuture<*>,
                    param2 as Runnable,
                    param3,
                )
            }

            4 -> {
                AudioRendererEventListener.EventDispatcher.h(
                    param1 as AudioRendererEventListener.EventDispatcher,
                    param2 as Format,
                    param3 as DecoderReuseEvaluation?,
                )
            }

            5 -> {
                DrmSessionEventListener.EventDispatcher.e(
                    param1 as DrmSessionEventListener.EventDispatcher,
                    param2 as DrmSessionEventListener,
                    param3 as Exception,
                )
            }

            6 -> {
                BasePreloadManager.c(
                    param1 as BasePreloadManager<*>,
                    param2 as PreloadException,
                    param3 as MediaSource,
                )
            }

            7 -> {
                with(HTWebViewActivity) {
                    // Both casts throw before any routing if param3 is not this activity or param1
                    // is not a String. param2 may be null and is stored as the nav bar extra.
                    param3 as HTWebViewActivity
                    param1 as String
                    if (param1.startsWith("http://") || param1.startsWith("https://")) {
                        // 触发路由类加载
                        com.therouter.c_2.a
                        val path = "/web/page"
                        val request = com.therouter.router.c_2("lingyou:/$path")
                        val extras: BaseBundle = request.c
                        // The title is set to an empty string and the web address goes in "url",
                        // so the target page receives the original link unchanged.
                        extras.putString("title", "")
                        extras.putString("htNavBar", param2 as String?)
                        extras.putString("url", param1)
                        com.therouter.router.c_2.g(request, param3, 2)
                    } else if (param1.startsWith("lingyou://")) {
                        // 触发路由类加载
                        com.therouter.c_2.a
                        // App links are passed through as they are, with no extras added.
                        com.therouter.router.c_2.g(com.therouter.router.c_2(param1), param3, 2)
                    }
                }
            }

            else -> {
                // 触发类加载
                JsBridgeTestActivity.code
                // This is the same routing as type 7, but from the test activity. Keep the two
                // branches in step when changing either.
                param3 as JsBridgeTestActivity
                param1 as String
                if (param1.startsWith("http://") || param1.startsWith("https://")) {
                    // 触发路由类加载
                    com.therouter.c_2.a
                    val path = "/web/page"
                    val request = com.therouter.router.c_2("lingyou:/$path")
                    val extras: BaseBundle = request.c
                    extras.putString("title", "")
                    extras.putString("htNavBar", param2 as String?)
                    extras.putString("url", param1)
                    com.therouter.router.c_2.g(request, param3, 2)
                } else if (param1.startsWith("lingyou://")) {
                    // 触发路由类加载
                    com.therouter.c_2.a
                    com.therouter.router.c_2.g(com.therouter.router.c_2(param1), param3, 2)
                }
            }
        }
    }
}
