/*
 * Reacts to radio group changes for the order type tab and the status tab of
 * OrderTemporaryFragment, and for the OrderHomeFragment tab. Each branch stores the new checked id
 * on the fragment. It posts follow-up work only when that id differs from the stored one, so a
 * repeated callback for the same button does nothing further. The work is posted to the group
 * instead of running inline, so it executes after this callback returns.
 */
package com.obsato.order.fragment

import android.graphics.Typeface
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.motion.widget.a_2
import com.obsato.base.BaseFragment

/**
 * 订单 Tab 选中监听器
 *
 * 管理三种 Tab 切换的选中事件：
 * - 0: OrderTemporaryFragment 订单类型 Tab（酒店/旅行切换）
 * - 1: OrderTemporaryFragment 订单状态 Tab（加粗选中项并切换状态）
 * - 2（默认）: OrderHomeFragment Tab
 */
class OrderTabCheckedListener(
    val fragment: BaseFragment<*>,
    val type: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {
            // OrderTemporaryFragment 订单类型 Tab（酒店/旅行）
            0 -> {
                val f = fragment as OrderTemporaryFragment
                if (f.businessTab != checkedId) {
                    f.businessTab = checkedId
                    group.post(OrderTabSelectRunnable(group, f, 0))
                }
            }

            // OrderTemporaryFragment 订单状态 Tab
            1 -> {
                val f = fragment as OrderTemporaryFragment
                // 动态设置 RadioButton 加粗效果
                val childCount = group.childCount
                // Every child is cast to RadioButton, so the group must hold only radio buttons;
                // bolding runs on each callback, even when the id has not changed.
                for (i in 0 until childCount) {
                    val radioButton = group.getChildAt(i) as RadioButton
                    if (radioButton.id == checkedId) {
                        radioButton.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        radioButton.typeface = Typeface.DEFAULT
                    }
                }
                if (f.stateTab != checkedId) {
                    f.stateTab = checkedId
                    group.post(OrderTabSelectRunnable(group, f, 1))
                }
            }

            // 默认：OrderHomeFragment Tab
            else -> {
                val f = fragment as OrderHomeFragment
                // For this branch, statusBarHeight holds the last checked id and acts as the
                // change guard.
                if (f.statusBarHeight != checkedId) {
                    f.statusBarHeight = checkedId
                    group.post(a_2(23, group, f))
                }
            }
        }
    }
}
