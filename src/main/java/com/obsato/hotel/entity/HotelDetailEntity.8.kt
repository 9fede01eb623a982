package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * Only groups nested types; their null defaults let kotlinx.serialization decode JSON that omits
 * any key.
 */
@Serializable
class HotelDetailEntity {

    @Serializable
    data class PolicyEntity(
        var jumpUrl: String? = null,
        var title: String? = null,
        var policys: List<PolicyInfoEntity>? = null
    )

    @Serializable
    data class PolicyInfoEntity(
        var policyTitle: String? = null,
        var description: String? = null
    )






    @Serializable
    data class PriceInfoEntity(
        var title: String? = null,
        var description: String? = null
    )
}
