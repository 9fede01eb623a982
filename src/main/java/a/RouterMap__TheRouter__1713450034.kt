/*
 * Registers two paths with TheRouter, each naming an activity class. init, the IRouterMapAPT hook,
 * calls the companion's addRoute, which passes one RouteItem per path to addRouteItem in order.
 * The constants hold a version, a tag built from it, and ROUTERMAP0, a JSON array listing the same
 * two paths.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
class RouterMap__TheRouter__1713450034 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }
    companion object {

        @JvmStatic
        fun addRoute() {
            // The two empty strings match the empty action and description that ROUTERMAP0 lists
            // for this path.
            addRouteItem(
                RouteItem(
                    "lingyou://car/rental",
                    "com.obsato.home.outer.CarRentalActivity",
                    "",
                    ""
                )
            )
            addRouteItem(
                RouteItem(
                    "lingyou://home/page",
                    "com.obsato.home.HomePageActivity",
                    "",
                    ""
                )
            )
        }

        const val THEROUTER_APT_VERSION = "1.3.0"

        const val TAG = "Created by routerdev, and KSP Version is " + THEROUTER_APT_VERSION + "."

        const val ROUTERMAP0 = "[{\"path\":\"lingyou://car/rental\",\"className\":\"com.hongtu.home.outer.CarRentalActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"lingyou://home/page\",\"className\":\"com.hongtu.home.HomePageActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val COUNT = 1
    }
}
