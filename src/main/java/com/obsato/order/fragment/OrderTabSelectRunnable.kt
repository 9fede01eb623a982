/*
 * Runs after a tab change posted by OrderTabCheckedListener and maps the group's current checked
 * button to fragment state. Type 0 sets tabType and shows the hotel or tour page of the view pager
 * without animation. Any other type sets the hotel and tour status filters. Each matched button
 * ends with postTabEvent, so the new state is already written when that call runs.
 */
package com.obsato.order.fragment

import android.widget.RadioGroup
import com.obsato.order.R

/**
 * 订单 Tab 选中延迟执行任务
 *
 * 管理两种 Tab 选中的延迟执行操作：
 * - 0: 订单类型 Tab 选中后的页面切换
 * - 1（默认）: 订单状态 Tab 选中后的状态过滤条件更新
 */
class OrderTabSelectRunnable(
    val group: RadioGroup,
    val fragment: OrderTemporaryFragment,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            // 订单类型 Tab 选中
            0 -> {
                // Reads checkedRadioButtonId at run time rather than the id from the callback, so
                // an id that matches no button, including -1 when nothing is checked, changes
                // nothing.
                when (group.checkedRadioButtonId) {
                    R.id.hotel_btn -> {
                        fragment.tabType = "hotel_order"
                        fragment.binding!!.viewPager.setCurrentItem(0, false)
                        fragment.postTabEvent()
                    }
                    R.id.tour_btn -> {
                        fragment.tabType = "tour_order"
                        fragment.binding!!.viewPager.setCurrentItem(1, false)
                        fragment.postTabEvent()
                    }
                }
            }

            // 订单状态 Tab 选中 - 更新状态过滤条件
            else -> {
                when (group.checkedRadioButtonId) {
                    // 全部
                    R.id.all_btn -> {
                        fragment.hotelStatusTab = -1
                        fragment.tourStatusTab = -1
                        fragment.postTabEvent()
                    }
                    // 待付款
                    R.id.pay_btn -> {
                        fragment.hotelStatusTab = 0
                        fragment.tourStatusTab = 0
                        fragment.postTabEvent()
                    }
                    // 出行
                    R.id.trip_btn -> {
                        // The two order kinds use different codes for the same tab. Trip gives
                        // hotel 2 and tour 1, and completed gives hotel 4 and tour 2. All is -1
                        // and pending payment is 0 for both.
                        fragment.hotelStatusTab = 2
                        fragment.tourStatusTab = 1
                        fragment.postTabEvent()
                    }
                    // 已完成
                    R.id.completed_btn -> {
                        fragment.hotelStatusTab = 4
                        fragment.tourStatusTab = 2
                        fragment.postTabEvent()
                    }
                }
            }
        }
    }
}
