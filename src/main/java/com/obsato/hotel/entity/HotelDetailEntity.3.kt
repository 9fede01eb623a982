package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
class HotelDetailEntity {


    /**
     * Every field has a default, so missing keys decode to null, or false for favorite.
     */
    @Serializable
    data class DataEntity(
        var baseMRoomList: List<BaseRoomEntity>? = null,
        var favorite: Boolean? = false,
        var hotelStaticInfo: HotelStaticEntity? = null,
        var roomInfoList: List<RoomEntity>? = null,
        var filterList: List<FilterEntity>? = null,
        //未适配房型
        var unMatchRoomInfoList: List<RoomEntity>? = null,
        var roomKey: String? = null
    )

}
