/*
 * Binds each tour order into a row with its product name, travel date range, price and status
 * text. It then shows or hides the invoice, pay and delete controls based on the numeric
 * orderStatus. For any non-null item, all three controls have their visibility set on every bind,
 * so a recycled row never keeps an earlier order's buttons.
 */
package com.obsato.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.databinding.ItemOrderTailoredTravelBinding
import com.obsato.order.entity.TourOrderEntity

class TourOrderAdapter : BaseQuickAdapter<TourOrderEntity.DataEntity, TourOrderAdapter.VH>() {
	override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
		return VH(parent)
	}

	override fun onBindViewHolder(holder: VH, position: Int, item: TourOrderEntity.DataEntity?) {
		val binding = holder.binding
		val p = item ?: return

		binding.tvTourName.text = p.productName

		// The start and end dates are joined by a space, a fixed character and another space.
		binding.tvDate.text = "${p.travelStartDate} \u81f3 ${p.travelEndDate}"
		binding.tvPayWay.text = "\uffe5 "
		binding.tvPayPrice.text = "${p.price}"

		binding.tvOrderState.text = p.showOrderStatus

		binding.btnInvoice.apply {
			// The invoice button shows only when orderStatus is 7 and invoicingStatus is non-null;
			// status 7 with a null invoicingStatus hides it.
			visibility = if (p.orderStatus == 7 && p.invoicingStatus != null) View.VISIBLE else View.GONE
		}
		val state = p.orderStatus
		val pay = binding.btnPay
		val delete = binding.llDelete

		// Status 0 shows only pay, statuses 5 and 7 show only delete, and any other value hides
		// both.
		if (state == 0) {
			delete.visibility = View.GONE
			pay.visibility = View.VISIBLE
		} else if (state == 5 || state == 7) {
			delete.visibility = View.VISIBLE
			pay.visibility = View.GONE
		} else {
			delete.visibility = View.GONE
			pay.visibility = View.GONE
		}
	}

	class VH(val binding: ItemOrderTailoredTravelBinding) : RecyclerView.ViewHolder(binding.root) {
		constructor(parent: ViewGroup) : this(
			ItemOrderTailoredTravelBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)
	}
}
