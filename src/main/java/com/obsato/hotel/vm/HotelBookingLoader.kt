/*
 * Posts booking params as JSON to the booking endpoint on the IO dispatcher and reports the result
 * through the view model's booking success and failure LiveData. Success needs code 200 and
 * non-null data; anything else posts a FailEntity with the server's code and message.
 */
package com.obsato.hotel.vm

import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelBookingParams
import com.obsato.network.exception.ResponseException
import com.obsato.network.internal.DeferredAwaiter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadHotelBooking(
    viewModel: HotelViewModel,
    params: HotelBookingParams?
) {
    // A ResponseException keeps the server's code (4006 and others); any other exception is
    // reported as code -1.
    try {
        val hotelBookingRequestBlock = HotelBookingRequestBlock(params)
        val defer =
            async(Dispatchers.IO + SupervisorJob()) { hotelBookingPost("api/hotel/order/booking", null, hotelBookingRequestBlock) }
        val result = DeferredAwaiter(defer).await()
        if (result.code == 200 && result.data != null) {
            viewModel.bookingLiveData.postValue(result.data!!)
        } else viewModel.bookingFailLiveData.postValue(FailEntity(result.code, result.message ?: "Null data!"))
    } catch (e: ResponseException) {
        e.printStackTrace()
        // A ResponseException without a code is reported as -1, the same code used for every other
        // exception.
        viewModel.bookingFailLiveData.postValue(FailEntity(e.code ?: -1, "${e.message ?: "Network anomaly!"}"))
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.bookingFailLiveData.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
