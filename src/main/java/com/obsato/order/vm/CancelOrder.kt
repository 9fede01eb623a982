/*
 * Cancels an order by calling postOrderCancel on Dispatchers.IO, with CancelOrderBlock writing the
 * parameters as the JSON body. The result goes to cancelOrderLiveData or cancelOrderFailLiveData.
 */
package com.obsato.order.vm

import com.obsato.network.internal.DeferredAwaiter
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.OrderCancelParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun OrderViewModel.postCancelOrder(orderCancelParams: OrderCancelParams) {
    coroutineScope {
        try {
            val response = DeferredAwaiter(async(Dispatchers.IO + SupervisorJob()) {
                postOrderCancel("api/hotel/order/cancelOrder", null, CancelOrderBlock(orderCancelParams))
            })
            val data = response.await()
            // Success needs both code 200 and a true data flag. A reply with code 200 and data
            // false still posts a failure carrying code 200.
            if (data.code == 200 && data.data) {
                cancelOrderLiveData.postValue(true)
            } else {
                cancelOrderFailLiveData.postValue(FailEntity(data.code, data.message ?: "Null data!"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            cancelOrderFailLiveData.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
        }
    }
}
