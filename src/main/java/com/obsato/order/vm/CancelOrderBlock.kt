/*
 * Serialises the order-cancel parameters with GsonUtils and sets them as the JSON body of a body
 * request.
 */
package com.obsato.order.vm

import com.obsato.network.request.BodyRequest
import com.obsato.order.entity.OrderCancelParams
import com.obsato.utils.GsonUtils

internal class CancelOrderBlock(private val params: OrderCancelParams) : (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        request.json(GsonUtils.toJson2(params))
    }
}
