/*
 * Fits HotelEntranceActivity's toolbar under the status bar. It also opens the hotel detail route
 * for a tapped recommendation, where onItemClick is a plain method, not an override.
 */
package com.obsato.hotel

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.utils.CommonUtils
import com.therouter.TheRouter

class HotelEntranceListener(private val activity: HotelEntranceActivity) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val statusHeight = systemBars.top

        // The toolbar layout grows by the status height and the toolbar gets it as top margin. The
        // side and bottom system bar sizes become padding on the view.
        val toolbarHeight = CommonUtils.dpToPx(44, activity)

        (activity.binding.toolbarLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = statusHeight + toolbarHeight
            activity.binding.toolbarLayout.layoutParams = this
        }
        (activity.binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = statusHeight
            activity.binding.toolbar.layoutParams = this
        }
        view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        return insets
    }

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item sends a null hotelId.
        val item = activity.recommendAdapter.getItem(position)
        TheRouter.build("lingyou://hotel/detail")
            .withString("hotelId", item?.outId)
            .navigation(activity)
    }
}
