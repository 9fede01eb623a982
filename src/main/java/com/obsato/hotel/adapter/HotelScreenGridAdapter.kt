/*
 * Shows second-level filter options as cells, each with its name, and a colour and background that
 * follow isChoose. This adapter sets no click handling itself. HotelScreenGroupAdapter attaches
 * the listener, flips isChoose and calls notifyItemChanged for the cell.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R as DesignR
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelScreenLowestItemBinding
import com.obsato.hotel.entity.HotelScreenEntity

/**
 * 描述: {二级筛选条件适配器}
 */
class HotelScreenGridAdapter : BaseQuickAdapter<HotelScreenEntity.SecondEntity, HotelScreenGridAdapter.VH>() {

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_screen_lowest_item, parent, false)
    ) {
        val binding: ItemHotelScreenLowestItemBinding = ItemHotelScreenLowestItemBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelScreenEntity.SecondEntity?) {
        // A null item leaves the recycled cell as it was last drawn.
        val data = item ?: return
        // 设置文字
        holder.binding.tvName.text = data.name
        // 根据当前是否选中设置字体颜色
        if (data.isChoose) {
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, DesignR.color.design_theme))
        } else {
            // An option that is not chosen uses the primary colour. A chosen option uses the theme
            // colour.
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, DesignR.color.design_primary))
        }

        // 根据当前是否选中贴不同的背景
        holder.binding.root.setBackgroundResource(
            if (data.isChoose) {
                // These are the same selected and normal drawables that price rows use.
                R.drawable.hotel_filter_item_selected_bg
            } else {
                R.drawable.hotel_filter_item_normal_bg
            }
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)
}
