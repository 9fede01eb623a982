/*
 * Posts PaymentParams as JSON to the payment invocation endpoint and reports the result through
 * payInfoResult or payInfoFailure on the view model.
 */
package com.obsato.order.vm

import com.obsato.network.Post
import com.obsato.order.entity.FailEntity
import com.obsato.pay.entity.PayInfoEntity
import com.obsato.pay.entity.PaymentParams
import com.obsato.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope

/** 请求支付信息：成功且有数据时发布数据，否则或异常时发布 FailEntity。 */
internal suspend fun CoroutineScope.fetchPayInfo(viewModel: OrderViewModel, params: PaymentParams) {
    try {
        val response = Post<PayInfoEntity>("api/hotel/payment/lianLianPay/v1/invocationPayment") {
            json(GsonUtils.toJson(params))
        }.await()
        // Only a null payload counts as failure here; no emptiness check is made.
        if (response.code == 200 && response.data != null) {
            viewModel.payInfoResult.postValue(response.data!!)
        } else {
            // Passes no third argument, unlike the other fetches, which set it true for a 200
            // reply without data.
            viewModel.payInfoFailure.postValue(FailEntity(response.code, response.message ?: "Null data!"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.payInfoFailure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
