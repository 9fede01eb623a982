/*
 * Mutable, all-nullable holders for hotel search criteria: stay dates, city, text query, sort,
 * price bounds, star levels, positions, filters, room count and paging. Every top-level field
 * defaults to null, and the nested types describe a location and a filter selection.
 */
package com.obsato.hotel.entity

/**
 * 酒店筛选请求参数实体
 */
data class HotelScreenParams(
    var arrivalDate: String? = null,
    var departureDate: String? = null,
    var cityId: String? = null,
    var cityName: String? = null,
    var queryText: String? = null,
    var queryType: String? = null,
    var sort: String? = null,
    var lowRate: Int? = null,
    var highRate: Int? = null,
    var stars: List<Int>? = null,
    var position: PositionEntity? = null,
    var currentPosition: PositionEntity? = null,
    var filters: List<FilterEntity>? = null,
    var roomNumber: Int? = null,
    var pageIndex: Int? = null,
    var pageSize: Int? = null
) {
    /**
     * The coordinate system defaults to "GCJ-02" unless the caller sets another; latitude and
     * longitude start null.
     */
    data class PositionEntity(
        var latitude: Double? = null,
        var longitude: Double? = null,
        var coordinateType: String? = "GCJ-02",
        var cityId: String? = null,
        var cityName: String? = null
    )

    /**
     * Pairs a filter category id with a filter id; either may be left null.
     */
    data class FilterEntity(
        var typeId: Int? = null,
        var filterId: Int? = null
    )
}
