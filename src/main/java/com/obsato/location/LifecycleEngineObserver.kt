/*
 * Lifecycle observer that, when its owner is destroyed, removes that owner from the engine's owner
 * and pending callback maps and from each per-request map.
 */
package com.obsato.location

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleEngineObserver(
    private val engine: LocationEngine2
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        engine.ownerCallbacks.remove(owner)
        engine.pendingOwnerCallbacks.remove(owner)
        engine.requestCallbacks.ifEmpty { null }
            ?.forEach { (requestCode, map) ->
                map.remove(owner)
                // A request code left with no owners is removed entirely.
                if (map.isEmpty()) {
                    engine.requestCallbacks.remove(requestCode)
                }
            }
    }
}
