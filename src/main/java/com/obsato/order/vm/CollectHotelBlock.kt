/*
 * Adds the given hotel id as the hotelId parameter of a URL request.
 */
package com.obsato.order.vm

import com.obsato.network.request.UrlRequest

internal class CollectHotelBlock(private val hotelId: String) : (UrlRequest) -> Unit {

    override fun invoke(request: UrlRequest) {
        request.param("hotelId", hotelId)
    }
}
