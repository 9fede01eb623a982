/*
 * Carries the inputs for a hotel detail lookup: stay dates, an optional position and an optional
 * list of filter strings.
 */
package com.obsato.hotel.entity

data class HotelDetailParams(
        var hotelId: String? = null,
        var arrivalDate: String? = null,    //入住日期
        var departureDate: String? = null,  //离店日期
        var coordinateInfo: PositionEntity? = null,    //位置信息
        var filter: MutableList<String>? = null
){
    /**
     * Latitude and longitude default to null, but coordinateType defaults to "GCJ-02", the
     * coordinate system used on maps in China.
     */
    data class PositionEntity(
            var latitude: Double? = null,
            var longitude: Double? = null,
            var coordinateType: String? = "GCJ-02"
    )
}
