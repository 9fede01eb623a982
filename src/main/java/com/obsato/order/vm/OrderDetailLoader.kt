/*
 * Loads an order's detail and posts either the data to orderDetailResult or a FailEntity to
 * orderDetailFailure.
 */
package com.obsato.order.vm

import com.obsato.network.Get
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.HotelOrderDetailEntity
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadOrderDetail(viewModel: OrderViewModel, orderNo: String) {
    try {
        val result = Get<HotelOrderDetailEntity>("api/hotel/order/getOrderDetail") {
            param("orderNo", orderNo)
        }.await()
        // A 200 response with null data still counts as a failure, and "Null data!" stands in when
        // the server sends no message.
        if (result.code == 200 && result.data != null) {
            viewModel.orderDetailResult.postValue(result.data!!)
        } else {
            viewModel.orderDetailFailure.postValue(FailEntity(result.code, result.message ?: "Null data!"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.orderDetailFailure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
