/*
 * Lists set-menu entries as single text rows, each package name led by an optional shared prefix.
 */
package com.obsato.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.databinding.ItemSetMenuViewBinding
import com.obsato.order.entity.HotelOrderDetailEntity

class SetMenuAdapter : BaseQuickAdapter<HotelOrderDetailEntity.MealDetailInfo, SetMenuAdapter.VH>() {
	/**
	 * The prefix is read only at bind time, so a change shows only on rows bound afterwards; null
	 * means no prefix.
	 */
	var prefix: String? = null

	override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
		return VH(parent)
	}

	override fun onBindViewHolder(holder: VH, position: Int, item: HotelOrderDetailEntity.MealDetailInfo?) {
		val binding = holder.binding
		val p = item ?: return
		// With prefix "Breakfast: " and packageName "Set A" the row reads "Breakfast: Set A"; with
		// a null prefix it reads just "Set A".
		binding.tvTitle.text = "${prefix ?: ""}${p.packageName}"
	}

	class VH(val binding: ItemSetMenuViewBinding) : RecyclerView.ViewHolder(binding.root) {
		constructor(parent: ViewGroup) : this(
			ItemSetMenuViewBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)
	}
}
