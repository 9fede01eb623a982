/*
 * Supplies a new lenient Gson instance on each call.
 */
package com.obsato.logger.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory : () -> Gson {

    override fun invoke(): Gson {
        return GsonBuilder().setLenient().create()
    }
}
