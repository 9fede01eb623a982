/*
 * Serializable response with string data; missing code decodes as -1.
 */
package com.obsato.login.entity

import kotlinx.serialization.Serializable

@Serializable
data class EmptyBody(
    var code: Int = -1,
    var message: String? = null,
    var data: String? = null
)
