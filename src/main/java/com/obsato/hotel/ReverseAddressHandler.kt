/*
 * Passes reverse-geocoded address data straight to the activity's reverseSuccess.
 */
package com.obsato.hotel

import com.obsato.hotel.entity.ReverseAddressEntity

class ReverseAddressHandler(
    private val activity: HotelSearchListActivity,
) : (ReverseAddressEntity.DataEntity) -> Unit {
    override fun invoke(data: ReverseAddressEntity.DataEntity) {
        activity.reverseSuccess(data)
    }
}
