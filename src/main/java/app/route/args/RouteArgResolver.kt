/*
 * Produces a value for an autowired field of a BaseActivity, using a strategy picked by kind: none
 * for 0, TheRouter's DefaultObjectParser for 1, a TheRouter.get lookup for 2, and otherwise a
 * checked read of the intent extra under spec.key.
 */
package app.route.args

import android.os.Parcelable
import com.obsato.base.BaseActivity
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import com.therouter.router.autowired.DefaultObjectParser
import java.io.Serializable

class RouteArgResolver(val kind: Int) {
    fun resolveExtra(host: BaseActivity, spec: AutowiredItem): Any? {
        when (kind) {
            0 -> {
                return null
            }

            1 -> {
                // TheRouter's object parser: the navigator's object argument under the key, taken once.
                return DefaultObjectParser().parse<Any?>("kotlin.String", host, spec)
            }

            2 -> {
                return try {
                    // Any exception from the class lookup or TheRouter.get, such as a class not
                    // found, results in null.
                    TheRouter.get(Class.forName("kotlin.String"))
                } catch (e: Exception) {
                    null
                }
            }

            else -> {
                // A missing intent, missing extras or a null value under the key all end in null.
                val extra = host.intent?.extras?.get(spec.key) ?: return null
                if (com.bumptech.glide.d.u0(extra.javaClass.name) == com.bumptech.glide.d.u0("kotlin.String")) {
                    return extra
                }
                if (extra.javaClass.name == "java.lang.String" || extra.javaClass.name == "kotlin.String") {
                    try {
                        extra.toString()
                        return null
                    } catch (e: NumberFormatException) {
                    }
                }
                // A value that is neither Serializable nor Parcelable is returned only when its
                // class name contains '$' and d.f0 gives a class with that name or a supertype of
                // it. Serializable or Parcelable extras skip this block and are returned.
                if ((extra is Serializable).not() && (extra is Parcelable).not()) {
                    if (extra.javaClass.name.contains('$')) {
                        com.bumptech.glide.d.f0("kotlin.String")?.let {
                            if (it.name == extra.javaClass.name) {
                                return extra
                            }
                        }
                        com.bumptech.glide.d.f0("kotlin.String")?.let {
                            if (it.isAssignableFrom(extra.javaClass)) {
                                return extra
                            }
                        }
                    }
                    return null
                }
                return extra
            }
        }
    }
}
