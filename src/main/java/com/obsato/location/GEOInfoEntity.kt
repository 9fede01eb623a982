/*
 * A serializable response wrapper holding a status code, a message and an optional location; code
 * defaults to -1.
 */
package com.obsato.location

import kotlinx.serialization.Serializable

@Serializable
data class GEOInfoEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: LocationInfo? = null
) {
    override fun toString(): String {
        return "GEOInfoEntity(code=$code, message=$message, data=$data)"
    }
}
