/*
 * Handles a click: mode TYPE_RETRY reloads the hotel list from the first page, and any other mode
 * closes the activity.
 */
package com.obsato.hotel

import android.view.View

/**
 * 酒店搜索列表Activity - 点击监听器
 *
 * [mode] 区分不同的点击行为：
 *   - 0: 重试加载
 *   - 其他: 返回上一页
 */
class HotelSearchClickListener(
    val activity: HotelSearchListActivity,
    val mode: Int
) : View.OnClickListener {  companion object {
        const val TYPE_RETRY = 0
    }

    /* ── View.OnClickListener ────────────── */

    override fun onClick(v: View) {
        val a = activity
        when (mode) {
            TYPE_RETRY -> {
                // The page is reset before loading so the retry starts from page 1.
                a.pageIndex = 1
                a.loadHotelList()
            }
            else -> {
                a.finish()
            }
        }
    }
}
