/*
 * Registers the single login path with TheRouter: init defers to the static addRoute, which adds
 * one RouteItem naming the login activity class. LoginRouteInterceptor looks this exact string up
 * with matchRouteMap, so its redirect finds a route only while this path stays registered under
 * it.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__543641166 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }
    companion object {

        @JvmStatic
        fun addRoute() {
            addRouteItem(
                RouteItem(
                    "lingyou://account/login",
                    "com.obsato.login.LoginRegisterActivity",
                    "",
                    ""
                )
            )
        }

        const val THEROUTER_APT_VERSION = "1.3.0"

        const val TAG = "Created by routerdev, and KSP Version is " + THEROUTER_APT_VERSION + "."

        const val ROUTERMAP0 = "[{\"path\":\"lingyou://account/login\",\"className\":\"com.hongtu.login.LoginRegisterActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val COUNT = 1
    }
}
