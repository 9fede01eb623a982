/*
 * Serializable response wrapper with a code, a message and a plain-string data payload.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
data class EmptyBody(
    var code: Int = -1,
    var message: String? = null,
    var data: String? = null,
)
