/*
 * A multi-type order list adapter: hotel rows are handled by HotelItemDelegate under HOTEL_TYPE,
 * type -1 goes to EmptyItemDelegate, and onItemViewType is given a WindowInsetsListener.
 */
package com.obsato.order.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.obsato.hotel.WindowInsetsListener
import com.obsato.order.databinding.ItemOrderHotelListBinding
import com.obsato.order.entity.OrderEntity

class OrderAdapter : BaseMultiItemAdapter<OrderEntity.DataEntity>() {
    init {
        addItemType(HOTEL_TYPE, HotelItemDelegate(this))
        addItemType(-1, EmptyItemDelegate())
        onItemViewType(WindowInsetsListener(12))
    }

    /**
     * Holds the hotel row binding, with its root layout as the item view.
     */
    class HotelVH(val binding: ItemOrderHotelListBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    class TailoredTravel protected constructor() : RecyclerView.ViewHolder(null!!)

    class EmptyVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        //组件类型
        const val HOTEL_TYPE = 0
    }
}
