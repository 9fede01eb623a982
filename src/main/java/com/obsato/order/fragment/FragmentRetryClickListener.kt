/*
 * Reloads the first page of a hotel or tour order fragment when a retry view is clicked. Type 0
 * casts the held fragment to HotelOrderFragment, and any other type casts it to TourOrderFragment,
 * so a fragment of the wrong class fails with ClassCastException at the cast.
 */
package com.obsato.order.fragment

import android.view.View
import com.obsato.base.BaseFragment

/**
 * 通用重试点击监听器
 *
 * 管理 BaseFragment 子类中的重试按钮点击事件：
 * - 0: HotelOrderFragment 重试（重置页码为1并重新加载）
 * - 1（默认）: TourOrderFragment 重试（重置页码为1并重新加载）
 */
class FragmentRetryClickListener(
    val fragment: BaseFragment<*>,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // HotelOrderFragment 重试
            0 -> (fragment as HotelOrderFragment).also {
                it.page = 1
                it.loadOrders()
            }
            // TourOrderFragment 重试
            else -> (fragment as TourOrderFragment).also {
                it.pageNum = 1
                it.loadOrders()
            }
        }
    }
}
