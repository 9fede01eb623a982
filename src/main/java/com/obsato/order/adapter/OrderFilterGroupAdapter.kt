/*
 * Shows one filter group per row: a title over a three-column grid of that group's options, with a
 * new OrderFilterAdapter built for the grid on every bind. Taps on an option go to a
 * SwitchListener wrapped around that inner adapter.
 */
package com.obsato.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R
import com.obsato.order.databinding.ItemOrderFilterGroupBinding
import com.obsato.order.entity.OrderFilterEntity
import com.obsato.utils.CommonUtils
import com.obsato.widget.decoration.GridItemDecoration
import app.dispatch.SwitchListener

class OrderFilterGroupAdapter : BaseQuickAdapter<OrderFilterEntity.DataEntity, OrderFilterGroupAdapter.VH>() {

	companion object {
		const val DEFAULT_TYPE = 0
	}

	override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
		return VH(parent)
	}

	override fun onBindViewHolder(holder: VH, position: Int, item: OrderFilterEntity.DataEntity?) {
		val binding = holder.binding
		// A null item returns before anything is bound, so the title is not set either.
		if (item == null) {
			return
		}

		binding.tvTitle.text = item.title
		val options = item.options
		// When options are null or empty, only the title is bound and the grid setup below is
		// skipped.
		if (options.isNullOrEmpty()) {
			return
		}

		// A new three-column layout manager is set on each bind, and RecyclerView needs one before
		// it can lay out the options.
		val lm = GridLayoutManager(context, 3)
		binding.rvFilter.layoutManager = lm
		// Rows are recycled, so this check stops a reused grid from gaining one more spacing
		// decoration on every bind.
		if (binding.rvFilter.itemDecorationCount == 0) {
			binding.rvFilter.addItemDecoration(
				GridItemDecoration(
					CommonUtils.dpToPx(6, context),
					ContextCompat.getColor(context, R.color.design_transparent)
				)
			)
		}

		// Because the inner adapter is new on each bind, the click handling below always acts on
		// this row's own adapter.
		val adapter = OrderFilterAdapter()
		binding.rvFilter.adapter = adapter
		// A tap toggles the option, keeping at most one chosen per group (SwitchListener's else
		// kind), and re-binds the rows so their look can refresh.
		val toggle = SwitchListener(adapter, 25)
		adapter.setOnItemClickListener { a, v, pos ->
			toggle.onItemClick(a, v, pos)
		}
		adapter.submitList(item.options)
	}

	class VH(val binding: ItemOrderFilterGroupBinding) : RecyclerView.ViewHolder(binding.root) {
		constructor(parent: ViewGroup) : this(
			ItemOrderFilterGroupBinding.inflate(
				LayoutInflater.from(parent.context),
				parent
			)
		)
	}

}
