/*
 * Fetches the price and star-rating filter data with a GET request and, when the reply has code
 * 200 and non-null data, posts it to priceStarList. postValue can be called off the main thread.
 * Any other reply or a thrown exception is posted as a FailEntity instead.
 */
package com.obsato.hotel.vm

import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelPriceStarEntity
import com.obsato.network.Get
import kotlinx.coroutines.coroutineScope

suspend fun HotelViewModel.getPriceStarList() {
    coroutineScope {
        try {
            val url = "api/hotel/search/filter/getRateStar/v1";
            val result = Get<HotelPriceStarEntity>(url).await()
            if (result.code == 200 && result.data != null) {
                //成功
                priceStarList.postValue(result.data!!)
            } else {
                //失败
                createOrderResult.postValue(
                    FailEntity(
                        result.code,
                        result.message ?: "Null data!"
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Here -1 sets exception failures apart from server response codes.
            createOrderResult.postValue(
                FailEntity(
                    -1,
                    e.message ?: "Network anomaly!"
                )
            )
        }
    }
}
