/*
 * Fills the calendar's weekday header row, one cell per WeekEntity. The week text is drawn in the
 * theme colour when isChoose is true and in black otherwise. Each cell is inflated from
 * ItemHotelCalendarWeekBinding.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R
import com.obsato.hotel.databinding.ItemHotelCalendarWeekBinding
import com.obsato.hotel.entity.WeekEntity

/**
 * 日历星期标题列表适配器
 */
class CalendarWeekAdapter : BaseQuickAdapter<WeekEntity, CalendarWeekAdapter.VH>() {
    /**
     * 星期 TextView 的 ViewHolder
     */
    class VH(val binding: ItemHotelCalendarWeekBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The cell is inflated with attachToRoot false so that RecyclerView can attach it itself.
         */
        constructor(parent: ViewGroup) : this(
            ItemHotelCalendarWeekBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * 绑定数据到 ViewHolder
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: WeekEntity?) {
        // A null item returns early and leaves the cell as it was.
        val w = item ?: return
        holder.binding.apply {
            // 设置星期文本
            tvWeek.text = w.week

            // 根据选中状态设置颜色
            val textColor = if (w.isChoose) {
                ContextCompat.getColor(context, R.color.design_theme)
            } else {
                ContextCompat.getColor(context, R.color.design_black)
            }
            // The colour is set in both branches, so a recycled cell never keeps the previous
            // item's highlight.
            tvWeek.setTextColor(textColor)

        }
    }

    /**
     * 创建 ViewHolder
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        // Every viewType gets the same cell layout, because this adapter has only one row kind.
        return VH(parent)
    }

}
