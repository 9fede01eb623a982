/*
 * Adds the stored conditionType value as a request parameter whenever it is applied to a
 * UrlRequest.
 */
package com.obsato.order.vm

import com.obsato.network.request.UrlRequest

/**
 * 筛选条件参数
 */
internal class ConditionTypeBlock(private val conditionType:String): (UrlRequest) -> Unit {
   override fun invoke(request: UrlRequest) {
        request.param("conditionType",conditionType)
    }
}
