/*
 * Posts the city search params as JSON to the keyword select endpoint and sends the reply to the
 * view model. A reply with records goes to sortListResult. Any other reply, or any thrown
 * exception, goes to searchPoiResult as a FailEntity.
 */
package com.obsato.hotel.vm

import com.obsato.hotel.entity.CitySearchEntity
import com.obsato.hotel.entity.CitySearchParams
import com.obsato.hotel.entity.FailEntity
import com.obsato.network.Post
import com.obsato.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runSearchHotelPoi(viewModel: HotelViewModel, params: CitySearchParams) {
    try {
        val deferred = Post<CitySearchEntity>("api/hotel/search/keywords/select/v1") {
            json(GsonUtils.toJson2(params))
        }
        val citySearch  = deferred.await()
        // A 200 reply with null data, null records or an empty records list still counts as a
        // failure.
        if (citySearch.code == 200 && citySearch.data != null && citySearch.data!!.records?.isNotEmpty() == true) {
            viewModel.sortListResult.postValue(citySearch.data!!.records!!)
        } else {
            // Passes code == 200 as the third argument, so a 200 reply without records can be told
            // apart from a non-200 code.
            viewModel.searchPoiResult.postValue(
                FailEntity(
                    citySearch.code,
                    citySearch.message?:"Null data!",
                    citySearch.code == 200
                )
            )
        }
    } catch (err: Exception) {
        err.printStackTrace()
        // Errors from building the request or from await reach here with code -1.
        viewModel.searchPoiResult.postValue(
            FailEntity(
                -1,
                err.message?:"Network anomaly!"
            )
        )
    }
}
