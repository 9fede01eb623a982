/*
 * Serializable model of a district filter response: a result code and message wrapping filter
 * groups, each holding selectable sub-filters.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
class HotelDistrictEntity (
    var code:Int = -1,
    var message:String? = null,
    var data:List<DataEntity>? = null
){
    /**
     * One filter group; isChoose falls back to false when the payload omits it.
     */
    @Serializable
    data class DataEntity(
        var typeId:Int? = null,
        var filterId:Int? = null,
        var name:String? = null,
        var multi:Int? = null,
        var subFilters:List<DistrictEntity>? = null,
        var isChoose:Boolean = false
    )
    /**
     * One district entry inside a group's subFilters list.
     */
    @Serializable
    data class DistrictEntity(
        var typeId:Int? = null,
        var filterId:Int? = null,
        var name:String? = null,
        var nameEn:String? = null,
        var describe:String? = null,
        var multi:Int? = null,
        var isChoose:Boolean = false
    )
}
