/*
 * Shows each history string as a single text row in a RecyclerView list.
 */
package com.obsato.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.databinding.ItemOrderFilterFlexboxBinding

class OrderHistoryAdapter : BaseQuickAdapter<String, OrderHistoryAdapter.VH>() {
	override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
		return VH(parent)
	}

	override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
		val binding = holder.binding
		// A null entry shows as empty text, which also clears whatever a recycled row showed
		// before.
		binding.tvCondition.text = item ?: ""
	}

	class VH(val binding: ItemOrderFilterFlexboxBinding) : RecyclerView.ViewHolder(binding.root) {
		/**
		 * Passing false leaves the attaching to RecyclerView, which adds the item view itself; the
		 * parent still supplies the layout params.
		 */
		constructor(parent: ViewGroup) : this(
			ItemOrderFilterFlexboxBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)
	}
}
