package com.obsato.aitour

import android.widget.EditText
import android.widget.TextView
import com.obsato.aitour.AppTestSupport.nextScreen
import com.obsato.aitour.activity.LaunchActivity
import com.obsato.home.HomePageActivity
import com.obsato.login.LoginRegisterActivity
import com.obsato.order.OrderSearchActivity
import com.obsato.utils.EventBusHelper
import com.obsato.web.HTWebViewActivity
import com.therouter.TheRouter
import com.tencent.mmkv.MMKV
import login.LoginService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issues 4 and 5: routes, the login guard, login by SMS code and the logout action. */
@RunWith(RobolectricTestRunner::class)
class RouterLoginTest {

    /**
     * The server property is read once per class, before any test, and its value is discarded;
     * only the read itself matters.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTestSupport.server
        }
    }

    /**
     * Builds the launch activity through create, start and resume, so every test runs with the app
     * started from its launcher screen and has an activity to navigate from.
     */
    private fun host() = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    @Test
    fun routeWithExtrasOpensItsActivity() {
        val activity = host()
        TheRouter.build("lingyou://web/page").withString("title", "关于").withString("url", "https://example.org/a").navigation(activity)
        val intent = nextScreen(activity)
        assertEquals(HTWebViewActivity::class.java.name, intent.component?.className)
        assertEquals("关于", intent.getStringExtra("title"))
        assertEquals("https://example.org/a", intent.getStringExtra("url"))
    }

    @Test
    fun needLoginRouteOpensLoginUntilLoggedIn() {
        val activity = host()
        // With needLogin set to the string "true" and no token stored, the route is expected to
        // divert to the login screen with an originRoute extra. The same call made after
        // storeToken reaches order search instead.
        TheRouter.build("lingyou://order/search").withString("needLogin", "true").navigation(activity)
        val login = nextScreen(activity)
        assertEquals(LoginRegisterActivity::class.java.name, login.component?.className)
        assertNotNull(login.extras?.get("originRoute"))
        AppTestSupport.storeToken(AppTestSupport.serverLogin("13800000201"))
        TheRouter.build("lingyou://order/search").withString("needLogin", "true").navigation(activity)
        assertEquals(OrderSearchActivity::class.java.name, nextScreen(activity).component?.className)
    }

    @Test
    fun logInBySmsCode() {
        host()
        val activity = Robolectric.buildActivity(LoginRegisterActivity::class.java).setup().get()
        val mobile = "13800000301"
        activity.findViewById<EditText>(com.obsato.login.R.id.et_input_phone).setText(mobile)
        val send = activity.findViewById<TextView>(com.obsato.login.R.id.tv_send_code)
        send.performClick()
        // Sending a code disables the send button. Waiting for that is how the test knows the
        // request has gone out before it asks the server for the code.
        AppTestSupport.waitUntil { !send.isEnabled }
        activity.findViewById<EditText>(com.obsato.login.R.id.et_input_code).setText(AppTestSupport.server.codeFor(mobile))
        // The agreement box must be ticked; unticked, pressing login asks first instead of logging
        // in.
        activity.findViewById<android.widget.CheckBox>(com.obsato.login.R.id.check_agreement).isChecked = true
        activity.findViewById<TextView>(com.obsato.login.R.id.btn_login_register).performClick()
        AppTestSupport.waitUntil { activity.isFinishing }
        assertTrue(LoginService.isLoggedIn())
        assertEquals("event_login", EventBusHelper.get<String>("event_account").stickyValue)
    }

    @Test
    fun shortMobileSendsNoCode() {
        host()
        val activity = Robolectric.buildActivity(LoginRegisterActivity::class.java).setup().get()
        // Seven digits, against the eleven used elsewhere. No code should be sent, so the button
        // stays enabled and the server holds no code for this number.
        activity.findViewById<EditText>(com.obsato.login.R.id.et_input_phone).setText("1380000")
        val send = activity.findViewById<TextView>(com.obsato.login.R.id.tv_send_code)
        send.performClick()
        // A fixed wait rather than a condition, since the expected outcome is that nothing
        // changes.
        AppTestSupport.pause(1000)
        assertTrue(send.isEnabled)
        assertEquals(null, AppTestSupport.server.codeFor("1380000"))
    }

    @Test
    fun logoutActionDropsTheTokenAndOpensHome() {
        val activity = host()
        val token = AppTestSupport.serverLogin("13800000401")
        AppTestSupport.storeToken(token)
        TheRouter.build("lingyou://account/logout").navigation(activity)
        val home = nextScreen(activity)
        assertEquals(HomePageActivity::class.java.name, home.component?.className)
        assertFalse(LoginService.isLoggedIn())
        AppTestSupport.waitUntil { EventBusHelper.get<String>("event_account").value == "event_logout" }
        // Passes if the stored token key is gone or the service returns an empty token.
        assertTrue(MMKV.mmkvWithID("login").decodeString("user_token").let { it == null || LoginService.getToken().isEmpty() })
    }

    /**
     * Returns the login screen with mobile typed and a code requested, once the send button has
     * gone disabled. Callers then type a code and press login themselves.
     */
    private fun loginScreenWithCode(mobile: String): LoginRegisterActivity {
        host()
        val activity = Robolectric.buildActivity(LoginRegisterActivity::class.java).setup().get()
        activity.findViewById<EditText>(com.obsato.login.R.id.et_input_phone).setText(mobile)
        val send = activity.findViewById<TextView>(com.obsato.login.R.id.tv_send_code)
        send.performClick()
        AppTestSupport.waitUntil { !send.isEnabled }
        return activity
    }

    @Test
    fun wrongCodeIsRefused() {
        val mobile = "13800000501"
        val activity = loginScreenWithCode(mobile)
        // Picks a code that surely differs from the issued one: "111111" if the server issued
        // "000000", otherwise "000000".
        val wrong = if (AppTestSupport.server.codeFor(mobile) == "000000") "111111" else "000000"
        activity.findViewById<EditText>(com.obsato.login.R.id.et_input_code).setText(wrong)
        activity.findViewById<android.widget.CheckBox>(com.obsato.login.R.id.check_agreement).isChecked = true
        activity.findViewById<TextView>(com.obsato.login.R.id.btn_login_register).performClick()
        AppTestSupport.pause(1000)
        assertFalse(activity.isFinishing)
        assertFalse(LoginService.isLoggedIn())
    }

    @Test
    fun untickedAgreementAsksFirstAndAgreeLogsIn() {
        val mobile = "13800000601"
        val activity = loginScreenWithCode(mobile)
        activity.findViewById<EditText>(com.obsato.login.R.id.et_input_code).setText(AppTestSupport.server.codeFor(mobile))
        activity.findViewById<TextView>(com.obsato.login.R.id.btn_login_register).performClick()
        // Without the tick, pressing login shows a dialog. Its affirm button ticks the box and
        // carries the login on.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(com.obsato.login.R.id.btn_affirm).performClick()
        AppTestSupport.waitUntil { activity.isFinishing }
        assertTrue(activity.findViewById<android.widget.CheckBox>(com.obsato.login.R.id.check_agreement).isChecked)
        assertTrue(LoginService.isLoggedIn())
    }

    @Test
    fun expiredHomeOpensLoginSayingSo() {
        host()
        // Home started with tokenExpired true is expected to forward to login with isExpired true.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomePageActivity::class.java)
            .putExtra("tokenExpired", true)
        val home = Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()
        val login = nextScreen(home)
        assertEquals(LoginRegisterActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra("isExpired", false))
    }
}
