/*
 * Single-shot location listener: the first fix stops further updates and hands the location to the
 * engine's geo lookup on an IO coroutine, while a disabled provider cancels the pending request
 * message and reports no location on the main thread.
 */
package com.obsato.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obsato.network.utils.defaultScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 单次定位监听：收到位置后停止更新并获取地理位置信息
 */
internal class LocationUpdateListener(
    private val engine: LocationEngine2,
    private val context: Context,
    private val what: Int
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        // Unregistering first keeps later fixes from starting a second lookup for the same
        // request.
        engine.locationManager?.removeUpdates(this)
        // A lifecycle-owning context runs the lookup in its lifecycleScope, so the lookup is
        // cancelled when that owner is destroyed.
        if (context is LifecycleOwner) {
            context.lifecycleScope.launch(Dispatchers.IO) {
                engine.getGeoLocation(location, this, what, false)
            }
        } else {
            defaultScope(Dispatchers.IO) {
                engine.getGeoLocation(location, this, what, false)
            }
        }
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {
        engine.mHandler.removeMessages(what)
        Handler(Looper.getMainLooper()).post(
            ErrorRunnable(
                engine,
                what,
                ErrorRunnable.NO_LOCATION
            )
        )
        engine.locationManager?.removeUpdates(this)
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

    }
}
