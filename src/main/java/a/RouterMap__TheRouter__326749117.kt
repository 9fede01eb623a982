/*
 * Registers the two web paths with TheRouter, each mapped to an activity class name. init, called
 * through IRouterMapAPT, only runs the static addRoute, so registration is the same from an
 * instance or from Java code calling the @JvmStatic method. addRoute adds one RouteItem per path.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__326749117 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }
    companion object {

        @JvmStatic
        fun addRoute() {
            addRouteItem(
                RouteItem(
                    "lingyou://web/bridge",
                    "com.obsato.web.JsBridgeTestActivity",
                    "",
                    ""
                )
            )
            addRouteItem(
                RouteItem(
                    "lingyou://web/page",
                    "com.obsato.web.HTWebViewActivity",
                    "",
                    ""
                )
            )
        }

        const val THEROUTER_APT_VERSION = "1.3.0"

        const val TAG = "Created by routerdev, and KSP Version is " + THEROUTER_APT_VERSION + "."

        /**
         * Holds the same two paths as a JSON array, each entry with an empty action and
         * description and no params.
         */
        const val ROUTERMAP0 = "[{\"path\":\"lingyou://web/bridge\",\"className\":\"com.hongtu.web.JsBridgeTestActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"lingyou://web/page\",\"className\":\"com.hongtu.web.HTWebViewActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val COUNT = 1
    }
}
