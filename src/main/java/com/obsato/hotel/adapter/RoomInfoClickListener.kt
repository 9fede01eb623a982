/*
 * Handles a child click in a room-info list by opening order creation. It combines the room fixed
 * at construction with the entry at the clicked position in roomInfos.
 */
package com.obsato.hotel.adapter

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.HotelDetailActivity
import com.obsato.hotel.entity.HotelDetailEntity

class RoomInfoClickListener(
    private val roomAdapter: HotelRoomAdapter,
    private val roomEntity: HotelDetailEntity.RoomEntity,
    private val baseRoomEntity: HotelDetailEntity.BaseRoomEntity?,
    private val roomInfos: List<*>
) : BaseQuickAdapter.OnItemChildClickListener<HotelDetailEntity.RoomInfoEntity> {


    override fun onItemClick(
        adapter: BaseQuickAdapter<HotelDetailEntity.RoomInfoEntity, *>,
        view: View,
        position: Int
    ) {
        // Without a callback on the room adapter, the click does nothing. The position must index
        // a RoomInfoEntity in roomInfos, or the cast throws.
        roomAdapter.callback?.let {
            HotelDetailActivity.jumpToCreateOrder(
                it.activity,
                roomId = roomEntity.roomId,
                roomInfoName = roomEntity.roomInfoName,
                baseRoomEntity,
                roomInfos[position] as HotelDetailEntity.RoomInfoEntity
            )
        }
    }
}
