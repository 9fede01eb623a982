/*
 * Dispatches clicks for the order home retry button and for the clear and confirm buttons of the
 * filter drawer, with the branch fixed by the type given at construction.
 */
package com.obsato.order.fragment

import android.view.Gravity
import android.view.View

/**
 * 订单首页视图点击监听器
 *
 * 管理 OrderHomeFragment 中多个视图的点击事件：
 * - 0: 重试按钮（重置页码并重新加载）
 * - 1: 筛选面板清除按钮（清除所有筛选选项）
 * - 2（默认）: 筛选面板确定按钮（更新筛选并关闭面板）
 */
class OrderHomeViewClickListener(
    val fragment: OrderHomeFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // 重试按钮
            0 -> {
                fragment.pageNo = 1
                fragment.loadOrders()
            }

            // 筛选面板清除按钮 - 重置所有筛选选项
            1 -> {
                // Groups whose options are null are skipped. Clearing only unticks options, and
                // notifyDataSetChanged redraws every group because any of them may have changed.
                for (data in fragment.filterGroupAdapter.items) {
                    val options = data.options ?: continue
                    for (option in options) {
                        option.isChoose = false
                    }
                }
                fragment.filterGroupAdapter.notifyDataSetChanged()
            }

            // 筛选面板确定按钮
            else -> {
                // The filter state is applied before the drawer closes, and the bottom navigation
                // listener, if one is set, is told to close with false.
                fragment.updateFilterState()
                val bottomNavListener = fragment.bottomNavListener
                bottomNavListener?.onCloseBottomNav(false)
                fragment.binding!!.drawerLayout.closeDrawer(Gravity.END)
            }
        }
    }
}
