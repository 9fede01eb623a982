package com.obsato.hotel.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelDetailEntity
import com.obsato.hotel.entity.HotelDetailParams
import com.obsato.hotel.entity.HotelListEntity
import com.obsato.hotel.entity.HotelScreenParams
import com.obsato.network.Post
import com.obsato.pay.entity.PayInfoEntity
import com.obsato.pay.entity.PaymentParams
import com.obsato.utils.toJson
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HotelViewModel : ViewModel() {
    val createOrderSuccess = MutableLiveData<HotelDetailEntity.DataEntity>()
    val createOrderFailure = MutableLiveData<FailEntity>()
    val collectSuccess = MutableLiveData<HotelListEntity.DataEntity>()
    val collectFailure = MutableLiveData<FailEntity>()

    fun getHotelDetail(params: HotelDetailParams) {
        viewModelScope.launch {
            try {
                val result = Post<HotelDetailEntity>("api/hotel/detail/roominfo") {
                    json(params.toJson())
                }.await()
                val data = result.data
                // A 200 with null data still counts as failure.
                if (result.code == 200 && null != data) createOrderSuccess.postValue(data)
                else createOrderFailure.postValue(FailEntity(result.code, result.message ?: "Null data!"))
            } catch (e: Exception){
                e.printStackTrace()
                // -1 marks a thrown exception, apart from any code the server returned.
                createOrderFailure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    fun getHotelList(params: HotelScreenParams) {
        viewModelScope.launch {
            try {
                val result = Post<HotelListEntity>("api/hotel/search/list/v1") {
                    json(params.toJson())
                }.await()
                val data = result.data
                // The last FailEntity flag is true only when the server answered 200 with no data,
                // separating an empty result from an error code.
                if (result.code == 200 && null != data) collectSuccess.postValue(data)
                else collectFailure.postValue(FailEntity(result.code, result.message ?: "Null data!", result.code == 200))
            } catch (e: Exception){
                e.printStackTrace()
                collectFailure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    /**
     * Nothing is caught here, so network or parse exceptions reach the caller, and cancelling the
     * caller cancels the request.
     */
    suspend fun getPayInfo(path: String, params: PaymentParams) :PayInfoEntity {
        return coroutineScope {
            val result = Post<PayInfoEntity>(path) {
                json(params.toJson())
            }.await()
            result
        }
    }
}
