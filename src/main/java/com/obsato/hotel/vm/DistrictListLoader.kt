/*
 * Fetches a city's district filters on the IO dispatcher and reports the outcome through the view
 * model's LiveData: the data when the server answers code 200 with a body, otherwise a FailEntity.
 */
package com.obsato.hotel.vm

import com.obsato.hotel.entity.FailEntity
import com.obsato.network.internal.DeferredAwaiter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadDistrictList(
    viewModel: HotelViewModel,
    cityId: String?
) {
    try {
        val districtListRequestBlock = DistrictListRequestBlock(cityId)
        val defer =
            async(Dispatchers.IO + SupervisorJob()) { districtListGet("api/hotel/search/filter/getDistrictFilters/v1", null,districtListRequestBlock) }
        val result = DeferredAwaiter(defer).await()
        // Code 200 with null data still fails, as FailEntity(200, message or "Null data!").
        if (result.code == 200 && result.data != null) {
            viewModel.hotelDetailResult.postValue(result.data!!)
        } else viewModel.districtListFailure.postValue(FailEntity(result.code, result.message ?: "Null data!"))
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.districtListFailure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
