package com.obsato.hotel

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.utils.DisplayUtils
import com.therouter.TheRouter
import listener.ItemClickCallback

class HotelEntranceListener(private val activity: HotelEntranceActivity) : OnApplyWindowInsetsListener, ItemClickCallback {

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val statusHeight = systemBars.top

        // Title bar height is status bar plus 44dp. For example, 63px + 132px = 195px.
        val toolbarHeight = DisplayUtils.dpToPx(44, activity)

        (activity.binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = statusHeight + toolbarHeight
            activity.binding.titleBar.layoutParams = this
        }
        (activity.binding.titleContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = statusHeight
            activity.binding.titleContent.layoutParams = this
        }
        // Top padding stays 0 because the title bar already covers the status inset.
        view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        return insets
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.recommendAdapter.getItem(position)
        // A missing item still navigates, with a null hotelId.
        TheRouter.build("lingyou://hotel/detail")
            .withString("hotelId", item?.outId)
            .navigation(activity)
    }
}
