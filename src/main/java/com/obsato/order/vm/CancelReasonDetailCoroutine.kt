/*
 * Fetches the cancel details for one order and reports the outcome through the view model: the
 * payload on cancelReasonLiveData, or a FailEntity on cancelReasonFailLiveData.
 */
package com.obsato.order.vm

import com.obsato.network.Get
import com.obsato.order.entity.CancelReasonEntity
import com.obsato.order.entity.FailEntity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.cancelReasonDetailCoroutine(model: OrderViewModel, orderNo: String) {
    try {
        val data: CancelReasonEntity = Get<CancelReasonEntity>("api/hotel/order/getCancelDetail") {
            param("orderNo", orderNo)
        }.await()
        // Only code 200 with a non-null payload counts as success. A 200 with null data still goes
        // to the failure channel, with the server message or "Null data!".
        if (data.code == 200 && data.data != null) {
            model.cancelReasonLiveData.postValue(data.data!!)
        } else {
            model.cancelReasonFailLiveData.postValue(FailEntity(data.code, data.message ?: "Null data!"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        model.cancelReasonFailLiveData.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
