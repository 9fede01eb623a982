/*
 * Shows sort options with their description. The chosen option takes the theme colour and shows a
 * check icon. The others are black with no icon. The adapter draws whatever flags it is given, so
 * several rows would look chosen if several flags were set.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R as DesignR
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelScreenSortBinding
import com.obsato.hotel.entity.HotelSortEntity

/**
 * 描述: {筛选排序适配器}
 */
class HotelScreenSortAdapter : BaseQuickAdapter<HotelSortEntity.SortEntity, HotelScreenSortAdapter.VH>() {

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_screen_sort, parent, false)
    ) {
        val binding: ItemHotelScreenSortBinding = ItemHotelScreenSortBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelSortEntity.SortEntity?) {
        // A null item skips the bind and leaves the recycled row unchanged.
        val data = item ?: return
        // 设置文字
        holder.binding.tvSortName.text = data.desc
        // 根据当前是否选中设置字体颜色
        val textColor = if (data.isChoose) {
            ContextCompat.getColor(context, DesignR.color.design_theme)
        } else {
            ContextCompat.getColor(context, DesignR.color.design_black)
        }
        holder.binding.tvSortName.setTextColor(textColor)

        // 选中状态控制
        val visibility = if (data.isChoose) {
            // GONE rather than INVISIBLE, so a row that is not chosen gives up the icon's space.
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding.ivChoose.visibility = visibility
    }

    /**
     * Each holder inflates one sort-row layout from its parent's context.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)
}
