/*
 * Mutable page index, page size (default 10) and status for a tour order query.
 */
package com.obsato.order.entity

data class TourOrderParams(
    var pageIndex: Int? = null,
    var pageSize: Int = 10,
    var status: Int? = null
)
