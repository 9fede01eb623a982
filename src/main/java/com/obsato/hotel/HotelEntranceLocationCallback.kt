package com.obsato.hotel

import com.obsato.location.LocationCallback
import com.obsato.location.LocationInfo

class HotelEntranceLocationCallback(
    private val activity: HotelEntranceActivity,
    private val allowDefaultCity: Boolean
) : LocationCallback {

    override fun onLocationFound(location: LocationInfo, locationStr: String) {
        // locating is cleared first on both success and failure.
        activity.locating = false
        activity.location = location
        // A default current city always passes true. Otherwise allowDefaultCity decides. Failure
        // always passes false.
        if (activity.city?.isDef == true) {
            activity.changeDistrict(true, true)
        } else {
            activity.changeDistrict(allowDefaultCity, true)
        }
    }

    override fun onLocationFailed(errCode: Int, errMsg: String?) {
        activity.locating = false
        activity.changeDistrict(false, true)
    }
}
