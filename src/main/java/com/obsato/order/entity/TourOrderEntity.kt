/*
 * Models a tour order list response for kotlinx.serialization: a status code and message wrap a
 * nullable list of order records, and fields absent from the input take the defaults declared
 * here.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable

@Serializable
data class TourOrderEntity(
    var code: Int = -1,
    var message: String? = null,
    var data: List<DataEntity>? = null
) {

    /**
     * This class must be serializable too, because the outer serializer needs an element
     * serializer for the data list.
     */
    @Serializable
    data class DataEntity(
        var orderId: String? = null,
        var orderNo: String? = null,
        var bookerName: String? = null,
        var contact: String? = null,
        var travelStartDate: String? = null,
        var travelEndDate: String? = null,
        var travelCount: Int? = 0,
        var price: Double? = null,
        var orderStatus: Int? = 0,
        var orderType: Int? = null,
        var paymentChannel: Int? = null,
        var productName: String? = null,
        var showOrderStatus: String? = null,
        var invoicingStatus: Int? = null
    )
}
