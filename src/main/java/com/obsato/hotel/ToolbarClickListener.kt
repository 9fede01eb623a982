/*
 * Click handler for HotelCreateOrderActivity: action 0 closes the screen and any other action
 * hides the price detail layout.
 */
package com.obsato.hotel

import android.view.View

class ToolbarClickListener(
    private val activity: HotelCreateOrderActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            else -> {
                activity.binding.priceDetailLayout.root.visibility = View.GONE
            }
        }
    }
}
