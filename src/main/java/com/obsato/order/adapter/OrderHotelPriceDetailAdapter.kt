/*
 * Binds one hotel price-detail row per DetailInfo: the check-in date and meal description on one
 * line, plus a price line when a price is present.
 */
package com.obsato.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.databinding.ItemOrderHotelPriceDetailBinding
import com.obsato.order.entity.HotelOrderDetailEntity

class OrderHotelPriceDetailAdapter : BaseQuickAdapter<HotelOrderDetailEntity.DetailInfo, OrderHotelPriceDetailAdapter.VH>() {
	override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
		return VH(parent)
	}

	override fun onBindViewHolder(holder: VH, position: Int, item: HotelOrderDetailEntity.DetailInfo?) {
		val binding = holder.binding
		val p = item ?: return
		binding.tvInDate.text = p.checkInDate + " " + p.mealDesc
		// The price line appears only for a non-null, non-empty price. For price "300" and
		// numberOfRooms 2, it joins a leading sign, "300", a space, a second sign, a space and
		// "2".
		if (p.price?.isNotEmpty() == true) {
			binding.tvPriceRoom.text = "\uffe5" + p.price + " \u00d7 " + p.numberOfRooms
		} else {
			// The text is cleared rather than left alone, so a recycled row does not keep the
			// previous item's price.
			binding.tvPriceRoom.text = ""
		}
	}

	class VH(val binding: ItemOrderHotelPriceDetailBinding) : RecyclerView.ViewHolder(binding.root) {
		constructor(parent: ViewGroup) : this(
			ItemOrderHotelPriceDetailBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)
	}
}
