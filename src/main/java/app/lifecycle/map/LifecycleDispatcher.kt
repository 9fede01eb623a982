/*
 * Reacts to an owner's lifecycle events in a way chosen by kind. For 0, on ON_CREATE it stores the
 * fragment's activity, cast to AppCompatActivity, as hostActivity. For any other kind, on
 * ON_DESTROY it drops the sticky live data's key from EventBusHelper.eventMap.
 */
package app.lifecycle.map

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.obsato.base.BaseFragment
import com.obsato.utils.EventBusHelper
import com.obsato.utils.LiveDataEventBus

class LifecycleDispatcher(
    val target: Any,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // The casts run before the event check, so a wrong target type throws on any
                // event.
                val owner = target as BaseFragment<*>
                if (event == Lifecycle.Event.ON_CREATE) owner.hostActivity = owner.requireActivity() as AppCompatActivity
            }
            else -> {
                val livebus = target as LiveDataEventBus.StickyLiveData<*>
                if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBusHelper.eventMap.remove(livebus.key)
                }
            }// 监听来自event的销毁事件，并在event销毁时移除EventValue

        }
    }
}
