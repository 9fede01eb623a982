package com.obsato.aitour

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.obsato.network.NetworkConfig
import com.obsato.utils.CommonUtils
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the app tests share: one backend stand-in on a free loopback port, the app's base-URL
 * setting pointed at it before any Application starts, and waits that let the main looper run
 * while the app's own threads (network, router start-up) work.
 */
object AppTestSupport {

    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("aitour.hostUrl", it.baseUrl()) }
    }

    /** Lets the main looper run until [done] holds, or fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Waits until the app's HTTP client has had no call running or queued for [quietMs], letting the
     * main looper run what their answers post (an expired session's logout among them), so that none
     * of it lands in the next test.
     */
    fun settle(quietMs: Long = 1000) {
        val dispatcher = NetworkConfig.okHttpClient.dispatcher
        var idleSince = 0L
        waitUntil(60000) {
            val now = System.currentTimeMillis()
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) idleSince = 0L
            else if (idleSince == 0L) idleSince = now
            idleSince != 0L && now - idleSince >= quietMs
        }
    }

    /** Waits for a snackbar (the screens' showToast, on the decor view) with [text] on [activity]. */
    fun assertSnack(activity: Activity, text: String) = waitUntil { text in snacks(activity.window.decorView) }

    private fun snacks(v: View): List<String> = when {
        v.id == com.google.android.material.R.id.snackbar_text -> listOf((v as TextView).text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { snacks(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the main looper and the app's threads run for [ms]. */
    fun pause(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Logs [mobile] in on the stand-in the way the app's login screen does, and returns the token. */
    fun serverLogin(mobile: String): String {
        val client = OkHttpClient()
        fun post(path: String, vararg fields: Pair<String, String>): JSONObject {
            val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
            client.newCall(Request.Builder().url(server.baseUrl() + path).post(body).build()).execute().use {
                return JSONObject(it.body!!.string())
            }
        }
        post("api/hotel/user/auth/sendCode", "mobile" to mobile, "smsType" to "LOGIN")
        val login = post("api/hotel/user/auth/login", "mobile" to mobile, "smsCode" to server.codeFor(mobile))
        return login.getJSONObject("data").getString("token")
    }

    /** Logs [mobile] in on the stand-in and stores the token where the app keeps it; returns the token. */
    fun login(mobile: String): String = serverLogin(mobile).also { storeToken(it) }

    /** The next screen the app starts, once the router (on its own thread) has started it. */
    fun nextScreen(activity: Activity): Intent {
        val app = shadowOf(activity.application)
        waitUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** Taps [view] once the screens' fast-click guard (500 ms between taps) lets a tap through. */
    fun tap(view: View) {
        pause(600)
        view.performClick()
    }

    /** Stores [token] where the app keeps the logged-in user's token. */
    fun storeToken(token: String) {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKV.mmkvWithID("login").encode("user_token", CommonUtils.encryptDes(token))
    }
}
