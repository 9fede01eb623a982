/*
 * Creates a new, empty mutable map from PrintKey to String on every call.
 */
package com.obsato.logger.handle

import logutil.PrintKey

object PrintContentCacheFactory : () -> MutableMap<PrintKey, String> {

    override fun invoke(): MutableMap<PrintKey, String> {
        return mutableMapOf()
    }
}
