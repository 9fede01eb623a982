package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * Deserialization leaves code at -1 when the payload omits it.
 */
@Serializable
data class HotelDetailEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {
    @Serializable
    data class AdditionInfoEntity(
        var content: String? = null,
        var desp: String? = null,
        var key: String? = null
    )


}
