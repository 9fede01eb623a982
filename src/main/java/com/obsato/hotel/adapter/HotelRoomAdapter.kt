/*
 * Binds each room type: its image, name, description, an optional notice strip, a horizontal list
 * of tags and a vertical nested list of rate rows. The base room supplies the image, description
 * and tags. The item room supplies the name and the rate list. Every bind builds fresh child
 * adapters and layout managers. A book tap on a nested row goes to a RoomInfoClickListener, which
 * receives this adapter together with the room data for that row.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.HotelDetailHolder
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelRoomBinding
import com.obsato.hotel.entity.HotelRoomEntity
import com.obsato.imgloader.load
import com.obsato.widget.R as WidgetR

class HotelRoomAdapter : BaseQuickAdapter<HotelRoomEntity, HotelRoomAdapter.VH>() {

    /**
     * Null until the owner sets it. The book listener receives this adapter, which gives it a way
     * to reach this field.
     */
    var callback: HotelDetailHolder? = null

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_room, parent, false)
    ) {
        val binding: ItemHotelRoomBinding = ItemHotelRoomBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelRoomEntity?) {
        val roomInfoEntity = item ?: return
        // 设置基础房型的信息
        val baseRoomInfo = roomInfoEntity.baseRoom
        // 其下的子房型信息
        val roomInfoList = roomInfoEntity.itemRoom
        // 不符合条件的说明
        val unqualifiedStr = roomInfoEntity.unqualifiedStr
        // When the notice is null or empty, the strip is hidden and its text cleared, so a
        // recycled row shows no stale notice.
        if (unqualifiedStr.isNullOrEmpty()) {
            holder.binding.unqualifiedLayout.visibility = View.GONE
            holder.binding.tvUnqualified.text = ""
        } else {
            holder.binding.unqualifiedLayout.visibility = View.VISIBLE
            holder.binding.tvUnqualified.text = roomInfoEntity.unqualifiedStr
        }

        // 设置房型图 image
        val roomImage = baseRoomInfo?.roomImageUrl ?: ""
        // The placeholder image is shown while loading and again if loading fails.
        holder.binding.ivRoom.load(roomImage) {
            hardwareEnabled = true
            placeholderResId = WidgetR.drawable.icon_common_placeholder_img
            errorResId = WidgetR.drawable.icon_common_placeholder_img
        }

        // 设置名称数据
        val roomName = roomInfoList?.roomInfoName
        // When the item room or its name is null, the name view is set to null text. The
        // description below behaves the same way through the base room.
        holder.binding.tvRoomName.text = roomName

        // 设置描述数据
        val roomDesc = baseRoomInfo?.description
        holder.binding.tvRoomDesc.text = roomDesc

        // 设置标签数据
        val labelManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // When the base room or its tags are null, rvLabel keeps the manager and adapter from its
        // previous bind. The rate list, by contrast, is cleared below.
        baseRoomInfo?.tags?.let {
            holder.binding.rvLabel.layoutManager = labelManager
            val adapter = HotelLabelAdapter()
            adapter.submitList(it)
            holder.binding.rvLabel.adapter = adapter
        }

        // 房型适配器
        val sonRoomManager = LinearLayoutManager(context)
        // Without rpList, rvSonRoom's adapter is cleared.
        roomInfoList?.rpList?.let {
            // A layout manager can be attached to only one RecyclerView, so a new one is made for
            // each bind.
            holder.binding.rvSonRoom.layoutManager = sonRoomManager
            // Taps on the tv_book child of a rate row go to RoomInfoClickListener. The listener
            // gets this adapter, the item room, the base room and the rate list.
            val adapter = HotelSonRoomAdapter()
            // 点击预定
            adapter.addOnItemChildClickListener(R.id.tv_book, RoomInfoClickListener(this, roomInfoList, baseRoomInfo, it))
            adapter.submitList(it)
            holder.binding.rvSonRoom.adapter = adapter
        } ?: run { holder.binding.rvSonRoom.adapter = null }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)
}
