package com.obsato.hotel

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import proxy.NoOpDelegate

/**
 * 酒店搜索列表Activity - 地图镜头变化监听器
 */
class HotelSearchCameraListener(val activity: HotelSearchListActivity) : AMap.OnCameraChangeListener {
    // 未处理的回调交给空实现代理
    val delegate: AMap.OnCameraChangeListener = Proxy.newProxyInstance(
        AMap.OnCameraChangeListener::class.java.classLoader,
        arrayOf<Class<*>>(AMap.OnCameraChangeListener::class.java),
        NoOpDelegate.HANDLER
    ) as AMap.OnCameraChangeListener

    /* ── AMap.OnCameraChangeListener ────────────── */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        // In-progress movement events go to a no-op proxy and trigger nothing.
        delegate.onCameraChange(cameraPosition)
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        val a = activity
        // The first finish event while isLocatingPending is false only sets the flag and is
        // ignored. Later events go on.
        if (!a.isLocatingPending) {
            a.isLocatingPending = true
            return
        }
        // needMapRefresh suppresses exactly one finish event, then clears itself.
        if (a.needMapRefresh) {
            a.needMapRefresh = false
            return
        }

        // A job that has not finished yet is cancelled, so a burst of camera stops ends in
        // handling only the latest position.
        a.pendingJob?.cancel()

        a.pendingJob = GlobalScope.launch(Dispatchers.Main) {
            a.onMapCameraChangeFinish(cameraPosition)
        }
    }
}
