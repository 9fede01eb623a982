/*
 * Serializes the payment parameters to JSON with Gson, posts them to the payment endpoint and
 * suspends until the reply arrives. Success data goes to payInfoLiveData, while any other reply or
 * a thrown exception becomes a FailEntity on payInfoFailLiveData.
 */
package com.obsato.hotel.vm

import com.google.gson.Gson
import com.obsato.hotel.entity.FailEntity
import com.obsato.network.Post
import com.obsato.pay.entity.PayInfoEntity
import com.obsato.pay.entity.PaymentParams
import kotlinx.coroutines.coroutineScope

suspend fun HotelViewModel.requestPayInfo(params: PaymentParams) {
    coroutineScope {
        try {
            val url = "api/hotel/payment/lianLianPay/v1/invocationPayment";
            val result = Post<PayInfoEntity>(url) {
                json(Gson().toJson(params))
            }.await()
            // Success needs both code 200 and non-null data, so a 200 reply without data still
            // fails, reported as "Null data!" if the server sent no message.
            if (result.code == 200 && result.data != null) {
                //成功
                payInfoLiveData.postValue(result.data!!)
            } else {
                //失败
                payInfoFailLiveData.postValue(
                    FailEntity(
                        result.code,
                        result.message ?: "Null data!"
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Code -1 marks failures thrown on the client, as opposed to codes returned by the
            // server.
            payInfoFailLiveData.postValue(
                FailEntity(
                    -1,
                    e.message ?: "Network anomaly!"
                )
            )
        }
    }
}
