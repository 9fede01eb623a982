/*
 * Awaits the tour order list request and posts the outcome to the view model: a non-empty list
 * goes to listData, and anything else goes to listFailData.
 */
package com.obsato.order.vm

import com.obsato.network.internal.DeferredAwaiter
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.TourOrderParams
import kotlinx.coroutines.CoroutineScope

internal suspend fun OrderViewModel.loadTourOrderList(scope: CoroutineScope,params: TourOrderParams) {
    try {
        val entity = DeferredAwaiter(scope.requestTourOrderListAsync(params)).await()
        if (entity.code == 200
            && !entity.data.isNullOrEmpty()){
            listData.postValue(entity.data!!)
        } else{
            // The last FailEntity flag is true only for a 200 response with a null or empty list,
            // so an empty result stays distinct from an error code.
            listFailData.postValue(FailEntity(entity.code,entity.message ?: "Null data!", entity.code == 200))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        listFailData.postValue(FailEntity(-1,e.message ?: "Network anomaly!"))
    }
}
