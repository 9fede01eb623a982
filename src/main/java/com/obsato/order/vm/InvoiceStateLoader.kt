/*
 * Fetches an order's invoice state by order number and type, then reports the outcome through the
 * view model's LiveData. A successful response with data goes to invoiceStateLiveData, and
 * anything else goes to failLiveData.
 */
package com.obsato.order.vm

import com.obsato.network.Get
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.InvoiceStateEntity
import kotlinx.coroutines.CoroutineScope

/**
 * 查询发票状态
 */
internal suspend fun CoroutineScope.loadInvoiceState(viewModel:OrderViewModel,orderNo:String,type:String){
    try {
        val result = Get<InvoiceStateEntity>("api/hotel/order/getInvoiceDetailInfoV1") {
            param("orderNo", orderNo)
            param("type",type)
        }.await()
        if (result.code == 200 && result.data!=null) {
            viewModel.invoiceStateLiveData.postValue(result.data!!)
        } else {
            viewModel.failLiveData.postValue(FailEntity(result.code, result.message ?: "Null data!"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.failLiveData.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
