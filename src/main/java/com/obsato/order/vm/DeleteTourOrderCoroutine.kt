/*
 * Deletes one customized-trip order by posting its number as a JSON body. On code 200 it posts
 * true to deleteSuccessData; otherwise it posts the server code and message, wrapped in a
 * FailEntity, to deleteFailData.
 */
package com.obsato.order.vm

import com.obsato.network.Post
import com.obsato.order.entity.DeleteEntity
import com.obsato.order.entity.FailEntity
import kotlinx.coroutines.coroutineScope

/**
 * 定制游订单删除
 */
internal suspend fun OrderViewModel.deleteTourOrderCoroutine(orderNo: String) {
    try {
        // Post is an extension on CoroutineScope; the request itself runs under its own SupervisorJob
        val deferred = coroutineScope {
            Post<DeleteEntity>("api/hotel/order/deleteCustomizedTripOrder") {
                json(mapOf(Pair("orderNo", orderNo)))
            }
        }
        val entity = deferred.await()
        if (entity.code == 200) {
            deleteSuccessData.postValue(true)
        } else {
            deleteFailData.postValue(
                FailEntity(
                    entity.code,
                    entity.message ?: "Null data!"
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Exceptions do not propagate to the caller. They are reported as code -1 with their
        // message, or with a fixed text when the message is null.
        deleteFailData.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
