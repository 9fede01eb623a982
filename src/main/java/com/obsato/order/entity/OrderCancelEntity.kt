/*
 * Serializable response envelope whose data flag is false unless supplied.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable

@Serializable
data class OrderCancelEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: Boolean = false
)
