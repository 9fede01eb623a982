/*
 * Mutable paging and filter fields for an order list request; page size defaults to 10.
 */
package com.obsato.order.entity

data class OrderListParams(
    var pageIndex: Int? = null,
    var pageSize: Int = 10,
    var status: Int? = null,
    var validStatus: String? = null,
    var bookingDate: String? = null,
    var productType: String? = null,
    var keyword: String? = null
)
