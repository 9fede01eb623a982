package com.obsato.hotel.vm

import com.obsato.hotel.entity.HotelBookingParams
import com.obsato.network.request.BodyRequest
import com.obsato.utils.GsonUtils

internal class HotelBookingRequestBlock(private val params: HotelBookingParams?) : (BodyRequest) -> Unit {
    /**
     * The whole params object, null included, becomes the JSON request body.
     */
    override fun invoke(request: BodyRequest){
        request.run {
            json(
                GsonUtils.toJson2(
                    params
                )
            )
        }
    }
}
