/*
 * Reacts to list events on the hotel search screen. The mode picks what an item click does: mode 1
 * opens hotel detail from the map list, mode 3 opens detail from the main list and may log an
 * analytics event, and any other mode toggles a quick filter and reloads. The same class also
 * sizes the toolbar and content for system bar insets and restarts the list from page 1 on
 * pull-to-refresh. Every reload goes through the activity's pageIndex and loadHotelList.
 */
package com.obsato.hotel

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsService
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.entity.HotelScreenParams
import com.obsato.utils.CommonUtils
import com.therouter.TheRouter
import com.umeng.analytics.MobclickAgent
import app.text.StringHelper
import service.UserService

/**
 * 酒店搜索列表Activity - 事件监听器
 *
 * [mode] 区分不同的条目点击来源：
 *   - 1: 地图列表条目点击，跳转酒店详情
 *   - 3: 酒店列表条目点击，跳转酒店详情并上报点击事件
 *   - 其他: 快捷筛选条目点击，切换选中状态并重新加载
 */
class HotelSearchListListener(
    val activity: HotelSearchListActivity,
    val mode: Int
) : OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener {

    /* ── 条目点击 ────────────── */

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val a = activity
        when (mode) {
            1 -> {
                // The item may be null, in which case a null hotelId is passed to the route.
                val item = a.mapListAdapter.getItem(position)
                TheRouter.build("lingyou://hotel/detail")
                    .withString("hotelId", item?.hotelId)
                    .navigation(a)
            }
            3 -> {
                val item = a.adapter.getItem(position)
                TheRouter.build("lingyou://hotel/detail")
                    .withString("hotelId", item?.hotelId)
                    .navigation(a)
                val hotelId = item?.hotelId
                // If no AnalyticsService is found, this is null, and the `== true` check
                // below then skips the event entirely.
                val analyticsEnabled = StringHelper.loadService(AnalyticsService::class.java, "load(...)")?.isEnabled()
                // The event is sent only when an AnalyticsService is found and reports that it is
                // enabled.
                if (analyticsEnabled == true) {
                    val map: MutableMap<String, String> = LinkedHashMap()
                    val userService = StringHelper.loadService(UserService::class.java, "load(...)")
                    // If the user service or its id is null, Kotlin's toString on null stores the
                    // text "null".
                    map["userId"] = (userService?.getUserId()).toString()
                    // A missing hotel id is logged as an empty string.
                    map["hotelId"] = hotelId ?: ""
                    map["source"] = "hotel_search"
                    if (map.isEmpty()) {
                        MobclickAgent.onEvent(a, "hotel_detail_click")
                    } else {
                        MobclickAgent.onEvent(a, "hotel_detail_click", map)
                    }
                }
            }
            else -> {
                // The filter list is changed and the reload started while isChoose still holds the
                // old state, and the flag is flipped afterwards. Example: a chosen item has its
                // entity removed, the list reloads from page 1, and then isChoose becomes false
                // and the row is redrawn.
                val item = a.quickFilterAdapter.getItem(position)
                if (item != null) {
                    val entity = HotelScreenParams.FilterEntity(item.typeId, item.filterId)
                    if (item.isChoose) {
                        a.filterList.remove(entity)
                    } else if (!a.filterList.contains(entity)) {
                        a.filterList.add(entity)
                    }
                    a.screenUINormal()
                    a.pageIndex = 1
                    a.loadHotelList()
                }
                if (item != null) {
                    item.isChoose = !item.isChoose
                    a.quickFilterAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /* ── OnApplyWindowInsetsListener ────────────── */

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val a = activity
        val systemBars = compat.getInsets(WindowInsetsCompat.Type.systemBars())
        val statusBarHeight = systemBars.top

        // The toolbar grows by the status bar height. Example: if 44dp converts to 132px and the
        // status bar is 72px, the toolbar becomes 204px tall.
        val baseToolbarHeight = CommonUtils.dpToPx(44, a)

        val toolbarLp = a.binding.toolbarLayout.layoutParams as ViewGroup.MarginLayoutParams
        toolbarLp.height = baseToolbarHeight + statusBarHeight
        a.binding.toolbarLayout.layoutParams = toolbarLp

        val contentLp = a.binding.screenContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the filter container down below the status bar.
        contentLp.topMargin = statusBarHeight
        a.binding.screenContainer.layoutParams = contentLp

        // Top padding stays 0 because the toolbar height and the container margin already cover
        // the status bar.
        view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        // The insets are returned unchanged rather than consumed.
        return compat
    }

    /* ── OnRefreshListener ────────────── */
    override fun onRefresh() {
        val a = activity
        // Blocks load-more through isAllowLoading during the refresh. The swipe spinner is hidden
        // at once instead of waiting for the load.
        a.isLoadingPending = true
        a.binding.refreshLay.isRefreshing = false
        a.pageIndex = 1
        a.loadHotelList()
    }
}
