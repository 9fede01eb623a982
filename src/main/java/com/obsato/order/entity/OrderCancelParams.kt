package com.obsato.order.entity

/**
 *

订单id
orderNo

取消原因
cancelCode

取消理由
cancelReason

 */
data class OrderCancelParams(
    var orderNo:String?=null,
    var cancelCode:String?=null,
    var cancelReason:String?=null

)
