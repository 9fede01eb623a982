/*
 * Requests order filter options from a caller-supplied path and returns the parsed entity. The
 * optional block, if given, sets the request parameters.
 */
package com.obsato.order.vm

import com.obsato.network.Get
import com.obsato.network.request.UrlRequest
import com.obsato.order.entity.OrderFilterEntity
import kotlinx.coroutines.CoroutineScope

/**
 * 请求订单筛选条件
 * @param path 接口地址
 * @param tag 接口TAG
 * @param block 筛选参数
 */
suspend fun CoroutineScope.requestOrderFilters(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): OrderFilterEntity {
    return try {
        Get<OrderFilterEntity>(
            path,
            tag
        ) {
            block?.invoke(this)
        }.await()
    }catch (e:Throwable){
        // Failures reach the caller unchanged.
        throw e
    }
}
