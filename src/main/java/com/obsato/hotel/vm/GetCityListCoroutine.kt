/*
 * Fetches the hotel city list without parameters, posting the HotelCityEntity to
 * reverseInfoResult, or a FailEntity to screenListResult on a bad code, an empty body or an
 * exception.
 */
package com.obsato.hotel.vm

import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.network.Get
import kotlinx.coroutines.coroutineScope

internal suspend fun HotelViewModel.getCityListCoroutine() = coroutineScope {
    try {
        val response = Get<HotelCityEntity>("api/hotel/search/city/getCityInfo/v1")
            .await()// 在这里使用 await() 函数等待结果
        val entity = response.data
        if (response.code == 200 && entity != null) {
            reverseInfoResult.postValue(entity)
        } else {
            screenListResult.postValue(
                FailEntity(
                    response.code,
                    response.message ?: "Null data!"
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception, from the network or from parsing, is reported with code -1 and its
        // message, or fixed text when the message is null.
        screenListResult.postValue(
            FailEntity(
                -1,
                e.message ?: "Network anomaly!"
            )
        )
    }
}
