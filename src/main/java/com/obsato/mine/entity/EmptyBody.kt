/*
 * Serializable response holder: when input omits a key, code stays -1 and message and data stay
 * null.
 */
package com.obsato.mine.entity

import kotlinx.serialization.Serializable

@Serializable
data class EmptyBody(
    var code: Int = -1,
    var message: String? = null,
    var data: String? = null
)
