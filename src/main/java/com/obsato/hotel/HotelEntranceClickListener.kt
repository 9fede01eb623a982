package com.obsato.hotel

import android.view.View

class HotelEntranceClickListener(private val activity: HotelEntranceActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Type 0 requests location with false. Any other type closes the screen.
        when (type) {
            0 -> {
                activity.requestLocation(false)
            }

            else -> {
                activity.finish()
            }
        }
    }
}
