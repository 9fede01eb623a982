/*
 * Joins TheRouter as an Interceptor whose interception hands out nothing, returning null for any
 * class. Its flow-task hook registers an action interceptor instead. initFlowTask calls the static
 * addFlowTask, which builds an UpdateVersionActionInterceptor and attaches it to the
 * update-version action path by calling TheRouter.addActionInterceptor inside executeInMainThread.
 */
package a

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import com.obsato.mine.action.UpdateVersionActionInterceptor
import com.therouter.TheRouter
import com.therouter.executeInMainThread
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__982597798 : Interceptor {

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(target: Class<T>?, vararg datas: Any?): T? {

        return null
    }

    override fun initFlowTask(
        context: Context,
        digraph: Digraph,
    ) {
        addFlowTask(context, digraph)
    }

    companion object {

        /**
         * An empty JSON object, so this provider declares no flow tasks for the digraph.
         */
        const val FLOW_TASK_JSON =
            "{}"

        const val THEROUTER_APT_VERSION = "1.3.0"

        const val TAG = "Created by routerdev, and KSP Version is " + THEROUTER_APT_VERSION + "."

        @JvmStatic
        fun addFlowTask(context: Context, digraph: Digraph) {
            val register = UpdateVersionActionInterceptor()
            val interceptors = TheRouter.parserList
            val path = "lingyou://update/version"
            if (TextUtils.isEmpty(path)) {
                return
            }
            executeInMainThread { TheRouter.addActionInterceptor(path, register) }
        }
    }
}
