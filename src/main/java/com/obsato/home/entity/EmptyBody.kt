/*
 * Serializable response whose data is an optional string, with code defaulting to -1.
 */
package com.obsato.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class EmptyBody(
    var code: Int = -1, var message: String? = null, var data: String? = null
)
