/*
 * Copies three string route parameters (htNavBar, title and url) into an HTWebViewActivity. It
 * gets each value by asking every parser in TheRouter.parserList for it. Any object that is not an
 * HTWebViewActivity is left untouched.
 */
package com.obsato.web

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

/**
 * 为 [HTWebViewActivity] 注入路由参数
 */
@Keep
object HTWebViewActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG = "Created by routerdev, and KSP Version is 1.3.0."

    @JvmStatic
    val THEROUTER_APT_VERSION = "1.3.0"


    /**
     * Parsers are tried in list order, and each non-null result overwrites the field. So if two
     * parsers both return a value, the later one wins. A field that no parser supplies keeps its
     * previous value.
     */
    @JvmStatic
    fun autowiredInject(obj: Any) {
        if (obj !is com.obsato.web.HTWebViewActivity) {
            return
        }

        val activity = obj
        TheRouter.parserList.forEach { resolver ->
            try {
                val rawValue = resolver.parse<Any?>("kotlin.String", activity, AutowiredItem("kotlin.String", "htNavBar", 0, "", "com.obsato.web.HTWebViewActivity", "htNavBar", false, "No desc."))
                if (rawValue != null) {
                    activity.htNavBar = (rawValue as kotlin.String)
                } 
            } catch (e: Exception) {
            }            
            try {
                val rawValue = resolver.parse<Any?>("kotlin.String", activity, AutowiredItem("kotlin.String", "title", 0, "", "com.obsato.web.HTWebViewActivity", "title", false, "No desc."))
                if (rawValue != null) {
                    activity.title = (rawValue as kotlin.String)
                } 
            } catch (e: Exception) {
            }            
            try {
                val rawValue = resolver.parse<Any?>("kotlin.String", activity, AutowiredItem("kotlin.String", "url", 0, "", "com.obsato.web.HTWebViewActivity", "url", false, "No desc."))
                if (rawValue != null) {
                    activity.url = (rawValue as kotlin.String)
                } 
            } catch (e: Exception) {
            }
        }
    }

}
