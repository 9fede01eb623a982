/*
 * Binds hotel order summaries to list rows, filling the hotel, dates, room and price fields and
 * deciding from orderStatus which action buttons appear. Every button's visibility is set on each
 * bind of a non-null order, so a recycled row doesn't keep buttons from the order it showed
 * before.
 */
package com.obsato.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.R
import com.obsato.order.databinding.ItemOrderHotelListBinding
import com.obsato.order.entity.OrderEntity
import app.text.StringHelper

class HotelOrderAdapter : BaseQuickAdapter<OrderEntity.DataEntity, HotelOrderAdapter.VH>() {

    class VH private constructor(val binding: ItemOrderHotelListBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        constructor(parent: ViewGroup) : this(
            ItemOrderHotelListBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, orderInfo: OrderEntity.DataEntity?) {
        if (orderInfo == null) {
            return
        }
        holder.binding.tvHotelName.text = orderInfo.hotelName
        holder.binding.tvArea.text = orderInfo.areaName
        holder.binding.tvAddress.text = orderInfo.hotelAddress
        holder.binding.tvInDate.text = context.getString(R.string.order_hotel_in_date, orderInfo.arriveDate)
        // departDate and roomDesc fall back to empty strings before being joined with a separator.
        holder.binding.tvOutDate.text = StringHelper.joinThree(orderInfo.departDate ?: "", "·", orderInfo.roomDesc ?: "")
        holder.binding.tvPayPrice.text = orderInfo.orderAmount
        // This text is always the currency sign; the amount itself goes into tvPayPrice.
        holder.binding.tvPayWay.text = "￥ "
        holder.binding.tvOrderState.text = orderInfo.showOrderStatus
        // btnAgain is made visible first because the last branch below may have hidden it on an
        // earlier bind of this holder.
        holder.binding.btnAgain.visibility = View.VISIBLE
        val orderStatus = orderInfo.orderStatus
        val payBtn = holder.binding.btnPay
        val deleteBtn = holder.binding.llDelete
        // Status 0 shows the pay button; 1 to 4 show neither pay nor delete; 5 to 7 show delete; a
        // null or any other status hides all three buttons. For example, status 6 gives delete and
        // again visible with pay hidden.
        if (null != orderStatus && orderStatus == 0) {
            deleteBtn.visibility = View.GONE
            payBtn.visibility = View.VISIBLE
        } else if (null != orderStatus && orderStatus == 1 || null != orderStatus && orderStatus == 2 || null != orderStatus && orderStatus == 3 || null != orderStatus && orderStatus == 4) {
            deleteBtn.visibility = View.GONE
            payBtn.visibility = View.GONE
        } else if (null != orderStatus && orderStatus == 5 || null != orderStatus && orderStatus == 6 || null != orderStatus && orderStatus == 7) {
            deleteBtn.visibility = View.VISIBLE
            payBtn.visibility = View.GONE
        } else {
            deleteBtn.visibility = View.GONE
            payBtn.visibility = View.GONE
            holder.binding.btnAgain.visibility = View.GONE
        }
    }
}
