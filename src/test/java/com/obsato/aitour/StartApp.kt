package com.obsato.aitour

import android.os.Looper
import android.widget.TextView
import backend.BackendServer
import com.obsato.aitour.activity.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start command (tools/start.sh), not a test: the backend stand-in on loopback, then the app
 * as the host starts it (the Application from the manifest, the launcher activity), and the screen
 * it reaches. Surefire leaves it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    companion object {
        init {
            val server = BackendServer.start(Integer.getInteger("aitour.port", 0))
            System.setProperty("aitour.hostUrl", server.baseUrl())
            println("backend stand-in: ${server.baseUrl()}")
        }
    }

    @Test
    fun start() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val dialog = ShadowDialog.getLatestDialog()
        val next = shadowOf(launch).nextStartedActivity
        println("app: ${application().packageName}, launched ${launch.javaClass.name}")
        when {
            dialog != null && dialog.isShowing ->
                println("screen: ${launch.javaClass.simpleName} with the dialog \"${dialog.findViewById<TextView>(R.id.tv_title).text}\"")
            next != null -> println("screen: ${next.component?.className}")
            else -> println("screen: ${launch.javaClass.simpleName}")
        }
    }

    private fun application() = org.robolectric.RuntimeEnvironment.getApplication()
}
