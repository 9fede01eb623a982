/*
 * Request body builder that writes the location's longitude and latitude to a POST request as
 * JSON, declaring the WGS-84 coordinate type.
 */
package com.obsato.location

import android.location.Location
import com.obsato.network.request.BodyRequest

/**
 * 通过经纬度获取位置信息的 json
 */
internal class GeoJsonBody(val location: Location) : (BodyRequest) -> Unit {
    override fun invoke(thisPost: BodyRequest) {
        thisPost.json(
            mapOf(
                "longitude" to location.longitude,
                "latitude" to location.latitude,
                "coordinateType" to "WGS-84"
            )
        )
    }
}
