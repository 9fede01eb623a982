package backpress

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/**
 * Routes the system back (key or gesture) to the given action.
 */
object BackPressHelper {

    @JvmStatic
    fun register(activity: ComponentActivity, onBack: () -> Unit) {
        activity.onBackPressedDispatcher.addCallback(activity) {
            onBack()
        }
    }
}
