/*
 * Requests payment information for the given parameters and reports the result through two
 * LiveData fields: data from a successful response goes to payInfoData, while a non-200 code,
 * missing data or a thrown exception goes to failData as a FailEntity. The request runs in
 * scopeNetLife, so it is tied to this ViewModel's lifecycle.
 */
package com.obsato.web.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.obsato.network.Post
import com.obsato.pay.entity.PayInfoEntity
import com.obsato.pay.entity.PaymentParams
import com.obsato.utils.GsonUtils
import com.obsato.web.entity.FailEntity

class WebVm : ViewModel() {
    /**支付信息*/
    val payInfoData = MutableLiveData<PayInfoEntity.DataEntity>()
    val failData = MutableLiveData<FailEntity>()

    /**获取支付信息*/
    fun getPayInfo(params: PaymentParams) {
        scopeNetLife {
            try {
                Post<PayInfoEntity>("api/hotel/payment/lianLianPay/v1/invocationPayment") {
                    json(GsonUtils.toJson2(params))
                }.await().let {
                    // A 200 code with null data still counts as a failure, so payInfoData is
                    // posted only after this check.
                    if (it.code != 200 || it.data == null) {
                        failData.postValue(FailEntity(it.code, it.message ?: "Null data!"))
                        return@let
                    }
                    payInfoData.postValue(it.data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions from sending the request or parsing the response are reported with
                // code -1.
                failData.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }
}
