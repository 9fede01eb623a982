package com.obsato.home.outer

import androidx.annotation.Keep
import argument.RouteArgument
import java.util.LinkedList
import app.route.args.RouteArgResolver

@Keep
object CarRentalActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by jdoe, and KSP Version is 1.3.0."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.3.0"

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun autowiredInject(obj: Any) {
        if (obj !is CarRentalActivity) {
            return
        }
        for (resolver in com.therouter.c_2.a as LinkedList<RouteArgResolver>) {
            try {
                val title =
                    resolver.resolveExtra(obj, RouteArgument("title", "com.obsato.home.outer.CarRentalActivity", "title"))
                    as java.lang.String?
                if (title != null) {
                    obj.title = title.toString()
                }
            } catch (_: Exception) {
            }
            try {
                val url =
                    resolver.resolveExtra(obj, RouteArgument("url", "com.obsato.home.outer.CarRentalActivity", "url"))
                    as java.lang.String?
                if (url != null) {
                    obj.url = url.toString()
                }
            } catch (_: Exception) {
            }
        }
    }
}
