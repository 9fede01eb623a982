package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.b_2
import com.therouter.router.i_2

@Keep
class RouterMap__TheRouter__543641166 : b_2 {
    override fun init() {
        addRoute()
    }
    companion object {

        @JvmStatic
        fun addRoute() {
            // LoginRouteInterceptor redirects to this path, so renaming it needs a matching change
            // there.
            i_2.a(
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

        /**
         * Must match the path and class name registered in addRoute.
         */
        const val ROUTERMAP0 = "[{\"path\":\"lingyou://account/login\",\"className\":\"com.hongtu.login.LoginRegisterActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        const val COUNT = 1
    }
}
