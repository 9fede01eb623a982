package com.obsato.web

import androidx.annotation.Keep
import routing.RouteArgument

/**
 * 为 [HTWebViewActivity] 注入路由参数
 */
@Keep
object HTWebViewActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG = "Created by routerdev, and KSP Version is 1.3.0."

    @JvmStatic
    val THEROUTER_APT_VERSION = "1.3.0"


    @JvmStatic
    fun autowiredInject(obj: Any) {
        if (obj !is com.obsato.web.HTWebViewActivity) {
            return
        }

        val activity = obj
        com.therouter.c_2.a.forEach { resolver ->
            try {
                val rawValue = resolver.resolveExtra(activity, RouteArgument("htNavBar", "com.obsato.web.HTWebViewActivity", "htNavBar"))
                if (rawValue != null) {
                    activity.htNavBar = (rawValue as kotlin.String)
                } 
            } catch (e: Exception) {
            }            
            try {
                val rawValue = resolver.resolveExtra(activity, RouteArgument("title", "com.obsato.web.HTWebViewActivity", "title"))
                if (rawValue != null) {
                    activity.setTitle(rawValue as kotlin.String)
                } 
            } catch (e: Exception) {
            }            
            try {
                val rawValue = resolver.resolveExtra(activity, RouteArgument("url", "com.obsato.web.HTWebViewActivity", "url"))
                if (rawValue != null) {
                    activity.url = (rawValue as kotlin.String)
                } 
            } catch (e: Exception) {
            }
        }
    }

}
