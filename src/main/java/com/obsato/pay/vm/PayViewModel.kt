/*
 * Fetches the list of payment methods and the payment invocation data from two POST endpoints.
 * Each outcome is published through a pair of LiveData fields, one for success and one for
 * failure. Each suspend function awaits its request inside coroutineScope, posts the data when the
 * code is 200 and the data is usable, and otherwise posts a FailEntity. postValue allows these
 * calls to run off the main thread.
 */
package com.obsato.pay.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obsato.network.Post
import com.obsato.pay.entity.FailEntity
import com.obsato.pay.entity.PayInfoEntity
import com.obsato.pay.entity.PayWayEntity
import com.obsato.pay.entity.PaymentParams
import com.obsato.utils.GsonUtils
import kotlinx.coroutines.coroutineScope

class PayViewModel : ViewModel() {

    /**
     * payWayList only ever receives a non-empty list; a null or empty list goes to payWayFailure
     * instead.
     */
    val payWayList = MutableLiveData<List<PayWayEntity.DataEntity>>()
    val payWayFailure = MutableLiveData<FailEntity>()
    val payInfo = MutableLiveData<PayInfoEntity.DataEntity>()
    val payInfoFailure = MutableLiveData<FailEntity>()

    /**
     * 获取支付方式列表
     */
    suspend fun getPayWayList() {
        coroutineScope {
            try {
                val body = Post<PayWayEntity>("api/hotel/payment/lianLianQuery/v1/queryPaymentTypeList").await()
                // Example: code 200 with an empty list fails this check, so the else branch posts
                // a FailEntity whose third argument is true.
                if (body.code == 200 && !body.data.isNullOrEmpty()) {
                    payWayList.postValue(body.data!!)
                } else {
                    val msg = body.message ?: "Null data!"
                    payWayFailure.postValue(
                        FailEntity(
                            body.code,
                            msg,
                            body.code == 200
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception thrown by the request or await is reported with code -1 and its
                // message, or a fixed fallback text.
                payWayFailure.postValue(
                    FailEntity(
                        -1,
                        e.message ?: "Network anomaly!"
                    )
                )
            }
        }
    }

    /**
     * 获取支付掉起信息
     */
    suspend fun getPayInfo(params: PaymentParams) {
        coroutineScope {
            try {
                val body = Post<PayInfoEntity>("api/hotel/payment/lianLianPay/v1/invocationPayment") {
                    // params are turned into JSON by GsonUtils.toJson2 and passed to json() in the
                    // request block.
                    json(GsonUtils.toJson2(params))
                }.await()
                val data = body.data
                // Unlike the list call, a 200 response with null data gives a FailEntity built
                // from only the code and the message.
                if (body.code == 200 && data != null) {
                    payInfo.postValue(data)
                } else {
                    val msg = body.message ?: "Null data!"
                    payInfoFailure.postValue(
                        FailEntity(
                            body.code,
                            msg
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                payInfoFailure.postValue(
                    FailEntity(
                        -1,
                        e.message ?: "Network anomaly!"
                    )
                )
            }
        }
    }

}
