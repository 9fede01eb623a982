/*
 * Serializable reply holding a code, a message and a nested boolean flag; absent fields decode to
 * code -1, null message and data, and flag false.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApplyInvoiceEntity(var code : Int = -1, var message : String? = null, var data : DataEntity? = null){
    @Serializable
    data class DataEntity(var flag : Boolean = false)
}
