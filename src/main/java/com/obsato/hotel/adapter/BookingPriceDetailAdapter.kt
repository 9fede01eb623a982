/*
 * Binds each day's price detail to a list row. One line shows the check-in date with the meal
 * description, and a second shows the unit price times the room count. Rows are inflated from
 * ItemBookingPriceDetailBinding.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.databinding.ItemBookingPriceDetailBinding
import com.obsato.hotel.entity.HotelBookingEntity

/**
 * 预订详情页 - 价格明细日程列表适配器
 */
class BookingPriceDetailAdapter : BaseQuickAdapter<HotelBookingEntity.PriceDetailInfo, BookingPriceDetailAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelBookingEntity.PriceDetailInfo?) {
        // A null item returns early and leaves the row's previous text in place.
        item ?: return
        holder.binding.apply {
            tvInDate.text = "${item.checkInDate} ${item.mealDesc}"
            // Example: price 299 with 2 rooms shows "￥299 × 2". A null or empty price blanks the
            // field whatever the room count.
            tvPriceRoom.text = if (!TextUtils.isEmpty(item.price)) {
                "￥${item.price} × ${item.numberOfRooms}"
            } else {
                ""
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(val binding: ItemBookingPriceDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The row is inflated with attachToRoot false so that RecyclerView can attach it itself.
         */
        constructor(parent: ViewGroup) : this(
            ItemBookingPriceDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
