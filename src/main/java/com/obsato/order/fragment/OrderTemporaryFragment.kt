/*
 * Hosts the order screen: a ViewPager2 of order pages plus a business radio group and a status
 * radio group, wired to OrderTabCheckedListener with indexes 0 and 1. onViewCreated builds the
 * pager, sets tabType to hotel orders and checks the first status button. onResume sizes the
 * toolbar area. When an OrderStateListener service exists, it also applies a pending status tab
 * from ObjectRegistry and clears it. postTabEvent sends the hotel or tour status tab on the
 * EventBusHelper channel for the current tabType.
 */
package com.obsato.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.viewpager2.widget.ViewPager2
import com.obsato.base.BaseFragment
import com.obsato.order.R
import com.obsato.order.adapter.OrderFragmentAdapter
import com.obsato.order.databinding.FragmentOrderTemporaryBinding
import com.obsato.utils.CommonUtils
import com.obsato.utils.EventBusHelper
import com.tencent.mmkv.MMKV
import app.registry.ObjectRegistry
import app.listener2.OrderStateListener
import java.util.ServiceLoader

class OrderTemporaryFragment : BaseFragment<FragmentOrderTemporaryBinding>() {
    lateinit var fragmentAdapter: OrderFragmentAdapter
    var businessTab: Int? = null
    var stateTab: Int? = null
    var tabType: String? = null
    /**
     * Both start at -1, and postTabEvent sends whichever one matches tabType.
     */
    var hotelStatusTab = -1
    var tourStatusTab = -1
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOrderTemporaryBinding {
        // The binding checks every required view and names the missing one in its exception.
        return FragmentOrderTemporaryBinding.inflate(inflater, container, false)
    }

    /**
     * The value is written both as stickyValue and through setValue. A tabType other than
     * hotel_order or tour_order sends nothing.
     */
    fun postTabEvent() {
        if ("hotel_order" == tabType) {
            val liveData = EventBusHelper.with<Int>("event_order_hotel")
            liveData.stickyValue = hotelStatusTab
            liveData.setValue(hotelStatusTab)
        } else if ("tour_order" == tabType) {
            val liveData = EventBusHelper.with<Int>("event_order_tour")
            liveData.stickyValue = tourStatusTab
            liveData.setValue(tourStatusTab)
        }
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        // The outer view's height is the value read from MMKV plus 44dp in pixels. That same value
        // becomes the toolbar's top margin.
        val toolBarHeight = CommonUtils.dpToPx(44, context)
        val statusBarHeight = MMKV.mmkvWithID("default_id").c()
        val lp = binding!!.toolbarView.layoutParams as ViewGroup.MarginLayoutParams
        lp.height = statusBarHeight + toolBarHeight
        // Reassigning the layout params makes the view lay out again with the new size.
        binding!!.toolbarView.layoutParams = lp
        val lp1 = binding!!.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        lp1.topMargin = statusBarHeight
        binding!!.toolbar.layoutParams = lp1

        // The registry is read only when ServiceLoader finds an OrderStateListener implementation;
        // otherwise no pending tab is applied.
        val services = ServiceLoader.load(OrderStateListener::class.java).firstOrNull()
        val orderTab: Any? = if (services != null) {
            ObjectRegistry.registry["order_status_tab"]
        } else {
            null
        }
        // An empty string is the cleared marker written below, so it counts as no pending tab.
        if (orderTab != null && orderTab != "") {
            val tab = orderTab as Int
            var index = 0
            // Values outside 0 to 3 fall back to 0, so 5 checks all_btn.
            index = when (tab) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
            // Checking a different button fires the rgState listener, OrderTabCheckedListener with
            // index 1.
            when (index) {
                0 -> {
                    binding!!.rgState.check(R.id.all_btn)
                }

                1 -> {
                    binding!!.rgState.check(R.id.pay_btn)
                }

                2 -> {
                    binding!!.rgState.check(R.id.trip_btn)
                }

                3 -> {
                    binding!!.rgState.check(R.id.completed_btn)
                }
            }
            // Clearing the entry means the tab is applied once, and later resumes skip it until
            // the registry is set again.
            val listener = ServiceLoader.load(OrderStateListener::class.java).firstOrNull()
            if (listener != null) {
                ObjectRegistry.registry["order_status_tab"] = ""
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        // With user swiping off, pages change only from code.
        binding!!.viewPager.setUserInputEnabled(false)
        fragmentAdapter = OrderFragmentAdapter(this@OrderTemporaryFragment)
        binding!!.viewPager.setAdapter(fragmentAdapter)
        // 保存选项卡页面不被销毁重绘
        binding!!.viewPager.setOffscreenPageLimit(2)
        //- 选项卡监听
        binding!!.rgBusiness.setOnCheckedChangeListener(OrderTabCheckedListener(this@OrderTemporaryFragment, 0))
        binding!!.rgState.setOnCheckedChangeListener(OrderTabCheckedListener(this@OrderTemporaryFragment, 1))
        // 默认选项卡
        tabType = "hotel_order"
        // If a button is already checked, both the default selection and the bold styling are
        // skipped.
        if (binding!!.rgState.getCheckedRadioButtonId() == -1) {
            // 默认选中第一个子RadioButton
            val radioButton0 = binding!!.rgState.getChildAt(0) as RadioButton
            // Checking this button fires the rgState listener registered just above.
            radioButton0.isChecked = true
            // 设置所有子RadioButton的字体样式
            val childCount = binding!!.rgState.childCount
            // Only the checked button is bold, and every other button gets the default typeface.
            for (i in 0..<childCount) {
                val radioButton = binding!!.rgState.getChildAt(i) as RadioButton
                radioButton.typeface =
                    if (radioButton.isChecked) android.graphics.Typeface.DEFAULT_BOLD else android.graphics.Typeface.DEFAULT
            }
        }
    }
}
