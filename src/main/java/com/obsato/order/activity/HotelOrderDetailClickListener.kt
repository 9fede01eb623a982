/*
 * Type 0 clears hasOrderChanged and reloads the order detail, and any other type closes the
 * activity. Pull-to-refresh in HotelOrderDetailListener sets the flag true instead.
 */
package com.obsato.order.activity

import android.view.View

class HotelOrderDetailClickListener(
    private val type: Int,
    private val activity: HotelOrderDetailActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.hasOrderChanged = false
                activity.fetchOrderDetail()
            }

            else -> {
                activity.finish()
            }
        }
    }
}
