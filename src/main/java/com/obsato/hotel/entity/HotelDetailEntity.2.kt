package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
class HotelDetailEntity {

    /**
     * Every field defaults to null, so missing JSON keys decode without error.
     */
    @Serializable
    data class BaseRoomEntity(
        var roomId: String? = null,
        var roomImageUrl: String? = null,
        var description: String? = null,
        var tags: MutableList<String>? = null,
        var additionInfoList: MutableList<AdditionInfoEntity>? = null,
    )
}
