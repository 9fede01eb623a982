/*
 * Adds a hotel to favourites through a GET made by getOrderCollect on Dispatchers.IO, with the
 * hotel id as a request parameter. It then posts either the returned entity or a FailEntity.
 */
package com.obsato.order.vm

import com.obsato.network.internal.DeferredAwaiter
import com.obsato.order.entity.FailEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun OrderViewModel.postCollectHotel(hotelId: String) {
    coroutineScope {
        try {
            val response = DeferredAwaiter(async(Dispatchers.IO + SupervisorJob()) {
                getOrderCollect("api/hotel/detail/favoriteHotel", null, CollectHotelBlock(hotelId))
            })
            val data = response.await()
            // The null check is what makes the !! below hold. A 200 reply with null data is
            // reported as a failure with code 200.
            if (data.code == 200 && data.data != null) {
                collectResult.postValue(data.data!!)
            } else {
                collectFailure.postValue(FailEntity(data.code, data.message ?: "Null data!"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            collectFailure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
        }
    }
}
