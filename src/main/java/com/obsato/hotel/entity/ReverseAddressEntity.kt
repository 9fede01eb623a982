/*
 * Holds a response with a status code, a message and an optional nested block of coordinates and
 * place-name fields, all mutable.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each field as optional: a missing
 * code decodes as -1, and a missing message or data decodes as null.
 */
@Serializable
data class ReverseAddressEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null
) {
    /**
     * All fields default to null, so a partial or empty object still decodes.
     */
    @Serializable
    data class DataEntity constructor(
        var timestamp: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var accuracy: String? = null,
        var coordinateType: String? = null,
        var countryName: String? = null,
        var provinceName: String? = null,
        var cityId: String? = null,
        var cityName: String? = null,
        var districtName: String? = null,
        var address: String? = null,
    )
}
