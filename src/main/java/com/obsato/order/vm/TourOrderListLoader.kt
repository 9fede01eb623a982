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
            successData.postValue(entity.data!!)
        } else{
            failData.postValue(FailEntity(entity.code,entity.message ?: "Null data!", entity.code == 200))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        failData.postValue(FailEntity(-1,e.message ?: "Network anomaly!"))
    }
}
