/*
 * Restores the map's location control and hides its loading view after a failed map load, without
 * showing the failure message.
 */
package com.obsato.hotel

import android.view.View
import com.obsato.hotel.entity.FailEntity

class MapLoadFailHandler(
    private val activity: HotelSearchListActivity,
) : (FailEntity) -> Unit {
    override fun invoke(failEntity: FailEntity) {
        activity.binding.mapLayout.locationLayout.isEnabled = true
        activity.binding.mapLayout.loadingLayout.visibility = View.GONE
    }
}
