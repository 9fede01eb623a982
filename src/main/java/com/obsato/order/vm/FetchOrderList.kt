/*
 * Serializes OrderListParams to JSON with GsonUtils, posts it to the order list endpoint and
 * reports the result through orderListData or orderListError.
 */
package com.obsato.order.vm

import com.obsato.network.Post
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.OrderEntity
import com.obsato.order.entity.OrderListParams
import com.obsato.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope

/** 请求订单列表：成功且有数据时发布列表，否则或异常时发布 FailEntity。 */
internal suspend fun CoroutineScope.fetchOrderList(viewModel: OrderViewModel, params: OrderListParams) {
    try {
        val response = Post<OrderEntity>("api/hotel/order/orderList") {
            json(GsonUtils.toJson(params))
        }.await()
        // An empty list also goes to the failure channel, so orderListData never receives an
        // empty list.
        if (response.code == 200 && !response.data.isNullOrEmpty()) {
            viewModel.orderListData.postValue(response.data!!)
        } else {
            // The third argument is true only when the code was 200, so observers can treat an
            // empty list differently from a non-200 reply.
            viewModel.orderListError.postValue(FailEntity(response.code, response.message ?: "Null data!", response.code == 200))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Code -1 marks a thrown exception, not a server status.
        viewModel.orderListError.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
