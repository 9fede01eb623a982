/*
 * Holds the fields of a paged keyword search within one city for a stay's dates; page size
 * defaults to 20.
 */
package com.obsato.hotel.entity

data class CitySearchParams(
    var keyword: String? = null,

    // 当前选择的城市Id
    var cityId: String? = null,

    // 当前选择的城市名称
    var cityName: String? = null,

    var pageIndex: Int? = null,
    var pageSize: Int = 20,

    // 入住 & 离开日期
    var arrivalDate: String? = null,
    var departureDate: String? = null
)
