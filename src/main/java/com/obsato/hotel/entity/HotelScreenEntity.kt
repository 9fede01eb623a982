/*
 * Models a decoded response of a status code, a message and a list of filter groups; each group
 * holds second-level options whose children are ScreenEntity nodes that can nest to any depth, and
 * every field has a default, so absent JSON keys decode to null, false or -1.
 */
package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
class HotelScreenEntity(

    var code: Int = -1,
    var message: String? = null,
    var data: List<DataEntity>? = null,
){
    /**
     * A top-level group, whose isChoose flag starts false and can be changed after decoding.
     */
    @Serializable
    data class DataEntity(
        var typeId: Int? = null,

        var filterId: Int? = null,
        var name: String? = null,
        var nameEn: String? = null,
        var multi: Int? = null,
        var describe: String? = null,
        var subFilters: List<SecondEntity>? = null,
        var subName: String? = null,

        var isChoose:Boolean = false,
    )

    /**
     * Recursive node: subFilters holds more ScreenEntity values, so a tree of any depth decodes
     * into this one type.
     */
    @Serializable
    data class ScreenEntity(
        var typeId: Int? = null,
        var filterId: Int? = null,
        var name: String? = null,
        var nameEn: String? = null,
        var describe: String? = null,
        var subFilters: List<ScreenEntity>? = null,
        var multi: Int? = null,
        var isChoose:Boolean = false,
    )

    @Serializable
    data class SecondEntity(
        var typeId: Int? = null,
        var filterId: Int? = null,
        var name: String? = null,
        var nameEn: String? = null,
        var describe: String? = null,
        var subFilters: List<ScreenEntity>? = null,
        var multi: Int? = null,
        var isChoose:Boolean = false,
    ){
        /**
         * Replaces the generated data-class text with the two ids only, so names and nested
         * subFilters never appear when it is printed.
         */
        override fun toString(): String {
            return "SecondEntity(typeId=$typeId, filterId=$filterId)"
        }
    }
}
