/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same function count as the same observer.
 */
package com.obsato.home.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer
class FunctionObserverAdapter(
    val kind: Int,
    val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        // Any observer that also exposes a function delegate matches when its delegate equals this
        // function, whatever its kind.
        return function == other.functionDelegate
    }

    /**
     * Hashes the function so that equal adapters share a hash code.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
