/*
 * Reports a location result back to HotelEntranceActivity. Either outcome clears locateRequested
 * and refreshes the city view with true as the second argument.
 */
package com.obsato.hotel

import com.obsato.location.LocationCallback
import com.obsato.location.LocationInfo

class HotelEntranceLocationCallback(
    private val activity: HotelEntranceActivity,
    private val allowDefaultCity: Boolean
) : LocationCallback {

    override fun onSuccess(location: LocationInfo, locationStr: String) {
        activity.locateRequested = false
        activity.locationInfo = location
        // A stored default city (isDef) forces the first argument to true. Otherwise the
        // allowDefaultCity flag from construction is used, and failure always passes false.
        if (activity.cityEntity?.isDef == true) {
            activity.updateCityView(true, true)
        } else {
            activity.updateCityView(allowDefaultCity, true)
        }
    }

    override fun onFailure(errCode: Int, errMsg: String?) {
        activity.locateRequested = false
        activity.updateCityView(false, true)
    }
}
