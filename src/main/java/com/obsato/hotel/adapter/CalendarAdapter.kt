/*
 * Calendar list that mixes day rows and month-title rows. The type of each row comes from the
 * item's itemType: type 1 is drawn by CalendarDayDelegate and type 2 by CalendarMonthDelegate.
 * DateVH and MonthVH hold the bindings for these two row kinds.
 */
package com.obsato.hotel.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.obsato.hotel.databinding.ItemHotelCalendarDayBinding
import com.obsato.hotel.databinding.ItemHotelCalendarMonthBinding
import com.obsato.hotel.entity.DateEntity

/**
 * 日历适配器 - 使用 BaseMultiItemAdapter 处理日期和月份类型
 */
class CalendarAdapter : BaseMultiItemAdapter<DateEntity>() {

    companion object {
        const val TYPE_DEFAULT = 0
    }

    // 默认构造
    init {
        // The day delegate is given this adapter, while the month delegate takes no arguments.
        addItemType(1, CalendarDayDelegate(this))
        addItemType(2, CalendarMonthDelegate())
        // 1 日期, 2 月份标题
        onItemViewType { position, list -> list[position].itemType }
    }

    /**
     * 日期项的 ViewHolder，持有 ItemHotelCalendarDayBinding 实例
     */
    class DateVH(@JvmField val binding: ItemHotelCalendarDayBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 月份标题项的 ViewHolder，持有 ItemHotelCalendarMonthBinding 实例
     */
    class MonthVH(@JvmField val binding: ItemHotelCalendarMonthBinding) : RecyclerView.ViewHolder(binding.root)
}
