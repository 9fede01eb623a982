package com.obsato.utils

/**
 * The public face of [LiveDataEventBus]: one sticky live data per event key, created on first use
 * and kept in [eventMap] until an owner observing it is destroyed.
 */
object EventBusHelper {

    @JvmStatic
    val eventMap: MutableMap<String, LiveDataEventBus.StickyLiveData<*>> = HashMap()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> with(key: String): LiveDataEventBus.StickyLiveData<T> {
        synchronized(eventMap) {
            return eventMap.getOrPut(key) { LiveDataEventBus.StickyLiveData<T>(key) } as LiveDataEventBus.StickyLiveData<T>
        }
    }

    @JvmStatic
    fun <T> get(key: String): LiveDataEventBus.StickyLiveData<T> = with(key)

    @JvmStatic
    fun <T> stickyEvent(key: String): LiveDataEventBus.StickyLiveData<T> = with(key)

    @JvmStatic
    fun <T> stickyLiveData(key: String): LiveDataEventBus.StickyLiveData<T> = with(key)
}
