/*
 * Pairs a room's static data and list-row data, both taken from HotelDetailEntity, with a
 * qualification text; every field is nullable.
 */
package com.obsato.hotel.entity

data class HotelRoomEntity(
    //是否合格的text
    var unqualifiedStr: String? = null,

    // 静态的房间信息
    var baseRoom: HotelDetailEntity.BaseRoomEntity? = null,

    //item的一行列表房型信息
    var itemRoom: HotelDetailEntity.RoomEntity? = null

)
