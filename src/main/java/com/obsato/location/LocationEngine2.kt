/*
 * Resolves a device location into a geocoded record and delivers it to registered callbacks.
 * requestLocation feeds a last known fix or live provider updates to a LocationUpdateListener and
 * arms a 15-second delayed message on mHandler keyed by the request code. getGeoLocation sends the
 * coordinates to the reverse-geocode endpoint, caches the reply, cancels that message and posts a
 * success, cache-replay or error runnable to the main looper. notifySuccess and notifyError fan a
 * result out to the callbacks found for the request code, then drop those registrations so later
 * results do not reach them. mHandler must be set before either request path runs.
 */
package com.obsato.location

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.obsato.network.Post
import com.obsato.network.internal.DeferredAwaiter
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class LocationEngine2() {
    /**
     * Written by the looper thread and read from others; volatile makes that write visible to the
     * threads that read it.
     */
    @Volatile
    lateinit var mHandler: MessageHandler

    /** True once the looper thread has set mHandler. */
    val hasHandler: Boolean
        get() = ::mHandler.isInitialized
    /**
     * Callbacks per owner, notified and then cleared when a result arrives with isOwner false.
     */
    var ownerCallbacks = ConcurrentHashMap<LifecycleOwner, MutableList<LocationCallback>>()
    /**
     * Same shape as ownerCallbacks, but used when a result arrives with isOwner true.
     */
    var pendingOwnerCallbacks = ConcurrentHashMap<LifecycleOwner, MutableList<LocationCallback>>()
    /**
     * Callbacks keyed directly by request code, used only when requestCallbacks has no entry for
     * that code.
     */
    var fallbackCallbacks = ConcurrentHashMap<Int, MutableList<LocationCallback>>()
    /**
     * Owners waiting on each request code; an entry here routes results through the owner maps
     * instead of fallbackCallbacks.
     */
    var requestCallbacks = ConcurrentHashMap<Int, MutableList<LifecycleOwner>>()
    var locationManager: LocationManager? = null

    /**
     * Expects mHandler to be initialized, since both the reply path and the catch call
     * removeMessages on it. Each path ends by posting one runnable to the main looper.
     */
    suspend fun getGeoLocation(
        location: Location,
        scope: CoroutineScope,
        requestCode: Int,
        enableCache: Boolean
    ) {
        try {
            // The body carries only latitude and longitude; the reply is read as raw text so it
            // can be both cached and parsed.
            val geoLocation = scope.Post<String>("api/hotel/search/geocode/regeo/v1") {
                json("latitude" to location.latitude, "longitude" to location.longitude)
            }
            val response = DeferredAwaiter(geoLocation).await() as String
            try {
                val jsonObject = JSONObject(response)
                // Throws if the reply has no "data" object; the inner catch swallows that, so the
                // typed parse and callbacks below still run.
                val body = jsonObject.getJSONObject("data");
                //添加上次的定位时间
                body.put("timestamp", System.currentTimeMillis().toString())
                // Stores the device coordinates and accuracy alongside the geocode fields, so the
                // cached record carries the fix it came from.
                body.put("latitude", location.latitude)
                body.put("longitude", location.longitude)
                body.put("coordinateType", "WGS-84")
                body.put("accuracy", location.accuracy.toString())
                val jsonStr = body.toString()
                LocationCache.saveLocationString(jsonStr, true)
            } catch (e: Throwable) {
                // Caching the raw reply is best-effort only
            }
            // A reply that Gson cannot map throws into the outer catch and gets the same handling
            // as a network failure.
            val replyLocation = Gson().fromJson(response, GEOInfoEntity::class.java)
            // Cancels the delayed message armed by requestLocation for this request code once a
            // reply has been parsed.
            mHandler.removeMessages(requestCode)
            // Non-200 reply: with enableCache, a stored location is replayed through
            // LocationRetryTask with last argument 1, or error code 1 is posted if nothing is
            // stored; without caching, error code 2 is posted.
            if (replyLocation.code != 200) {
                if (enableCache) {
                    val cache = LocationCache.getLocationInfo(true)
                    if (cache != null) {
                        Handler(Looper.getMainLooper()).post(
                            LocationRetryTask(this@LocationEngine2, requestCode, cache, 1)
                        )
                    } else {
                        Handler(Looper.getMainLooper()).post(
                            ErrorRunnable(
                                this@LocationEngine2,
                                requestCode,
                                1
                            )
                        )
                    }
                } else {
                    Handler(Looper.getMainLooper()).post(
                        ErrorRunnable(
                            this@LocationEngine2,
                            requestCode,
                            2
                        )
                    )
                }
            } else {
                val data = replyLocation.data
                // A 200 reply without data is reported with error code 0 and leaves the cache
                // untouched.
                if (data == null) {
                    Handler(Looper.getMainLooper()).post(
                        ErrorRunnable(this@LocationEngine2, requestCode, 0)
                    )
                    return
                } else {
                    // Only a successful reply overwrites the stored LocationInfo, so later
                    // failures fall back to this value.
                    LocationCache.saveLocationInfo(data, true)
                    Handler(Looper.getMainLooper()).post(
                        LocationRetryTask(data, this@LocationEngine2, requestCode)
                    )
                }
            }
        } catch (e: Throwable) {
            // Request, await and parse failures land here; the codes mirror the non-200 branch but
            // use 2 for the cache replay and 3 or 4 for errors, distinguishing a thrown failure
            // from a non-200 reply.
            mHandler.removeMessages(requestCode)
            if (enableCache) {
                val cache = LocationCache.getLocationInfo(true)
                if (cache != null) {
                    Handler(Looper.getMainLooper()).post(
                        LocationRetryTask(this@LocationEngine2, requestCode, cache, 2)
                    )
                } else {
                    Handler(Looper.getMainLooper()).post(
                        ErrorRunnable(this@LocationEngine2, requestCode, 3)
                    )
                }
            } else {
                Handler(Looper.getMainLooper()).post(
                    ErrorRunnable(this@LocationEngine2, requestCode, 4)
                )
            }
        }
    }

    /**
     * Requires mHandler to be set (see hasHandler). A cached fix replaces live updates: if the
     * first enabled provider returns null and the second returns a fix, that fix goes straight to
     * the listener and no updates are requested.
     */
    fun requestLocation(requestCode: Int, context: Context) {
        if (locationManager == null) {
            // Fetched once and reused across requests.
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        }
        val message = Message.obtain()
        message.what = requestCode
        message.obj = Pair(false, true)
        val listener =
            LocationUpdateListener(this@LocationEngine2, context, requestCode)
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE // 定位准确度
        var isGet = false
        // Only enabled providers are scanned, in the order LocationManager returns them.
        val providers = locationManager!!.getProviders(true)
        for (provider in providers) {
            val location =
                locationManager!!.getLastKnownLocation(provider);
            if (location != null) {
                listener.onLocationChanged(location);
                isGet = true
                break
            }
        }
        // Armed whether or not a cached fix was found; getGeoLocation removes it by request code,
        // so an unanswered request still reaches the handler after 15 seconds.
        mHandler.sendMessageDelayed(message, 15000L)
        if (!isGet) {
            val bestProvider =
                locationManager!!.getBestProvider(criteria, false)
            if (bestProvider != null) {
                // Asks for updates every 1000 ms with no minimum distance.
                locationManager!!.requestLocationUpdates(
                    bestProvider,
                    1000,
                    0f,
                    listener
                )
            }
        }
    }

    /**
     * With an owner list for requestCode, each owner's callbacks from the map chosen by isOwner
     * are called and that owner's entry is removed, then the code's owner list is removed.
     * Otherwise the fallback list for the code is used and removed. An empty owner list still
     * counts as present, so fallback callbacks are skipped.
     */
    fun notifyError(msg: String, requestCode: Int, errorCode: Int, isOwner: Boolean) {
        if (requestCallbacks[requestCode] != null) {
            requestCallbacks[requestCode]?.forEach { owner ->
                if (isOwner) {
                    pendingOwnerCallbacks[owner]?.forEach { callback ->
                        callback.onFailure(
                            errorCode,
                            msg
                        )
                    }
                    pendingOwnerCallbacks.remove(owner)
                } else {
                    ownerCallbacks[owner]?.forEach { callback ->
                        callback.onFailure(
                            errorCode,
                            msg
                        )
                    }
                    ownerCallbacks.remove(owner)
                }
            }
            requestCallbacks.remove(requestCode)
        } else {
            fallbackCallbacks[requestCode]?.forEach { callback ->
                callback.onFailure(
                    errorCode,
                    msg
                )
            }
            fallbackCallbacks.remove(requestCode)
        }
    }

    /**
     * Follows the same routing and removal as notifyError; when json is null, each callback
     * instead receives info serialized by Gson.
     */
    fun notifySuccess(
        requestCode: Int,
        isOwner: Boolean,
        info: LocationInfo,
        json: String?
    ) {
        if (requestCallbacks[requestCode] != null) {
            requestCallbacks[requestCode]?.forEach { currentOwner ->
                if (isOwner) {
                    pendingOwnerCallbacks[currentOwner]?.forEach { callback ->
                        if (json != null) {
                            callback.onSuccess(
                                info,
                                json
                            )
                        } else {
                            callback.onSuccess(
                                info,
                                Gson().toJson(info)
                            )
                        }
                    }
                    pendingOwnerCallbacks.remove(currentOwner)
                } else {
                    ownerCallbacks[currentOwner]?.forEach { callback ->
                        if (json != null) {
                            callback.onSuccess(
                                info,
                                json
                            )
                        } else {
                            callback.onSuccess(
                                info,
                                Gson().toJson(info)
                            )
                        }

                    }
                    ownerCallbacks.remove(currentOwner)
                }
            }
            requestCallbacks.remove(requestCode)
        } else {
            fallbackCallbacks[requestCode]?.forEach { callback ->
                if (json != null) {
                    callback.onSuccess(
                        info,
                        json
                    )
                } else {
                    callback.onSuccess(
                        info,
                        Gson().toJson(info)
                    )
                }

            }
            fallbackCallbacks.remove(requestCode)
        }
    }
}
