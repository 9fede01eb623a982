/*
 * Kotlinx-serialization models for a nested payload: a code and message wrap data holding a flat
 * hot-city list plus cities grouped by letter, with both lists sharing one city shape.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
data class HotelCityEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: DataEntity? = null,
){
    @Serializable
    data class DataEntity(
        var hotCities: List<CityEntity>? = null,
        var cities: List<CityGroupEntity>? = null,
    )

    @Serializable
    data class CityGroupEntity(
        var letter: String? =null,
        var cityInfos: List<CityEntity>? = null ,
    )

    /**
     * Coordinates are kept as strings, and every field has a default, so absent keys decode as
     * null or false.
     */
    @Serializable
    data class CityEntity(
        var cityId:String? = null,
        var cityName:String?  = null,
        var cityLongitude:String?   = null,
        var cityLatitude:	String?= null,
        var poiType:Int? = null,
        var isDef: Boolean = false,
    )
}
