/*
 * Exercises the mine tab and the screens reached from it, end to end against the HTTP server held
 * by AppTestSupport. Each test logs in a different phone number, then walks from a fresh
 * HomePageActivity to the screen under test. It taps views and starts each captured intent itself,
 * because Robolectric only records started activities and does not launch them. Results are
 * checked in the views and, through serverProfile, in the server's copy of the profile, which is
 * read with the test's token outside the app's network layer. homeScreen keeps the latest home
 * controller so that later steps can resume it.
 */
package com.obsato.aitour

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.util.CoilUtils
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.obsato.aitour.AppTestSupport.nextScreen
import com.obsato.aitour.AppTestSupport.assertSnack
import com.obsato.aitour.AppTestSupport.tap
import com.obsato.home.HomePageActivity
import com.obsato.login.LoginRegisterActivity
import com.obsato.mine.MineFragment
import com.obsato.mine.activity.AccountRemoveActivity
import com.obsato.mine.activity.ChooseHeadActivity
import com.obsato.mine.activity.PermissionSetActivity
import com.obsato.mine.activity.PersonalInfoActivity
import com.obsato.mine.activity.PrivacySettingActivity
import com.obsato.mine.activity.SettingActivity
import com.obsato.utils.CommonUtils
import com.obsato.utils.EventBusHelper
import com.tencent.mmkv.MMKV
import login.LoginService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The mine tab, settings, personal info, head image, privacy and account removal. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // The value is discarded; reading AppTestSupport.server once before the first test is
            // all that matters here.
            AppTestSupport.server
        }
    }

    @Before
    fun clearAccountEvent() {
        // The sticky account event outlives a test; a stale "event_login" would reload the user.
        EventBusHelper.eventMap.remove("event_account")
    }

    /** Logs [mobile] in and stores the token and the phone the way the login screen does. */
    private fun login(mobile: String): String {
        // The token is returned so that a test can query the server for this user afterwards,
        // including after the token has been revoked.
        val token = AppTestSupport.serverLogin(mobile)
        AppTestSupport.storeToken(token)
        MMKV.mmkvWithID("login").encode("login_phone", CommonUtils.encryptDes(mobile))
        return token
    }

    private fun serverProfile(token: String): JSONObject {
        // Sends the token in the HT-Token header and returns the whole JSON body, so tests can
        // read "code" (200 for a live token, 401 after logout or removal) as well as the "data"
        // profile.
        val request = Request.Builder().url(AppTestSupport.server.baseUrl() + "api/hotel/user/profile/userInfo")
            .header("HT-Token", token).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    /**
     * Replaced by each home() call and null before the first one; tests that go back to the mine
     * tab use it to reach that same home activity and its MineFragment.
     */
    private var homeScreen: org.robolectric.android.controller.ActivityController<HomePageActivity>? = null

    private fun home(): HomePageActivity {
        homeScreen = Robolectric.buildActivity(HomePageActivity::class.java).setup()
        return homeScreen!!.get()
    }

    private fun mineTab(activity: HomePageActivity): MineFragment {
        // The fragment appears only after the tab click, so the wait covers both its attachment
        // and the creation of its view.
        activity.findViewById<View>(com.obsato.home.R.id.mine_layout).performClick()
        AppTestSupport.waitUntil { activity.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
    }

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T = screen(cls, intent).get()

    private fun <T : Activity> screen(cls: Class<T>, intent: Intent): org.robolectric.android.controller.ActivityController<T> {
        // Fails at once if the captured intent targets a different screen, instead of launching
        // the wrong activity; the intent is passed on so its extras reach the new screen.
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** The showing dialog that holds view [id] (other dialogs, e.g. the update check, may be up too). */
    private fun dialogWith(id: Int): Dialog {
        // Several dialogs can be in the shown list; the last showing one that holds the view is
        // the newest, and the wait covers dialogs opened after a network reply.
        AppTestSupport.waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    /** The text of the latest ToastHelper toast (a custom view). */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.obsato.widget.R.id.tv_content).text.toString()

    /** Drags a wheel by [rows] rows (positive moves to later items), as a finger would. */
    private fun drag(wheel: WheelView, rows: Int) {
        // A row is taken as 40 dp in pixels; at density 1, rows = -10 moves the finger from y 500
        // down to 900, which rolls the wheel back ten items.
        val row = 40f * wheel.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        // The three events share one down time and are 50 ms apart, so the wheel sees one
        // continuous gesture that ends in a release.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 500f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10f, 500f - rows * row, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, 500f - rows * row, 0))
    }

    private fun avatarShown(view: ImageView): Any? {
        // Waits up to 10000 ms for Coil to record a result on the view, then returns the data the
        // request was built from, so callers compare the requested URL rather than the decoded
        // image.
        AppTestSupport.waitUntil(10000) { CoilUtils.result(view) != null }
        return CoilUtils.result(view)!!.request.data
    }

    /** Home -> mine tab (user info loaded) -> header -> personal info. */
    private fun personalInfo(): PersonalInfoActivity {
        val activity = home()
        val mine = mineTab(activity)
        val nickname = mine.requireView().findViewById<TextView>(com.obsato.mine.R.id.tv_nickname)
        // The header is tapped only after the nickname appears, so the user info is loaded before
        // the personal screen opens.
        AppTestSupport.waitUntil { nickname.text.isNotEmpty() }
        tap(mine.requireView().findViewById(com.obsato.mine.R.id.login_layout))
        return start(PersonalInfoActivity::class.java, nextScreen(activity))
    }

    private fun settings(): SettingActivity {
        val activity = home()
        tap(mineTab(activity).requireView().findViewById(com.obsato.mine.R.id.setting_layout))
        return start(SettingActivity::class.java, nextScreen(activity))
    }

    @Test
    fun mineTabShowsLoginEntryThenTheUserAndOrderShortcutsOpenTheOrderTab() {
        MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication())
        // An empty token makes the tab show its logged-out layout; MMKV is initialised first
        // because this write comes before any activity starts.
        MMKV.mmkvWithID("login").encode("user_token", "")
        val loggedOut = home()
        val outView = mineTab(loggedOut).requireView()
        assertEquals(View.VISIBLE, outView.findViewById<View>(com.obsato.mine.R.id.not_login_layout).visibility)
        assertEquals(View.GONE, outView.findViewById<View>(com.obsato.mine.R.id.login_layout).visibility)
        tap(outView.findViewById(com.obsato.mine.R.id.btn_login))
        assertEquals(LoginRegisterActivity::class.java.name, nextScreen(loggedOut).component?.className)

        val mobile = "13900001301"
        login(mobile)
        val activity = home()
        val view = mineTab(activity).requireView()
        val nickname = view.findViewById<TextView>(com.obsato.mine.R.id.tv_nickname)
        AppTestSupport.waitUntil { nickname.text.isNotEmpty() }
        // The default nickname ends with the last four digits of the number: 13900001301 gives
        // 旅客1301.
        assertEquals("旅客1301", nickname.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(com.obsato.mine.R.id.login_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(com.obsato.mine.R.id.not_login_layout).visibility)
        assertEquals("https://img.example/avatar/1.png", avatarShown(view.findViewById(com.obsato.mine.R.id.iv_head)))

        // The unpaid shortcut moves the home pager to page 1, the order tab, which then checks its
        // pay_btn filter once it is created.
        tap(view.findViewById(com.obsato.mine.R.id.unpaid_layout))
        val pager = activity.findViewById<ViewPager2>(com.obsato.home.R.id.view_pager)
        assertEquals(1, pager.currentItem)
        AppTestSupport.waitUntil {
            activity.findViewById<RadioGroup>(com.obsato.order.R.id.rg_state)?.checkedRadioButtonId == com.obsato.order.R.id.pay_btn
        }
    }

    @Test
    fun nicknameGenderAndBirthdayAreSavedAndShown() {
        val token = login("13900001302")
        val activity = personalInfo()
        val nicknameShown = activity.findViewById<TextView>(com.obsato.mine.R.id.tv_nickname_content)
        assertEquals("旅客1302", nicknameShown.text.toString())

        tap(activity.findViewById(com.obsato.mine.R.id.tv_nickname))
        var dialog = dialogWith(com.obsato.mine.R.id.edit_nickname)
        // An empty nickname is refused with a toast and the dialog stays open; only the second,
        // non-empty entry reaches the server.
        dialog.findViewById<EditText>(com.obsato.mine.R.id.edit_nickname).setText("")
        tap(dialog.findViewById(com.obsato.mine.R.id.btn_complete))
        assertEquals("请输入合法昵称", toastText())
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(com.obsato.mine.R.id.edit_nickname).setText("山间旅人")
        tap(dialog.findViewById(com.obsato.mine.R.id.btn_complete))
        AppTestSupport.waitUntil { nicknameShown.text.toString() == "山间旅人" }
        assertEquals("山间旅人", serverProfile(token).getJSONObject("data").getString("nickname"))

        // The new user's gender is "0" (保密, last on the wheel); one row up is 女 ("2").
        tap(activity.findViewById(com.obsato.mine.R.id.tv_gender))
        dialog = dialogWith(com.obsato.mine.R.id.wheel_view)
        drag(dialog.findViewById(com.obsato.mine.R.id.wheel_view), -1)
        tap(dialog.findViewById(com.obsato.mine.R.id.btn_complete))
        val genderShown = activity.findViewById<TextView>(com.obsato.mine.R.id.tv_gender_content)
        AppTestSupport.waitUntil { genderShown.text.toString() == "女" }
        assertEquals("2", serverProfile(token).getJSONObject("data").getString("gender"))

        // No birthday yet, so the wheels start at today; ten rows back is ten years earlier.
        tap(activity.findViewById(com.obsato.mine.R.id.tv_birthday))
        dialog = dialogWith(com.obsato.mine.R.id.wheel_year)
        drag(dialog.findViewById(com.obsato.mine.R.id.wheel_year), -10)
        tap(dialog.findViewById(com.obsato.mine.R.id.btn_complete))
        val today = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1, and both month and day are zero-padded: a
        // MONTH of 2 and a DATE of 5 are written 03 and 05.
        val expected = String.format("%d-%02d-%02d", today.get(Calendar.YEAR) - 10, today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE))
        val birthdayShown = activity.findViewById<TextView>(com.obsato.mine.R.id.tv_birthday_content)
        AppTestSupport.waitUntil { birthdayShown.text.toString() == expected }
        assertEquals(expected, serverProfile(token).getJSONObject("data").getString("birthday"))
        // Each update sent only its own field: the earlier ones stay.
        assertEquals("山间旅人", serverProfile(token).getJSONObject("data").getString("nickname"))
        assertEquals("2", serverProfile(token).getJSONObject("data").getString("gender"))
        // Back on the mine tab, the header is redrawn with the new nickname.
        activity.finish()
        // Finishing the personal screen and putting the kept home controller through pause and
        // resume reproduces a return to the tab, which redraws the header.
        homeScreen!!.pause().resume()
        val mine = homeScreen!!.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        assertEquals("山间旅人", mine.requireView().findViewById<TextView>(com.obsato.mine.R.id.tv_nickname).text.toString())
    }

    @Test
    fun genderKeptWhenTheWheelIsNotMoved() {
        val token = login("13900001303")
        val activity = personalInfo()
        tap(activity.findViewById(com.obsato.mine.R.id.tv_gender))
        val dialog = dialogWith(com.obsato.mine.R.id.wheel_view)
        tap(dialog.findViewById(com.obsato.mine.R.id.btn_complete))
        // Confirming without touching the wheel; the 800 ms pause gives any update time to reach
        // the server before the profile is read.
        AppTestSupport.pause(800)
        assertFalse(dialog.isShowing)
        assertEquals("0", serverProfile(token).getJSONObject("data").getString("gender"))
    }

    @Test
    fun chosenHeadImageBecomesTheAvatar() {
        val token = login("13900001304")
        val personal = personalInfo()
        tap(personal.findViewById(com.obsato.mine.R.id.tv_head))
        val intent = nextScreen(personal)
        // The current avatar URL is passed to the chooser in the "headUrl" extra.
        assertEquals("https://img.example/avatar/1.png", intent.getStringExtra("headUrl"))
        val choose = start(ChooseHeadActivity::class.java, intent)
        val grid = choose.findViewById<RecyclerView>(com.obsato.mine.R.id.rv_head)
        // The grid fills asynchronously, so all four rows must be bound before a position can be
        // tapped.
        AppTestSupport.waitUntil { grid.childCount == 4 }
        // Nothing tapped yet: confirming is refused.
        tap(choose.findViewById(com.obsato.mine.R.id.btn_confirm))
        assertSnack(choose, "请选择头像！")
        assertFalse(choose.isFinishing)

        // Adapter position 2 is the third head; its bg view turns visible once it is selected, and
        // confirming then saves avatar/3.png for this user.
        tap(grid.findViewHolderForAdapterPosition(2)!!.itemView)
        AppTestSupport.waitUntil { grid.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(com.obsato.mine.R.id.bg)?.visibility == View.VISIBLE }
        tap(choose.findViewById(com.obsato.mine.R.id.btn_confirm))
        AppTestSupport.waitUntil { choose.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(choose).resultCode)
        val chosen = "https://img.example/avatar/3.png"
        assertEquals(chosen, serverProfile(token).getJSONObject("data").getString("avatar"))

        // Robolectric does not deliver the chooser's result, so it is handed to the personal
        // screen here, and that screen then reloads the avatar.
        shadowOf(personal).receiveResult(intent, Activity.RESULT_OK, null)
        assertEquals(chosen, avatarShown(personal.findViewById(com.obsato.mine.R.id.iv_head)))
    }

    @Test
    fun personalisedRecommendationsToggleAndPermissionPageOpens() {
        login("13900001305")
        val setting = settings()
        tap(setting.findViewById(com.obsato.mine.R.id.tv_privacy_setting))
        val privacy = start(PrivacySettingActivity::class.java, nextScreen(setting))
        val store = MMKV.mmkvWithID("default_id")
        assertTrue(store.decodeBool("individuality_open", true))

        // Turning it off asks first; the confirming button is "我已悉知并关闭".
        tap(privacy.findViewById(com.obsato.mine.R.id.iv_individuality_switch))
        // In this confirmation dialog btn_cancel carries the closing action, which is why that is
        // the button clicked.
        val dialog = dialogWith(com.obsato.widget.R.id.btn_cancel)
        assertEquals("我已悉知并关闭", dialog.findViewById<TextView>(com.obsato.widget.R.id.btn_cancel).text.toString())
        dialog.findViewById<View>(com.obsato.widget.R.id.btn_cancel).performClick()
        assertFalse(store.decodeBool("individuality_open", true))
        // Turning it on again needs no confirmation.
        tap(privacy.findViewById(com.obsato.mine.R.id.iv_individuality_switch))
        assertTrue(store.decodeBool("individuality_open", false))

        tap(privacy.findViewById(com.obsato.mine.R.id.permission_layout))
        val permissionScreen = screen(PermissionSetActivity::class.java, nextScreen(privacy))
        val permissions = permissionScreen.get()
        val location = permissions.findViewById<TextView>(com.obsato.mine.R.id.tv_location_set)
        assertEquals("已关闭", location.text.toString())
        shadowOf(permissions.application).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // The label changes only after the pause and resume cycle, so the screen reads the
        // permission state again when it is resumed.
        permissionScreen.pause().resume()
        assertEquals("已开启", location.text.toString())
        tap(permissions.findViewById(com.obsato.mine.R.id.camera_layout))
        val system = nextScreen(permissions)
        // The camera entry opens the system's app-details settings page for this package, given as
        // a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.action)
        assertEquals("package:" + permissions.packageName, system.dataString)
    }

    private fun accountRemove(mobile: String): Pair<String, AccountRemoveActivity> {
        val token = login(mobile)
        val setting = settings()
        tap(setting.findViewById(com.obsato.mine.R.id.tv_remove_account))
        // The token is returned with the screen so that callers can check on the server whether
        // the account still exists.
        return token to start(AccountRemoveActivity::class.java, nextScreen(setting))
    }

    @Test
    fun removeAccountWithTheSmsCode() {
        val mobile = "13900001306"
        val (token, activity) = accountRemove(mobile)
        activity.findViewById<CheckBox>(com.obsato.mine.R.id.check_agreement).isChecked = true
        // With the agreement checked, the first btn_step tap requests an SMS code and reveals
        // code_layout; the number shown keeps its first three and last four digits.
        tap(activity.findViewById(com.obsato.mine.R.id.btn_step))
        val codeLayout = activity.findViewById<View>(com.obsato.mine.R.id.code_layout)
        AppTestSupport.waitUntil { codeLayout.visibility == View.VISIBLE }
        assertTrue(activity.findViewById<TextView>(com.obsato.mine.R.id.tv_send_desc).text.contains("139****1306"))
        // The code is taken from the server's record for this number; the second tap then asks for
        // confirmation in a dialog.
        activity.findViewById<EditText>(com.obsato.widget.R.id.et_code).setText(AppTestSupport.server.codeFor(mobile))
        tap(activity.findViewById(com.obsato.mine.R.id.btn_step))
        dialogWith(com.obsato.widget.R.id.btn_affirm).findViewById<View>(com.obsato.widget.R.id.btn_affirm).performClick()
        val next = nextScreen(activity)
        assertEquals(HomePageActivity::class.java.name, next.component?.className)
        assertFalse(LoginService.isLoggedIn())
        // The account event is sticky, so later subscribers also see the logout; clearAccountEvent
        // removes it before the next test.
        assertEquals("event_logout", EventBusHelper.get<String>("event_account").stickyValue)
        assertEquals(401, serverProfile(token).getInt("code"))
        // Logging in again makes a new account with the default profile.
        assertEquals("旅客1306", serverProfile(AppTestSupport.serverLogin(mobile)).getJSONObject("data").getString("nickname"))
    }

    @Test
    fun removalRefusedWithoutAgreementOrWithAShortCode() {
        val mobile = "13900001307"
        val (token, activity) = accountRemove(mobile)
        // Without the agreement the step is refused before any request: after 500 ms the server
        // still holds no code for the number.
        tap(activity.findViewById(com.obsato.mine.R.id.btn_step))
        assertSnack(activity, "请先阅读并同意相关协议")
        AppTestSupport.pause(500)
        assertNull(AppTestSupport.server.codeFor(mobile))
        assertEquals(View.GONE, activity.findViewById<View>(com.obsato.mine.R.id.code_layout).visibility)

        activity.findViewById<CheckBox>(com.obsato.mine.R.id.check_agreement).isChecked = true
        tap(activity.findViewById(com.obsato.mine.R.id.btn_step))
        AppTestSupport.waitUntil { activity.findViewById<View>(com.obsato.mine.R.id.code_layout).visibility == View.VISIBLE }
        // A three-digit code is refused: the account still answers 200 and the user stays logged
        // in.
        activity.findViewById<EditText>(com.obsato.widget.R.id.et_code).setText("123")
        tap(activity.findViewById(com.obsato.mine.R.id.btn_step))
        dialogWith(com.obsato.widget.R.id.btn_affirm).findViewById<View>(com.obsato.widget.R.id.btn_affirm).performClick()
        assertSnack(activity, "请输入正确验证码！")
        assertEquals(200, serverProfile(token).getInt("code"))
        assertTrue(LoginService.isLoggedIn())
    }

    @Test
    fun logOutFromSettings() {
        val token = login("13900001308")
        val setting = settings()
        tap(setting.findViewById(com.obsato.mine.R.id.btn_logout))
        dialogWith(com.obsato.widget.R.id.btn_affirm).findViewById<View>(com.obsato.widget.R.id.btn_affirm).performClick()
        assertEquals(HomePageActivity::class.java.name, nextScreen(setting).component?.className)
        assertFalse(LoginService.isLoggedIn())
        assertEquals(401, serverProfile(token).getInt("code"))
        // The logout event switches the mine tab to its login entry.
        val mine = homeScreen!!.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        AppTestSupport.waitUntil { mine.requireView().findViewById<View>(com.obsato.mine.R.id.not_login_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, mine.requireView().findViewById<View>(com.obsato.mine.R.id.login_layout).visibility)
        // Logged out, the same button opens login.
        tap(setting.findViewById(com.obsato.mine.R.id.btn_logout))
        assertEquals(LoginRegisterActivity::class.java.name, nextScreen(setting).component?.className)
    }
}
