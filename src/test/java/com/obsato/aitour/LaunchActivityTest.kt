/*
 * Drives the launch screen without a login through the first-run consent dialog, agreeing,
 * refusing, consent given earlier, and a relaunch brought to the front. Each test builds the
 * activity through launch, which runs it up to resumed. It then reads the outcome from the shown
 * dialog, from "ht_consent" in the MMKV store "default_id", and from the next started activity
 * that Robolectric recorded. Time is moved with idle on the paused main looper, except in the
 * agree test, which uses a main looper on its own thread and reaches it through the
 * instrumentation.
 */
package com.obsato.aitour

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.obsato.aitour.activity.LaunchActivity
import com.obsato.home.HomePageActivity
import com.tencent.mmkv.MMKV
import com.therouter.router.matchRouteMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration

/** The launch screen, first run and later runs, not logged in. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    /**
     * setup() runs create through resume; when an intent is given it becomes the launch intent, so
     * flags such as FLAG_ACTIVITY_BROUGHT_TO_FRONT reach onCreate.
     */
    private fun launch(intent: Intent? = null) =
        (if (intent == null) Robolectric.buildActivity(LaunchActivity::class.java)
        else Robolectric.buildActivity(LaunchActivity::class.java, intent)).setup().get()

    /**
     * Moves the paused main looper's clock forward by ms and runs each task that falls due, so
     * delayed posts fire without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun nextScreen(activity: LaunchActivity): String? {
        idle(50)
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun firstRunShowsTheConsentDialog() {
        val activity = launch()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.app_friendly_reminder), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        val policy = dialog.findViewById<TextView>(R.id.tv_policy).text.toString()
        assertTrue(policy.contains(activity.getString(R.string.app_privacy_policy)))
        assertFalse(shadowOf(dialog).isCancelable)
        val width = activity.resources.displayMetrics.widthPixels
        // The dialog width is 80 percent of the screen width, truncated: a 1080-pixel-wide display
        // gives 864.
        assertEquals((width * 0.8).toInt(), dialog.window!!.attributes.width)
        // A full second with the dialog still up must start nothing; Home is reached only through
        // the consent buttons.
        idle(1000)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    // Consent installs the release build's main-looper crash catcher, a nested Looper.loop() that
    // only a main looper running on its own thread can go on through.
    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun agreeStoresConsentAndOpensHome() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        lateinit var activity: LaunchActivity
        lateinit var dialog: Dialog
        // The launch and the click both run on the main looper's thread, because in this mode
        // views may only be touched there.
        instrumentation.runOnMainSync {
            activity = launch()
            dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<TextView>(R.id.btn_consent).performClick()
        }
        // The sleep lets the main thread pick up work posted by the click; waitForIdleSync then
        // blocks until its queue is empty, before any checks.
        Thread.sleep(300)
        instrumentation.waitForIdleSync()
        instrumentation.runOnMainSync {
            assertFalse(dialog.isShowing)
            // The default true comes back only when the key is absent, so false shows that consent
            // was written as false.
            assertFalse(MMKV.mmkvWithID("default_id").decodeBool("ht_consent", true))
            assertEquals(HomePageActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun disagreeFinishesAndTheDialogShowsAgain() {
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_disagree).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(MMKV.mmkvWithID("default_id").decodeBool("ht_consent", true))
        // Clears the recorded dialogs so that the check below sees the second launch's dialog, not
        // the one dismissed above.
        ShadowDialog.reset()
        launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun consentGivenGoesOnAfterHalfASecond() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKV.mmkvWithID("default_id").encode("ht_consent", false)
        // The route maps are in place once the app is created, not later on the router's thread.
        assertNotNull(matchRouteMap("lingyou://home/page"))
        val activity = launch()
        assertNull(ShadowDialog.getLatestDialog())
        // Nothing has started at 400 ms and Home has started at 600 ms, so the delay lies between
        // the two.
        idle(400)
        assertNull(shadowOf(activity).nextStartedActivity)
        idle(200)
        assertEquals(HomePageActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun broughtToFrontFinishesBeforeAnyLayout() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        val activity = launch(intent)
        assertTrue(activity.isFinishing)
        // No content view was set, so the layout's root id is not found, and no consent dialog was
        // built either.
        assertNull(activity.findViewById(R.id.main))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
