package com.obsato.hotel.vm

import com.obsato.hotel.entity.HotelBookingParams
import com.obsato.network.request.BodyRequest
import com.obsato.utils.GsonUtils

internal class HotelBookingRequestBlock(private val params: HotelBookingParams?) : (BodyRequest) -> Unit {
    /**
     * The whole params object becomes the JSON request body; null params send no body.
     */
    override fun invoke(request: BodyRequest){
        request.run {
            json(
                params?.let { GsonUtils.toJson2(it) }
            )
        }
    }
}
