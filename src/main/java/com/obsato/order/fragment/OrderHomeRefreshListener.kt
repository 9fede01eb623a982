/*
 * Serves the order home list in two roles. As the row click handler it opens order detail for the
 * tapped row, and as the pull-to-refresh handler it restarts loading from page 1.
 */
package com.obsato.order.fragment

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.entity.OrderEntity
import com.therouter.TheRouter

/**
 * 订单首页的刷新和回调监听器
 *
 * 同时实现：
 * - [BaseQuickAdapter.OnItemClickListener] - 列表项点击回调（跳转订单详情）
 * - [SwipeRefreshLayout.OnRefreshListener] - 下拉刷新回调（重置页码并重新加载）
 */
class OrderHomeRefreshListener(val fragment: OrderHomeFragment) : BaseQuickAdapter.OnItemClickListener<OrderEntity.DataEntity>, SwipeRefreshLayout.OnRefreshListener {

    override fun onClick(adapter: BaseQuickAdapter<OrderEntity.DataEntity, *>, view: View, position: Int) {
        val item = fragment.adapter.getItem(position) as OrderEntity.DataEntity?
        val request = TheRouter.build("lingyou://hotelOrder/detail")
            .withString("orderNo", item?.orderNo)
        request.navigation(fragment)
    }

    override fun onRefresh() {
        // isLoading is set and the swipe spinner is cleared before the page resets and loadOrders
        // runs; binding!! throws if the fragment's view no longer exists.
        fragment.isLoading = true
        fragment.binding!!.refreshLay.isRefreshing = false
        fragment.pageNo = 1
        fragment.loadOrders()
    }
}
