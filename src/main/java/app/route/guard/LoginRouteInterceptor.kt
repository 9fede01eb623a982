package app.route.guard

import app.login.LoginService
import app.text.StringHelper
import com.therouter.router.RouteItem
import com.therouter.router.i_2

/**登录校验*/
object LoginRouteInterceptor {
    @JvmStatic
    fun redirectToLoginIfNeeded(routeItem: RouteItem?): RouteItem? {
        // Null when no LoginService loads, and null is treated as not logged in below.
        val isAuthenticated : Boolean? =
            if (StringHelper.loadService(LoginService::class.java, "load(...)") != null) LoginService.isAuthenticated() else null
        routeItem?.extras?.let {
            // Only a needLogin of "true" redirects; the original route travels along as
            // originRoute.
            if (it.getString("needLogin", "false") == "true" && isAuthenticated != true) {
                val loginRoute = i_2.c("lingyou://account/login")
                loginRoute?.extras?.putParcelable("originRoute", routeItem)
                return loginRoute
            }
        }
        return routeItem
    }
}
