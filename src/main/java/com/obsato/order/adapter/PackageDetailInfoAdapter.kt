/*
 * Lists the detail entries of a hotel package, with one title and description pair per row.
 */
package com.obsato.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.databinding.ItemHotelPackageDetailBinding
import com.obsato.order.entity.HotelOrderDetailEntity

class PackageDetailInfoAdapter : BaseQuickAdapter<HotelOrderDetailEntity.PackageDetailInfo, PackageDetailInfoAdapter.VH>() {

	override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
		return VH(parent)
	}

	override fun onBindViewHolder(holder: VH, position: Int, item: HotelOrderDetailEntity.PackageDetailInfo?) {
		val binding = holder.binding
		// A null item returns before binding, which leaves the row's earlier text in place.
		val p = item ?: return
		// A null title or description becomes empty text, so a recycled row does not show the
		// previous entry's values.
		binding.tvTitle.text = p.title ?: ""
		binding.tvDesc.text = p.description ?: ""
	}

	class VH(val binding: ItemHotelPackageDetailBinding) : RecyclerView.ViewHolder(binding.root) {
		constructor(parent: ViewGroup) : this(
			ItemHotelPackageDetailBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)
	}
}
