/*
 * Adds the city id, possibly null, as the cityId request parameter.
 */
package com.obsato.hotel.vm

import com.obsato.network.request.UrlRequest

internal class DistrictListRequestBlock(private val cityId: String?) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest){
        request.run {
            param("cityId", cityId)
        }
    }
}
