/*
 * The marker's attached object holds a list index as an Int, and a click scrolls the map list to
 * that item. Returning true consumes every click, so the map's default marker handling is skipped.
 */
package com.obsato.hotel

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker

class HotelMarkerClickListener(
    private val activity: HotelSearchListActivity,
) : AMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker?.`object` != null) {
            val index = marker.`object` as Int
            activity.slideMapListItem(index)
        }
        return true
    }
}
