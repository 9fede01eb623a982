/*
 * Serializable response shaped like EmptyBody, except data is a nullable list of strings; code
 * defaults to -1.
 */
package com.obsato.mine.entity

import kotlinx.serialization.Serializable

@Serializable
data class HeadListEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: List<String>? = null
)
