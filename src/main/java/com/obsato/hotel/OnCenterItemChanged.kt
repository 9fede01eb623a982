/*
 * After listLoadDelay, clears a pending isMarkerSelected flag once; otherwise it focuses the map
 * on the centered list item.
 */
package com.obsato.hotel

import kotlinx.coroutines.delay

suspend fun onCenterItemChanged(activity: HotelSearchListActivity, centerPosition: Int) {
    delay(activity.listLoadDelay)

    if (activity.isMarkerSelected) {
        activity.isMarkerSelected = false
    } else {
        activity.focusMapItem(centerPosition, false)
    }
}
