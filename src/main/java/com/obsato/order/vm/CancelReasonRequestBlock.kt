/*
 * Supplies the given order number as the orderNo parameter of a URL request.
 */
package com.obsato.order.vm

import com.obsato.network.request.UrlRequest

internal class CancelReasonRequestBlock(private val orderNo: String) : (UrlRequest) -> Unit {
    override fun invoke(param: UrlRequest) {
        param.param("orderNo", orderNo)
    }
}
