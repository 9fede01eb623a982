/*
 * Deletes one hotel order with a GET request carrying its number, then reports the outcome on the
 * view model. On success it posts true to deleteResult, and on failure it posts a FailEntity to
 * deleteError.
 */
package com.obsato.order.vm

import com.obsato.network.Get
import com.obsato.order.entity.EmptyBody
import com.obsato.order.entity.FailEntity
import kotlinx.coroutines.coroutineScope

/**
 * 删除订单
 */
internal suspend fun OrderViewModel.deleteOrderCoroutine(orderNo: String) {
    try {
        // Get is an extension on CoroutineScope; the request itself runs under its own SupervisorJob
        val deferred = coroutineScope {
            Get<EmptyBody>("api/hotel/order/deleteOrder") {
                param("orderNo", orderNo)
            }
        }
        val entity = deferred.await()
        // Only code 200 counts as success. Any other code is passed on with the server message, or
        // with a placeholder when that message is null.
        if (entity.code == 200) {
            deleteResult.postValue(true)
        } else {
            deleteError.postValue(
                FailEntity(
                    entity.code,
                    entity.message ?: "Null data!"
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any thrown exception, including one raised by await, becomes code -1, so observers
        // handle a single error path.
        deleteError.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
