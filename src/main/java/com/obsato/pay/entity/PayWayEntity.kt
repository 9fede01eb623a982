/*
 * Serializable response carrying a code, optional message and mutable list of DataEntity entries.
 */
package com.obsato.pay.entity

import kotlinx.serialization.Serializable

@Serializable
class PayWayEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: MutableList<DataEntity>? = null
) {

    /**
     * Every field has a default, so absent keys decode without error.
     */
    @Serializable
    data class DataEntity(
        var payType: String? = null,
        var payName: String? = null,
        var payIcon: String? = null,
        var iconResource: Int? = null,
        var isChoose: Boolean = false
    )
}
