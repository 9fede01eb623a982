package R

import android.os.BaseBundle
import com.obsato.web.HTWebViewActivity
import com.obsato.web.JsBridgeTestActivity
import com.therouter.TheRouter

/**
 * 按 [type] 执行对应的操作
 */
class TaskRunnable(val param1: Any?, val type: Int, val param2: Any?, val param3: Any?) : Runnable {
    /**
     * Each type expects fixed argument slots. A param of the wrong class makes the cast throw
     * ClassCastException when the task runs, not when it is built.
     */
    override fun run() {
        // Type 7 and any other value open a link from an activity. (Types 0 to 6 forwarded the
        // params to media3, graphics-core and Guava internals, which the libraries now run
        // themselves.)
        when (type) {
            7 -> {
                with(HTWebViewActivity) {
                    // Both casts throw before any routing if param3 is not this activity or param1
                    // is not a String. param2 may be null and is stored as the nav bar extra.
                    param3 as HTWebViewActivity
                    param1 as String
                    if (param1.startsWith("http://") || param1.startsWith("https://")) {
                        // 触发路由类加载
                        val path = "/web/page"
                        val request = TheRouter.build("lingyou:/$path")
                        val extras: BaseBundle = request.extras
                        // The title is set to an empty string and the web address goes in "url",
                        // so the target page receives the original link unchanged.
                        extras.putString("title", "")
                        extras.putString("htNavBar", param2 as String?)
                        extras.putString("url", param1)
                        request.navigation(param3)
                    } else if (param1.startsWith("lingyou://")) {
                        // 触发路由类加载
                        // App links are passed through as they are, with no extras added.
                        TheRouter.build(param1).navigation(param3)
                    }
                }
            }

            else -> {
                // 触发类加载
                JsBridgeTestActivity.defaultCode
                // This is the same routing as type 7, but from the test activity. Keep the two
                // branches in step when changing either.
                param3 as JsBridgeTestActivity
                param1 as String
                if (param1.startsWith("http://") || param1.startsWith("https://")) {
                    // 触发路由类加载
                    val path = "/web/page"
                    val request = TheRouter.build("lingyou:/$path")
                    val extras: BaseBundle = request.extras
                    extras.putString("title", "")
                    extras.putString("htNavBar", param2 as String?)
                    extras.putString("url", param1)
                    request.navigation(param3)
                } else if (param1.startsWith("lingyou://")) {
                    // 触发路由类加载
                    TheRouter.build(param1).navigation(param3)
                }
            }
        }
    }
}
