/*
 * Waits mapMoveDelay after the camera stops, then stores the new target and calls mapMoveFinish
 * only when the target is non-null and differs from the stored mapCenter, so a repeated identical
 * target triggers nothing.
 */
package com.obsato.hotel

import com.amap.api.maps.model.CameraPosition
import kotlinx.coroutines.delay

suspend fun onCameraChangeFinish(activity: HotelSearchListActivity, position: CameraPosition?) {
    delay(activity.mapMoveDelay)

    val target = position?.target
    if (target != null && target != activity.mapCenter) {
        activity.mapCenter = target
        activity.mapMoveFinish(target)
    }
}
