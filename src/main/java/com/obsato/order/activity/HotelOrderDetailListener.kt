/*
 * Serves the order detail screen in three roles, meal-row taps, window insets and pull-to-refresh,
 * each acting on the HotelOrderDetailActivity it holds. The type passed in picks which adapter a
 * tap reads: 2 means foodMealAdapter and anything else enjoyMealAdapter, and the tapped item opens
 * in a PackageDetailsDialog. Insets size the title background to the status-bar height plus 44 dp
 * and place the title bar below the status bar. A refresh marks hasOrderChanged true and
 * refetches, unlike the retry click in HotelOrderDetailClickListener, which sets it false.
 */
package com.obsato.order.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.dialog.PackageDetailsDialog
import com.obsato.utils.CommonUtils
import com.obsato.order.entity.HotelOrderDetailEntity

class HotelOrderDetailListener(
    private val type: Int,
    private val activity: HotelOrderDetailActivity,
) : OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener<HotelOrderDetailEntity.MealDetailInfo> {

    override fun onClick(adapter: BaseQuickAdapter<HotelOrderDetailEntity.MealDetailInfo, *>, view: View, position: Int) {
        when (type) {
            2 -> {
                // position indexes the adapter chosen by type, so this listener must be attached
                // to that same adapter or the index can point into the wrong list.
                val mealInfo = activity.foodMealAdapter.items[position]
                PackageDetailsDialog(activity, mealInfo).show()
            }

            else -> {
                val mealInfo = activity.enjoyMealAdapter.items[position]
                PackageDetailsDialog(activity, mealInfo).show()
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarHeight = insets
            .getInsets(WindowInsetsCompat.Type.systemBars())
            .top
        val toolbarHeight = CommonUtils.dpToPx(44, activity)
        val toolbarLayoutParams = activity.binding.titleBg.layoutParams
            as ViewGroup.MarginLayoutParams
        toolbarLayoutParams.height = statusBarHeight + toolbarHeight
        activity.binding.titleBg.layoutParams = toolbarLayoutParams

        val contentLayoutParams = activity.binding.titleBar.layoutParams
            as ViewGroup.MarginLayoutParams
        contentLayoutParams.topMargin = statusBarHeight
        activity.binding.titleBar.layoutParams = contentLayoutParams

        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top padding stays 0 because the title background already covers the status bar; the
        // left, right and bottom sides keep content clear of the system bars.
        v.updatePadding(
            left = systemInsets.left,
            top = 0,
            right = systemInsets.right,
            bottom = systemInsets.bottom,
        )
        return insets
    }

    override fun onRefresh() {
        // The spinner is stopped at once, not when the fetch finishes.
        activity.binding.refreshLay.isRefreshing = false
        activity.hasOrderChanged = true
        activity.fetchOrderDetail()
    }
}
