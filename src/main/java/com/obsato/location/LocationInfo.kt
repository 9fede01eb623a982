/*
 * A serializable location record holding a timestamp, coordinates, accuracy, coordinate type and
 * address fields, all nullable and defaulting to null.
 */
package com.obsato.location

import kotlinx.serialization.Serializable

@Serializable
data class LocationInfo(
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
        var township: String? = null,
        var address: String? = null
) {
    /**
     * Takes coordinateType before accuracy and swaps them into the primary order. It also sets the
     * six address fields to empty strings rather than null.
     */
    constructor(
            timestamp: String? = null,
            latitude: Double? = null,
            longitude: Double? = null,
            coordinateType: String? = null,
            accuracy: String? = null
    ) : this(timestamp, latitude, longitude, accuracy, coordinateType, "", "", "", "", "", "")

    /**
     * Lists latitude and longitude first, so the output order differs from the declaration order.
     */
    override fun toString(): String {
        return "LocationInfo(latitude=$latitude, longitude=$longitude, countryName=$countryName, " +
                "timestamp=$timestamp, accuracy=$accuracy, coordinateType=$coordinateType, provinceName=$provinceName, " +
                "cityId=$cityId, cityName=$cityName, cityId=$cityId, districtName=$districtName, " +
                "township=$township, address=$address)"
    }
}
