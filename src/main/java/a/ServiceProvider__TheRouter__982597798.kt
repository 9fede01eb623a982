package a

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import app.task2.FlowDigraph
import com.obsato.mine.action.UpdateVersionActionInterceptor
import com.therouter.g_2
import com.therouter.inject.c_2

@Keep
class ServiceProvider__TheRouter__982597798 : c_2 {

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(target: Class<T>, vararg datas: Any?): T? {

        // Always returns null, so no service is supplied for any target.
        return null
    }

    override fun initFlowTask(
        context: Context,
        digraph: FlowDigraph,
    ) {
        addFlowTask(context, digraph)
    }

    companion object {

        /**
         * An empty object: this provider declares no flow tasks here.
         */
        const val FLOW_TASK_JSON =
            "{}"

        const val THEROUTER_APT_VERSION = "1.3.0"

        const val TAG = "Created by routerdev, and KSP Version is " + THEROUTER_APT_VERSION + "."

        @JvmStatic
        fun addFlowTask(context: Context, digraph: FlowDigraph) {
            // A new UpdateVersionActionInterceptor is created on each addFlowTask call and tied to
            // the update path.
            val register = UpdateVersionActionInterceptor()
            val interceptors = com.therouter.c_2.a
            val actions = com.therouter.router.action.a_2.a
            val path = "lingyou://update/version"
            // The path is a non-empty constant, so this never returns early.
            if (TextUtils.isEmpty(path)) {
                return
            }
            val task = androidx.constraintlayout.motion.widget.a_2(27, path, register)
            g_2.b(task)
        }
    }
}
