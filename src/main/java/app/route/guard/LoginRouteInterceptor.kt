/*
 * Redirects routes that need login. When a route's extras set needLogin to true and the user is
 * not authenticated, or no LoginService loads, it returns the login route with the original stored
 * under originRoute. Other routes, including null, pass through.
 */
package app.route.guard

import login.LoginService
import app.text.StringHelper
import com.therouter.router.RouteItem
import com.therouter.router.matchRouteMap

/**登录校验*/
object LoginRouteInterceptor {
    @JvmStatic
    fun redirectToLoginIfNeeded(routeItem: RouteItem?): RouteItem? {
        val isAuthenticated : Boolean? =
            if (StringHelper.loadService(LoginService::class.java, "load(...)") != null) LoginService.isAuthenticated() else null
        routeItem?.getExtras()?.let {
            if (it.getString("needLogin", "false") == "true" && isAuthenticated != true) {
                val loginRoute = matchRouteMap("lingyou://account/login")
                loginRoute?.getExtras()?.putParcelable("originRoute", routeItem)
                return loginRoute
            }
        }
        return routeItem
    }
}
