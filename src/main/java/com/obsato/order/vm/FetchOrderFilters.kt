/*
 * Fetches the order filter conditions for one condition type and posts the outcome to the view
 * model's filterData or filterError.
 */
package com.obsato.order.vm

import com.obsato.network.Get
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.OrderFilterEntity
import kotlinx.coroutines.CoroutineScope

/** 请求订单筛选条件：成功且有数据时发布数据，否则或异常时发布 FailEntity。 */
internal suspend fun CoroutineScope.fetchOrderFilters(viewModel: OrderViewModel, conditionType: String) {
    try {
        val response = Get<OrderFilterEntity>("api/hotel/order/searchCondition") {
            param("conditionType", conditionType)
        }.await()
        if (response.code == 200 && !response.data.isNullOrEmpty()) {
            viewModel.filterData.postValue(response.data!!)
        } else {
            // The third argument is true only for a 200 reply with null or empty data, separating
            // an empty result from a server error.
            viewModel.filterError.postValue(FailEntity(response.code, response.message ?: "Null data!", response.code == 200))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.filterError.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
