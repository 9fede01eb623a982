/*
 * Serializable response with a code defaulting to -1, an optional message and nested data.
 */
package com.obsato.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class FlightEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {
    /**
     * Nested payload holding an optional flight URL.
     */
    @Serializable
    data class DataEntity(
        var flightUrl: String? = null
    )
}
