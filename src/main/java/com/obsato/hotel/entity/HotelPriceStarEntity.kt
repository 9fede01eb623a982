/*
 * Models a serializable result with a code (defaulting to -1), a message and a payload of price
 * ranges and star ratings; each option carries a mutable isChoose flag that starts false.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
class HotelPriceStarEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {

    @Serializable
    data class DataEntity(
        var priceRangeVOs: List<PriceEntity>? = null,
        var starRatingVOs: List<StarEntity>? = null
    )

    /**
     * Either bound may be null when absent.
     */
    @Serializable
    data class PriceEntity(
        var text: String? = null,
        var low: Int?=null,
        var high: Int? = null,
        var isChoose:Boolean=false
    )

    /**
     * One option can map to several ints in vals.
     */
    @Serializable
    data class StarEntity(
        var desc: String? = null,
        var text: String? = null,
        var vals: List<Int>? = null,
        var isChoose:Boolean=false
    )
}
