/*
 * Gathers the order, invoice, payment, filter and hotel-collect network jobs behind one ViewModel,
 * and screens observe the paired LiveData fields. Every public method starts its work inside
 * scopeNetLife. All but the parameter-based applyInvoice hand the work to a job function. That
 * applyInvoice sends the request itself and posts to applyInvoiceResult or failure. The form-based
 * applyInvoice overload only builds an ApplyInvoiceParams and delegates to it. Nullable inputs are
 * handled in three ways: replaced with default parameter objects, turned into empty strings, or,
 * in requestPayInfo and cancelOrder, ending the call before any request.
 */
package com.obsato.order.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.obsato.network.Post
import com.obsato.order.entity.ApplyInvoiceEntity
import com.obsato.order.entity.ApplyInvoiceParams
import com.obsato.order.entity.CancelReasonEntity
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.HotelOrderDetailEntity
import com.obsato.order.entity.InvoiceEntity
import com.obsato.order.entity.InvoiceStateEntity
import com.obsato.order.entity.OnlineInvoiceEntity
import com.obsato.order.entity.OrderCancelParams
import com.obsato.order.entity.OrderCollectEntity
import com.obsato.order.entity.OrderEntity
import com.obsato.order.entity.OrderFilterEntity
import com.obsato.order.entity.OrderListParams
import com.obsato.order.entity.TourOrderEntity
import com.obsato.order.entity.TourOrderParams
import com.obsato.pay.entity.PayInfoEntity
import com.obsato.pay.entity.PaymentParams
import com.obsato.utils.GsonUtils

class OrderViewModel : ViewModel() {

    /**
     * Each job posts its result and its failure through one typed pair, under the names the
     * screens observe.
     */
    val cancelCollectResult = MutableLiveData<Boolean>()
    val cancelCollectFailure = MutableLiveData<FailEntity>()
    val cancelOrderLiveData = MutableLiveData<Boolean>()
    val cancelOrderFailLiveData = MutableLiveData<FailEntity>()
    val collectResult = MutableLiveData<OrderCollectEntity.DataEntity>()
    val collectFailure = MutableLiveData<FailEntity>()
    val deleteResult = MutableLiveData<Boolean>()
    val deleteError = MutableLiveData<FailEntity>()
    val deleteSuccessData = MutableLiveData<Boolean>()
    val deleteFailData = MutableLiveData<FailEntity>()
    val cancelReasonLiveData = MutableLiveData<CancelReasonEntity.DataEntity>()
    val cancelReasonFailLiveData = MutableLiveData<FailEntity>()
    val invoiceData = MutableLiveData<InvoiceEntity.DataEntity>()
    val failData = MutableLiveData<FailEntity>()
    val orderInfoResult = MutableLiveData<OnlineInvoiceEntity.DataEntity>()
    val orderInfoFailure = MutableLiveData<FailEntity>()
    val invoiceStateLiveData = MutableLiveData<InvoiceStateEntity.DataEntity>()
    val failLiveData = MutableLiveData<FailEntity>()
    val orderDetailResult = MutableLiveData<HotelOrderDetailEntity.DataEntity>()
    val orderDetailFailure = MutableLiveData<FailEntity>()
    val filterData = MutableLiveData<List<OrderFilterEntity.DataEntity>>()
    val filterError = MutableLiveData<FailEntity>()

    /**
     * applyInvoice posts true here only when the response code is 200. Any other code or a thrown
     * exception goes to failure instead, so each call ends in exactly one of the two.
     */
    val applyInvoiceResult = MutableLiveData<Boolean>()
    val failure = MutableLiveData<FailEntity>()

    val orderListData = MutableLiveData<List<OrderEntity.DataEntity>>()
    val orderListError = MutableLiveData<FailEntity>()
    val payInfoResult = MutableLiveData<PayInfoEntity.DataEntity>()
    val payInfoFailure = MutableLiveData<FailEntity>()
    val listData = MutableLiveData<List<TourOrderEntity.DataEntity>>()
    val listFailData = MutableLiveData<FailEntity>()

    /**
     * A null params falls back to a default OrderListParams, so the list request still runs.
     */
    fun getOrderList(params: OrderListParams?) {
        // Each wrapper below launches the request body of its job (vm/) in scopeNetLife.
        scopeNetLife { fetchOrderList(this@OrderViewModel, params ?: OrderListParams()) }
    }

    fun deleteOrder(orderNo: String) {
        scopeNetLife { deleteOrderCoroutine(orderNo) }
    }

    fun getTourOrderList(params: TourOrderParams?) {
        scopeNetLife { loadTourOrderList(this, params ?: TourOrderParams()) }
    }

    fun requestPayInfo(params: PaymentParams?) {
        // Unlike the list calls, a null params returns from the block before fetchPayInfo runs, so
        // nothing is requested and this call posts nothing.
        scopeNetLife { fetchPayInfo(this@OrderViewModel, params ?: return@scopeNetLife) }
    }

    fun getInvoiceInfo(orderNo: String) {
        scopeNetLife { invoiceInfoCoroutine(this@OrderViewModel, orderNo) }
    }

    fun applyInvoice(params: ApplyInvoiceParams?) {
        scopeNetLife {
            try {
                val result = Post<ApplyInvoiceEntity>("api/hotel/order/saveInvoiceInfoV1") {
                    // A null params sends no body.
                    json(params?.let { GsonUtils.toJson2(it) })
                }.await()
                // Only 200 counts as success. For example, a response with code 500 and no message
                // posts FailEntity(500, "Null data!").
                if (result.code == 200) {
                    // postValue can be called from the coroutine's thread. If two values are
                    // posted before the main thread runs, observers see only the last one.
                    applyInvoiceResult.postValue(true)
                } else {
                    failure.postValue(FailEntity(result.code, result.message ?: "Null data!"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The code -1 separates a thrown exception from a code returned by the server.
                failure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    /**
     * Builds the application from the invoice form: a company title carries its ERP code as itin,
     * and customerType is the buyer type shown on the invoice state page.
     */
    fun applyInvoice(
        orderNo: String,
        businessType: String,
        invoiceType: Int,
        ifEnterprise: Boolean,
        title: String,
        customer: String? = null,
        invoiceAmount: String,
        consigneeEmail: String
    ) {
        // invoiceType 2 is sent as "2". itin takes customer whatever ifEnterprise is, and stays
        // null when customer is omitted. ifEnterprise only picks between the two fixed
        // customerType labels.
        applyInvoice(
            ApplyInvoiceParams(
                orderNo = orderNo, invoiceType = invoiceType.toString(),
                customerType = if (ifEnterprise) "企业" else "个人", title = title, itin = customer,
                amount = invoiceAmount, email = consigneeEmail, type = businessType
            )
        )
    }

    fun getInvoiceOrderInfo(orderNo: String?, businessType: String?) {
        // Null arguments become empty strings, so the job still runs rather than being skipped.
        // The same holds for every orEmpty wrapper below.
        scopeNetLife { invoiceOrderInfoCoroutine(this@OrderViewModel, orderNo.orEmpty(), businessType.orEmpty()) }
    }

    fun getInvoiceState(orderNumber: String?, invoiceStatus: String?) {
        scopeNetLife { loadInvoiceState(this@OrderViewModel, orderNumber.orEmpty(), invoiceStatus.orEmpty()) }
    }

    fun getCancelReasonDetail(orderNo: String?) {
        scopeNetLife { cancelReasonDetailCoroutine(this@OrderViewModel, orderNo.orEmpty()) }
    }

    fun cancelOrder(params: OrderCancelParams?) {
        // A null params ends the block without calling postCancelOrder, as in requestPayInfo.
        scopeNetLife { postCancelOrder(params ?: return@scopeNetLife) }
    }

    fun loadHotelOrderDetail(orderNo: String?) {
        scopeNetLife { loadOrderDetail(this@OrderViewModel, orderNo.orEmpty()) }
    }

    fun getOrderFilters(type: String?) {
        scopeNetLife { fetchOrderFilters(this@OrderViewModel, type.orEmpty()) }
    }

    /**
     * Takes a non-null order number, like deleteOrder, so callers must resolve null before
     * calling.
     */
    fun deleteTourOrder(orderNo: String) {
        scopeNetLife { deleteTourOrderCoroutine(orderNo) }
    }

    fun collectHotel(targetId: String?) {
        scopeNetLife { postCollectHotel(targetId.orEmpty()) }
    }

    /**
     * Mirrors collectHotel: a null targetId is passed on as an empty string.
     */
    fun cancelCollectHotel(targetId: String?) {
        scopeNetLife { postCancelCollectHotel(targetId.orEmpty()) }
    }

}
