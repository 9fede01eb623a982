/*
 * Asks the favorite-hotel endpoint about one hotel id and posts the outcome to HotelViewModel
 * LiveData: the CollectEntity to cityListFailure, or a FailEntity to hotelListFailure.
 */
package com.obsato.hotel.vm

import com.obsato.hotel.entity.CollectEntity
import com.obsato.hotel.entity.FailEntity
import com.obsato.network.Get
import kotlinx.coroutines.coroutineScope

internal suspend fun HotelViewModel.collectHotelCoroutine(hotelId: String) = coroutineScope {
    try {
        val response = Get<CollectEntity>("api/hotel/detail/favoriteHotel") {
            param("hotelId", hotelId)
        }.await()// 在这里使用 await() 函数等待结果
        val entity = response.data
        // Success needs code 200 and a non-null body, so a 200 reply without data is reported as a
        // failure.
        if (response.code == 200 && entity != null) {
            cityListFailure.postValue(entity)
        } else {
            hotelListFailure.postValue(
                FailEntity(
                    response.code, response.message ?: "Null data!"
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        hotelListFailure.postValue(
            FailEntity(
                -1, e.message ?: "Network anomaly!"
            )
        )
    }
}
