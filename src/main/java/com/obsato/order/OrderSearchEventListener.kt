/*
 * Serves OrderSearchActivity as its pull-to-refresh listener and as an item-click handler, where
 * action 1 means the history list and any other value means the order results.
 */
package com.obsato.order

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.entity.OrderEntity
import com.therouter.TheRouter

class OrderSearchEventListener(
    private val activity: OrderSearchActivity,
    private val action: Int
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        with(activity) {
            // A refresh marks loading, hides the spinner at once and restarts paging at 1 before
            // loadOrders runs, so the reload starts from the first page.
            isLoading = true
            binding.refreshLay.isRefreshing = false
            pageIndex = 1
            loadOrders()
        }
    }

    fun onItemClick(adapter: BaseQuickAdapter<*, *>,
                   view: View,
                   position: Int) {
        with(activity) {
            when (action) {
                // 点击历史搜索词，填入搜索框
                1 -> {
                    binding.editSearch.setText(historyAdapter.items[position] as CharSequence)
                }

                // 点击搜索结果，打开订单详情
                else -> {
                    // Inside with(activity), this.adapter is the activity's results adapter, not
                    // the adapter parameter. The cast is nullable, so a missing item sends a null
                    // orderNo.
                    val item = this.adapter.getItem(position) as OrderEntity.DataEntity?

                    TheRouter.build("lingyou://hotelOrder/detail")
                        .withString(
                            "orderNo",
                            item?.orderNo
                        )
                        .navigation(
                            activity,
                            2
                        )
                }
            }

        }
    }
}
