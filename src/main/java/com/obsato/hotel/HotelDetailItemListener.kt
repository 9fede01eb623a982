/*
 * Serves HotelDetailActivity in three roles. Item clicks use type 1 for the image menu and any
 * other type for the filter list. Window insets size the title bar. Scroll changes switch the
 * toolbar style and show or hide the bottom hint.
 */
package com.obsato.hotel

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.utils.DisplayUtils
import android.view.ViewGroup
import listener.ItemClickCallback

class HotelDetailItemListener(private val activity: HotelDetailActivity, private val type: Int) :
    ItemClickCallback,
    OnApplyWindowInsetsListener,
    NestedScrollView.OnScrollChangeListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            1 -> {
                // One pass marks only the clicked item as chosen and notifies every row. It then
                // moves the banner to that item's index plus one. E.g. position 2 with index 4
                // selects banner item 5, and a null index gives item 1.
                var listIndex = 0
                activity.imgMenuAdapter.items.onEach {
                    it.isChoose = listIndex++ == position
                    activity.imgMenuAdapter.notifyItemChanged(listIndex - 1)
                    if (listIndex - 1 == position) {
                        activity.binding.banner.setCurrentItem((it.index ?: 0) + 1)
                    }
                }
            }

            else -> {
                // A null item toggles nothing, but applyFilters still runs.
                activity.filterAdapter.getItem(position)
                    ?.let {
                        it.isChoose = !it.isChoose
                        activity.filterAdapter.notifyItemChanged(position)
                    }
                activity.applyFilters()
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The title bar height is the status bar plus 44dp, and its content is pushed down by the
        // status height. E.g. a 24px status bar and 88px toolbar give 112px. Top padding stays 0
        // because the bar covers it. The insets are returned unconsumed.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val statusHeight = systemBars.top

        val toolbarHeight = DisplayUtils.dpToPx(44, activity)
        (activity.binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = statusHeight + toolbarHeight
            activity.binding.titleBar.layoutParams = this
        }
        (activity.binding.titleContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = statusHeight
            activity.binding.titleContent.layoutParams = this
        }
        view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        return insets
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Beyond 600px of scroll the toolbar changes style. The hint shows when under 600px of
        // content lies below the viewport, measured by the last child's bottom. E.g. bottom 3000,
        // scrollY 1900 and height 600 leave 500, so the hint is visible.
        val isScrolledDown = scrollY > 600
        activity.scrolledDown = isScrolledDown
        activity.updateToolbarStyle(isScrolledDown)
        val contentHeight = v.getChildAt(v.childCount - 1).bottom
        val visibleHeight = v.height
        val scrollDifference = contentHeight - (v.scrollY + visibleHeight) < 600
        if (scrollDifference) {
            activity.binding.bottomHint.visibility = View.VISIBLE
        } else {
            activity.binding.bottomHint.visibility = View.GONE
        }
    }
}
