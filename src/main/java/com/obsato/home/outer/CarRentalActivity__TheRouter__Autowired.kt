/*
 * Fills `CarRentalActivity.title` and `url` from route parameters by asking every parser
 * registered with TheRouter. Objects of any other type are ignored. Each field is looked up
 * separately, and an exception from a parser skips only that field for that parser. Because the
 * loop goes through all parsers, a later non-null result overwrites an earlier one.
 */
package com.obsato.home.outer

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object CarRentalActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by jdoe, and KSP Version is 1.3.0."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.3.0"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        if (obj !is CarRentalActivity) {
            return
        }
        // Every resolver is tried in list order. A null result leaves the current field value
        // unchanged.
        for (resolver in TheRouter.parserList) {
            try {
                val title =
                    resolver.parse<Any?>("kotlin.String", obj, AutowiredItem("kotlin.String", "title", 0, "", "com.obsato.home.outer.CarRentalActivity", "title", false, "No desc."))
                    as String?
                if (title != null) {
                    obj.title = title.toString()
                }
            } catch (_: Exception) {
            }
            try {
                val url =
                    resolver.parse<Any?>("kotlin.String", obj, AutowiredItem("kotlin.String", "url", 0, "", "com.obsato.home.outer.CarRentalActivity", "url", false, "No desc."))
                    as String?
                if (url != null) {
                    obj.url = url.toString()
                }
            } catch (_: Exception) {
            }
        }
    }
}
