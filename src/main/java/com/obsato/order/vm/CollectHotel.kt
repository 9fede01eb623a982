package com.obsato.order.vm

import com.obsato.network.internal.DeferredAwaiter
import com.obsato.order.entity.FailEntity
import kotlinx.coroutines.B_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun OrderViewModel.collectHotel(hotelId: String) {
    coroutineScope {
        try {
            val response = DeferredAwaiter(async(Dispatchers.IO + B_2.b()) {
                getOrderCollect("api/hotel/detail/favoriteHotel", null, CollectHotelBlock(hotelId))
            })
            val data = response.await()
            // Code 200 with null data is reported as an error; the non-null assertion below relies
            // on this check.
            if (data.code == 200 && data.data != null) {
                collectHotelData.postValue(data.data!!)
            } else {
                collectHotelError.postValue(FailEntity(data.code, data.message ?: "Null data!"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Code -1 separates thrown failures from server codes.
            collectHotelError.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
        }
    }
}
