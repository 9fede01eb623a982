/*
 * Serves the tour order list in two roles. As the row click handler it opens the tour detail web
 * page for the tapped row, and as the pull-to-refresh handler it reloads from page 1.
 */
package com.obsato.order.fragment

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.entity.TourOrderEntity
import com.therouter.TheRouter
import app.webdata.WebUrls

/**
 * 旅行订单列表刷新和点击监听器
 *
 * 实现 [BaseQuickAdapter.OnItemClickListener] 回调接口和 [SwipeRefreshLayout.OnRefreshListener] 刷新接口，
 * 管理旅行订单列表的点击事件和下拉刷新事件
 */
class TourOrderRefreshListener(val fragment: TourOrderFragment) : BaseQuickAdapter.OnItemClickListener<TourOrderEntity.DataEntity>, SwipeRefreshLayout.OnRefreshListener {

    override fun onClick(adapter: BaseQuickAdapter<TourOrderEntity.DataEntity, *>, view: View, position: Int) {
        val item = fragment.adapter.getItem(position) as TourOrderEntity.DataEntity?
        // 仅当订单状态为 0 时标记需要刷新
        fragment.needRefresh = item != null && item.orderStatus != null && item.orderStatus == 0
        TheRouter.build("lingyou://web/page")
            .withString("title", item?.productName)
            .withString("url", WebUrls.CUSTOM_TOUR_DETAILS + item?.orderId)
            .navigation(fragment)
    }

    override fun onRefresh() {
        // loading is set and the spinner is hidden before pageNum resets and loadOrders runs;
        // binding!! throws if the fragment's view has been destroyed.
        fragment.loading = true
        fragment.binding!!.refreshLay.isRefreshing = false
        fragment.pageNum = 1
        fragment.loadOrders()
    }
}
