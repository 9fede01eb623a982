/*
 * Shows a row of filter labels whose text color and background follow each item's isChoose flag.
 * The outer margins depend on the item's place in the list. The margins are written into the row's
 * RecyclerView.LayoutParams on every bind, because recycled rows can move between first, middle
 * and last positions.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R as DesignR
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelDetailFilterBinding
import com.obsato.hotel.entity.HotelDetailEntity
import com.obsato.utils.CommonUtils

//酒店筛选项
class HotelDetailFilterAdapter : BaseQuickAdapter<HotelDetailEntity.SubFilterEntity, HotelDetailFilterAdapter.VH>() {
    override fun onBindViewHolder(
        holder: VH, position: Int, item: HotelDetailEntity.SubFilterEntity?
    ) {
        val item = item ?: return
        val binding = holder.binding
        // The cast assumes the row's parent is a RecyclerView; any other kind of layout params
        // would throw here.
        val layoutParams = binding.rootLayout.layoutParams as RecyclerView.LayoutParams
        // Margins in dp (start/end) are 6/0 for the first item, 4/6 for the last and 4/0 for the
        // others. With three items that gives 6/0, 4/0, 4/6, so adjacent labels sit 4dp apart and
        // both ends get 6dp. With a single item, position 0 takes the first branch, so it gets no
        // 6dp end margin.
        if (position == 0) {
            layoutParams.marginStart = CommonUtils.dpToPx(6, context)
            layoutParams.marginEnd = CommonUtils.dpToPx(0, context)
        } else if (position == itemCount - 1) {
            layoutParams.marginStart = CommonUtils.dpToPx(4, context)
            layoutParams.marginEnd = CommonUtils.dpToPx(6, context)
        } else {
            layoutParams.marginStart = CommonUtils.dpToPx(4, context)
            layoutParams.marginEnd = CommonUtils.dpToPx(0, context)
        }
        // Assigning the params back makes the view pick up the changed margins.
        binding.rootLayout.layoutParams = layoutParams
        val name = item.name
        binding.filterText.text = name
        // Chosen labels use the theme color and the selected background; the others use the
        // primary color and the normal background.
        if (item.isChoose) {
            binding.filterText.setTextColor(ContextCompat.getColor(context, DesignR.color.design_theme))
        } else {
            binding.filterText.setTextColor(ContextCompat.getColor(context, DesignR.color.design_primary))
        }
        if (item.isChoose) {
            binding.rootLayout.setBackgroundResource(R.drawable.hotel_list_label_selected_bg)
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.hotel_list_label_bg)
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VH = VH(parent)

    class VH private constructor(val binding: ItemHotelDetailFilterBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.rootLayout) {
        constructor(parent: ViewGroup) : this(parent.run {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_detail_filter, parent, false)
            val id = R.id.tv_label
            val filterText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            ItemHotelDetailFilterBinding(view as ConstraintLayout, filterText)
        })
    }
}
