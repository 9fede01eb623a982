/*
 * Models a cancellation-reason response for kotlinx.serialization: a code and message wrapper
 * around an optional block holding cancel eligibility, amount texts and a list of reasons.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding works when fields are missing; code then reads -1.
 */
@Serializable
data class CancelReasonEntity(

    var code: Int = -1,

    var message: String? = null,

    var data: DataEntity? = null
) {

    /**
     * canCancelled falls back to true when absent, and every amount is kept as a string rather
     * than a number.
     */
    @Serializable
    data class DataEntity(

        var canCancelled: Boolean = true,

        var canCancelTitle: String? = null,

        var cancelPolicy: String? = null,

        var totalAmountTitle: String? = null,

        var totalAmount: String? = null,

        var totalAmountDesc: String? = null,

        var preRefundAmount: String? = null,

        var preRefundAmountDesc: String? = null,

        var penaltyToCustomerAmount : String? = null,

        var cancelReasonConfigs: MutableList<ReasonEntity>? = null
    )

    /**
     * isChoose is a mutable flag that defaults to false, letting a reason be marked as selected
     * after decoding.
     */
    @Serializable
    data class ReasonEntity(

        var reasonCode: String? = null,

        var cancelReason: String? = null,

        var isChoose: Boolean = false
    )
}
