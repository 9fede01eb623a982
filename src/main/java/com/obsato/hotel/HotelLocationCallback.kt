/*
 * Receives location results for two screens, chosen by type: 0 means the activity is a
 * HotelCitySelectionActivity and any other value means a HotelSearchListActivity. The activity is
 * cast to match, so a type that does not match the passed activity throws ClassCastException. On
 * the city screen both outcomes clear pendingLocation. On the list screen a failure restores the
 * map's location control and shows the address text as a toast.
 */
package com.obsato.hotel

import android.view.View
import com.obsato.base.BaseActivity
import com.obsato.location.LocationCallback
import com.obsato.location.LocationInfo

class HotelLocationCallback(
    private val activity: BaseActivity,
    private val type: Int,
) : LocationCallback {
    override fun onSuccess(
        location: LocationInfo,
        locationStr: String,
    ) {
        // On success, city selection clears its pending flag before handling the location, and the
        // list screen handles it directly.
        when (type) {
            0 -> {
                (activity as HotelCitySelectionActivity).pendingLocation = false

                activity.locationSuccess(location)
            }

            else -> {
                (activity as HotelSearchListActivity).locationSuccess(location)
            }
        }
    }

    override fun onFailure(
        errCode: Int,
        address: String?,
    ) {
        when (type) {
            0 -> {
                (activity as HotelCitySelectionActivity).pendingLocation = false

                // 10002: no location; the engine reports a denied permission as 10001
                if (errCode == 10002) {
                    // true shows the location error state; false, the permission state.
                    activity.handelLocationView(true)
                } else {
                    activity.handelLocationView(false)
                }
            }

            else -> {
                (activity as HotelSearchListActivity).let {
                    // The control is re-enabled and the spinner hidden, and a null address
                    // produces an empty toast.
                    it.binding.mapLayout.locationLayout.isEnabled = true
                    it.binding.mapLayout.loadingLayout.visibility = View.GONE
                    it.showToast(address ?: "")
                }
            }
        }
    }
}
