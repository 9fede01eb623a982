/*
 * Handles two user actions on the hotel order list, both acting on the HotelOrderFragment passed
 * in. A row tap opens the hotel order detail route with that row's order number. A pull-to-refresh
 * resets the page to 1 and reloads.
 */
package com.obsato.order.fragment

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.entity.OrderEntity
import com.therouter.TheRouter


class HotelOrderListener(val fragment: HotelOrderFragment) : BaseQuickAdapter.OnItemClickListener<OrderEntity.DataEntity>,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onClick(
        baseQuickAdapter: BaseQuickAdapter<OrderEntity.DataEntity, *>,
        view: View,
        position: Int
    ) {
        // If the item is null, the route gets a null order number.
        val dataEntity = fragment.adapter.getItem(position) as OrderEntity.DataEntity?
        TheRouter.build("lingyou://hotelOrder/detail")
            .withString("orderNo", dataEntity?.orderNo).navigation(fragment)
    }

    override fun onRefresh() {
        fragment.loading = true
        fragment.binding!!.refreshLay.isRefreshing = false
        // The page is set before loadOrders runs, so the reload starts from page 1.
        fragment.page = 1
        fragment.loadOrders()
    }
}
