package com.obsato.order.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.obsato.network.Post
import com.obsato.order.entity.ApplyInvoiceEntity
import com.obsato.order.entity.ApplyInvoiceParams
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.OrderCancelParams
import com.obsato.order.entity.OrderListParams
import com.obsato.order.entity.TourOrderParams
import com.obsato.pay.entity.PaymentParams
import com.obsato.utils.GsonUtils

class OrderViewModel : ViewModel() {

    /**
     * These fields are typed Any, so observers must cast whatever value arrives.
     */
    val cancelCollectHotelResult = MutableLiveData<Any>()
    val cancelCollectHotelFailure = MutableLiveData<Any>()
    val cancelOrderResult = MutableLiveData<Any>()
    val cancelOrderFailure = MutableLiveData<Any>()
    val collectHotelResult = MutableLiveData<Any>()
    val collectHotelFailure = MutableLiveData<Any>()
    val deleteOrderResult = MutableLiveData<Any>()
    val deleteOrderFailure = MutableLiveData<Any>()
    val deleteTourOrderResult = MutableLiveData<Any>()
    val deleteTourOrderFailure = MutableLiveData<Any>()
    val cancelReasonDetailResult = MutableLiveData<Any>()
    val cancelReasonDetailFailure = MutableLiveData<Any>()
    val invoiceInfoResult = MutableLiveData<Any>()
    val invoiceInfoFailure = MutableLiveData<Any>()
    val invoiceOrderInfoResult = MutableLiveData<Any>()
    val invoiceOrderInfoFailure = MutableLiveData<Any>()
    val invoiceStateResult = MutableLiveData<Any>()
    val invoiceStateFailure = MutableLiveData<Any>()
    val orderDetailResult = MutableLiveData<Any>()
    val orderDetailFailure = MutableLiveData<Any>()
    val orderFiltersResult = MutableLiveData<Any>()
    val orderFiltersFailure = MutableLiveData<Any>()

    /**
     * applyInvoice posts only true here; a failed attempt leaves this unchanged and reports
     * through failure instead.
     */
    val applyInvoiceResult = MutableLiveData<Boolean>()
    val failure = MutableLiveData<FailEntity>()

    val orderListResult = MutableLiveData<Any>()
    val orderListFailure = MutableLiveData<Any>()
    val payInfoResult = MutableLiveData<Any>()
    val payInfoFailure = MutableLiveData<Any>()
    val tourOrderListResult = MutableLiveData<Any>()
    val tourOrderListFailure = MutableLiveData<Any>()

    fun getOrderList(params: OrderListParams?) {
        // Each wrapper below hands this model to its block builder and launches the returned block
        // in scopeNetLife.
        scopeNetLife(block = getOrderListBlock(params, this))
    }

    fun deleteOrder(orderNo: String) {
        scopeNetLife(block = deleteOrderBlock(orderNo, this))
    }

    fun getTourOrderList(params: TourOrderParams?) {
        scopeNetLife(block = getTourOrderListBlock(params, this))
    }

    fun getPayInfo(params: PaymentParams?) {
        scopeNetLife(block = getPayInfoBlock(params, this))
    }

    fun getInvoiceInfo(orderNo: String) {
        scopeNetLife(block = getInvoiceInfoBlock(orderNo, this))
    }

    fun applyInvoice(params: ApplyInvoiceParams?) {
        scopeNetLife {
            try {
                val result = Post<ApplyInvoiceEntity>("api/hotel/order/saveInvoiceInfoV1") {
                    // params goes to toJson2 as given, including when it is null.
                    json(GsonUtils.toJson2(params))
                }.await()
                // Only code 200 counts as success. Any other code goes to the shared failure field
                // with the server message, or "Null data!" when that message is null.
                if (result.code == 200) {
                    // postValue works off the main thread. If several posts land before the main
                    // thread runs, observers see only the last one.
                    applyInvoiceResult.postValue(true)
                } else {
                    failure.postValue(FailEntity(result.code, result.message ?: "Null data!"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                failure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    fun getInvoiceOrderInfo(orderNumber: String?, invoiceStatus: String?) {
        scopeNetLife(block = getInvoiceOrderInfoBlock(orderNumber, invoiceStatus, this))
    }

    fun getInvoiceState(orderNumber: String?, invoiceStatus: String?) {
        scopeNetLife(block = getInvoiceStateBlock(orderNumber, invoiceStatus, this))
    }

    fun getCancelReasonDetail(orderNo: String?) {
        scopeNetLife(block = getCancelReasonDetailBlock(orderNo, this))
    }

    fun cancelOrder(params: OrderCancelParams?) {
        scopeNetLife(block = cancelOrderBlock(params, this))
    }

    fun getOrderDetail(orderNo: String?) {
        scopeNetLife(block = getOrderDetailBlock(orderNo, this))
    }

    fun getOrderFilters(type: String?) {
        scopeNetLife(block = getOrderFiltersBlock(type, this))
    }

    fun deleteTourOrder(orderNo: String) {
        scopeNetLife(block = deleteTourOrderBlock(orderNo, this))
    }

    fun collectHotel(targetId: String?) {
        scopeNetLife(block = collectHotelBlock(targetId, this))
    }

    fun cancelCollectHotel(targetId: String?) {
        scopeNetLife(block = cancelCollectHotelBlock(targetId, this))
    }

}
