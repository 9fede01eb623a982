/*
 * Serializable response of a code, optional message and nested data holding one boolean result.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
data class CollectEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null,
) {
    @Serializable
    data class DataEntity(
        var result: Boolean = false,
    )
}
