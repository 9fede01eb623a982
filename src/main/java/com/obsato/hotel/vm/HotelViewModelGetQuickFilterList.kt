/*
 * Fetches the quick-filter options for one city, sending cityId as a request parameter, and posts
 * the HotelScreenEntity to quickFilterResult when the reply code is 200 and data is present. A
 * non-200 reply, missing data or a thrown exception is posted as a FailEntity instead, carrying
 * the server code or -1 for an exception.
 */
package com.obsato.hotel.vm

import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelScreenEntity
import com.obsato.network.Get
import kotlinx.coroutines.coroutineScope

suspend fun HotelViewModel.getQuickFilterList(cityId: String) {
    coroutineScope {
        try {
            val url = "api/hotel/search/filter/getFasterFilters/v1";
            val result = Get<HotelScreenEntity>(url) {
                param("cityId", cityId)
            }.await()
            if (result.code == 200 && result.data != null) {
                //成功
                quickFilterResult.postValue(result.data!!)
            } else {
                //失败
                recommendHotelListResult.postValue(
                    FailEntity(
                        result.code,
                        result.message ?: "Null data!"
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            recommendHotelListResult.postValue(
                FailEntity(
                    -1,
                    e.message ?: "Network anomaly!"
                )
            )
        }
    }
}
