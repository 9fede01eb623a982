/*
 * Links the date-range dialog and the list's trailing load-more footer to the activity. A chosen
 * range is shown in the two date views, stored in HotelCache, and then triggers a full reset and
 * reload. The footer asks for the next page only while the activity's isLoadingPending is false.
 */
package com.obsato.hotel

import com.obsato.hotel.entity.DateEntity
import com.obsato.hotel.dialog.OnDateRangeSelectListener
import app.hotel.storage.HotelCache
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * 酒店搜索列表Activity - 入住日期选择与分页加载监听器
 */
class HotelSearchDatePickListener(val activity: HotelSearchListActivity) : OnDateRangeSelectListener, TrailingLoadStateAdapter.OnTrailingListener {  /* ── OnDateRangeSelectListener ────────────── */

    override fun onDateRangeSelected(inDate: DateEntity, outDate: DateEntity) {
        val a = activity
        // The check-in date is formatted with true and the check-out date with false.
        a.binding.tvInDate.text = inDate.screenDateStr(true)
        a.binding.tvOutDate.text = outDate.screenDateStr(false)
        HotelCache.setCheckedDates(inDate, outDate)
        // The reload starts only after the new dates are displayed and cached.
        a.resetAndReload(true)
    }

    /* ── 分页加载 ────────────── */

    // 刷新中不允许加载更多
    override fun isAllowLoading(): Boolean = !activity.isLoadingPending

    // 加载下一页
    override fun onLoad() {
        // pageIndex is advanced first, so loadHotelList fetches the next page. onFailRetry() reloads without
        // touching pageIndex.
        activity.pageIndex += 1
        activity.loadHotelList()
    }

    // 重新加载当前页
    override fun onFailRetry() {
        activity.loadHotelList()
    }
}
