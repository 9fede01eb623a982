package com.obsato.order.vm

import com.obsato.network.Get
import com.obsato.order.entity.CancelReasonEntity
import kotlinx.coroutines.CoroutineScope

/**
 * 获取取消理由
 */
internal fun CoroutineScope.getCancelReasonDetail(path: String, orderNo: String) =
    Get<CancelReasonEntity>(path, block = CancelReasonRequestBlock(orderNo))
