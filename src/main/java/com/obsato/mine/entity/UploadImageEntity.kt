/*
 * Serializable upload result where code defaults to -1, and message and the string list data
 * default to null.
 */
package com.obsato.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class UploadImageEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: MutableList<String>? = null
)
