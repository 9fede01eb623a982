/*
 * Looks up Throwable.addSuppressed by reflection once, when the companion is first loaded, and
 * exposes it as addSuppressedMethod. The scan over Throwable's public methods keeps the first one
 * named addSuppressed that takes exactly one Throwable, and yields null if none matches.
 */
package app.reflect

import java.lang.reflect.Method

/**反射查找 Throwable.addSuppressed*/
abstract class ThrowableSuppressionSupport {

    companion object {
        /**
         * The {@code Throwable.addSuppressed} method, or {@code null} if unavailable.
         */
        val addSuppressedMethod: Method? = let {
            var addSuppressed: Method? = null
            // Class.methods lists public methods, inherited ones included, in no guaranteed order.
            for (method in Throwable::class.java.methods) {
                if ("addSuppressed" == method.name) {
                    val paramTypes = method.parameterTypes
                    if (paramTypes.size == 1 && paramTypes[0] == Throwable::class.java) {
                        addSuppressed = method
                        break
                    }
                }
            }
            addSuppressed
        }


        init {
            for (method in Throwable::class.java.methods) {

                when (method.name) {
                    "getSuppressed" -> {
                        break
                    }

                }

            }
        }
    }
}
