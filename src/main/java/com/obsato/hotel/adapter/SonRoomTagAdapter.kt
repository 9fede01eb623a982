/*
 * Shows a list of string tags, each set as the label of a small inflated row.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelSonRoomTagBinding

class SonRoomTagAdapter :
    BaseQuickAdapter<String, SonRoomTagAdapter.VH>() {

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: String?
    ) {
        // A null item skips the assignment, so the label keeps whatever text the holder last had.
        item?.run {
            holder.binding.tvLabel.text = this
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VH {
        return VH(parent)
    }


    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hotel_son_room_tag, parent, false)
    ) {
        /**
         * The binding is made once when the holder is created and is reused for every later bind.
         */
        val binding = ItemHotelSonRoomTagBinding.bind(itemView)
    }
}
