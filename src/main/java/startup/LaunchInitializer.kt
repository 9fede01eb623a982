package startup

import android.app.Activity
import com.obsato.aitour.HTApplication

/**
 * The launch screen's "init the app" step: makes sure the one-time set-up of [HTApplication.initApp]
 * has run (a no-op when the application already ran it), then runs the callback.
 */
object LaunchInitializer {

    @JvmStatic
    fun init(activity: Activity, callback: () -> Unit) {
        HTApplication.initApp(activity.application)
        callback()
    }
}
