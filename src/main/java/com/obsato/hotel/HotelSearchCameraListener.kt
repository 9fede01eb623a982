/*
 * Filters the map's camera-settled events and passes the rest to a coroutine on the main thread.
 * The activity's isLocatingPending and needMapRefresh flags each swallow one event, and pendingJob
 * lets a newer event cancel the coroutine an older one started.
 */
package com.obsato.hotel

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 酒店搜索列表Activity - 地图镜头变化监听器
 */
class HotelSearchCameraListener(val activity: HotelSearchListActivity) : AMap.OnCameraChangeListener {
    /* ── AMap.OnCameraChangeListener ────────────── */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        // In-progress movement events trigger nothing.
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        val a = activity
        // While isLocatingPending is false, the event only sets it to true and is otherwise
        // ignored.
        if (!a.isLocatingPending) {
            a.isLocatingPending = true
            return
        }
        if (a.needMapRefresh) {
            a.needMapRefresh = false
            return
        }

        a.pendingJob?.cancel()

        // This calls the two-argument onCameraChangeFinish with the activity, not this override.
        a.pendingJob = GlobalScope.launch(Dispatchers.Main) {
            onCameraChangeFinish(a, cameraPosition)
        }
    }
}
