package com.obsato.aitour

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsato.aitour.AppTestSupport.nextScreen
import com.obsato.aitour.wxapi.WXEntryActivity
import com.obsato.home.HomePageActivity
import com.obsato.pay.dialog.PaymentSelectionDialog
import com.obsato.web.CustomWebView
import com.obsato.web.HTWebViewActivity
import com.obsato.web.JsBridgeTestActivity
import com.therouter.TheRouter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import web.JsBridge
import java.time.LocalDate

/**
 * Web pages, the JS bridge and the payment sheet. The WeChat SDK's classes are Java 7
 * class files without stack map frames, which the JVM refuses to verify; instrumented by Robolectric
 * they get their frames computed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class WebTest {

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

        /**
         * Every test acts as MOBILE. PAGE is the https page most tests load; without htNavBar it
         * shows no toolbar.
         */
        const val MOBILE = "13900000701"
        const val PAGE = "https://webapp.example/agreements/user"

        /** What the WeChat SDK handed to the (stand-in) WeChat app, as its selection arguments. */
        val wechatRequests = mutableListOf<List<String>>()
    }

    /** The WeChat app's side of the SDK hand-over: records the mini-program launch it is asked for. */
    class WeChatProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Records the selection arguments of each query, or an empty list when there are none.
         * Answers with an empty cursor whose only column is "ret". The payment test searches these
         * arguments for the mini-program id and pay path.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, args: Array<out String>?, o: String?): Cursor {
            wechatRequests.add(args?.toList() ?: emptyList())
            return MatrixCursor(arrayOf("ret"))
        }
        /**
         * Only query records anything; the other operations return null or zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Set before each test; it is sent as HT-Token by api and expected in the cookie and in bridge
     * answers.
     */
    private lateinit var token: String

    @Before
    fun login() {
        token = AppTestSupport.serverLogin(MOBILE)
        AppTestSupport.storeToken(token)
        // The list lives in the companion object and so outlives each test instance; clearing it
        // keeps earlier tests' records out.
        wechatRequests.clear()
    }

    @After
    fun noApps() {
        // Removes both payment apps so that a test which installs one does not change the
        // not-installed branch of the next test.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            removePackage("com.tencent.mm")
            removePackage("com.eg.android.AlipayGphone")
        }
    }

    // a plain screen to navigate from (the home page's banner keeps the main looper busy)
    private fun host() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Opens `lingyou://web/page` through the router and starts the screen the route names. */
    private fun webScreen(url: String, title: String = "用户协议"): ActivityController<HTWebViewActivity> {
        // Routes from a plain activity, then builds the web screen from the intent the router
        // started, so the extras seen are exactly those the route put there. Returns the
        // controller so a test can pause and resume the screen.
        val from = host()
        TheRouter.build("lingyou://web/page").withString("title", title).withString("url", url).navigation(from)
        return Robolectric.buildActivity(HTWebViewActivity::class.java, nextScreen(from)).setup()
    }

    private fun webPage(url: String, title: String = "用户协议") = webScreen(url, title).get()

    private fun webView(activity: Activity) = activity.findViewById<CustomWebView>(com.obsato.web.R.id.web_view)

    /**
     * The object registered under this name stands for the page: calling its methods is what page
     * script calling the bridge would do.
     */
    private fun bridge(activity: Activity) = shadowOf(webView(activity)).getJavascriptInterface("WebViewJavascriptBridge") as JsBridge

    /** The answer the app last sent to the page for [callbackId]. */
    private fun answer(activity: Activity, callbackId: String): String {
        // The last evaluated script must call _handleMessageFromNative. Its argument, cut between
        // the first "(" and the last ")", is wrapped in [ ] and parsed as a JSON array, so a
        // quoted JSON string argument gets unescaped. Element 0 is then parsed as the message;
        // responseId must equal callbackId, and responseData is returned as a string.
        val js = shadowOf(webView(activity)).lastEvaluatedJavascript
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleMessageFromNative("))
        val message = JSONObject(JSONArray("[" + js.substringAfter("(").substringBeforeLast(")") + "]").getString(0))
        assertEquals(callbackId, message.getString("responseId"))
        return message.getString("responseData")
    }

    private fun title(activity: Activity) = activity.findViewById<TextView>(com.obsato.web.R.id.toolbar_title).text.toString()

    /**
     * Null when there is no toast or its view has no tv_content; otherwise the text of the app's
     * toast layout.
     */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.obsato.widget.R.id.tv_content)?.text?.toString()

    /**
     * Null until a snackbar is in the window, which is why the waits below use it as their
     * condition.
     */
    private fun snackbarText(activity: Activity) =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun install(pkg: String) {
        // A bare PackageInfo under pkg is enough for the package to count as installed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = pkg })
    }

    private val http = OkHttpClient()

    /**
     * Posts body as JSON with the test's token and returns the parsed reply. use closes the
     * response, and a null body throws.
     */
    private fun api(path: String, body: JSONObject): JSONObject {
        val request = Request.Builder().url(AppTestSupport.server.baseUrl() + path).header("HT-Token", token)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** A pending hotel order of this test's user, [day] days ahead (one per test keeps them apart). */
    private fun order(day: Long): JSONObject {
        // Each test passes its own day (60 to 63), so arrival dates differ and the orders stay
        // apart. The stay is one night: arrival to arrival plus one day.
        val arrival = LocalDate.now().plusDays(day)
        val created = api("api/hotel/order/createOrder", JSONObject()
            .put("hotelId", "H1003").put("ratePlanId", "P10030101").put("numberOfRooms", 1)
            .put("arrivalDate", arrival.toString()).put("departureDate", arrival.plusDays(1).toString())
            .put("contactName", "网页").put("contactPhone", MOBILE)
            .put("customers", JSONArray().put(JSONObject().put("name", "网页"))))
        // The whole reply is the failure message, so a refused order shows the server's answer.
        assertEquals(created.toString(), 200, created.getInt("code"))
        return created.getJSONObject("data")
    }

    private fun orderStatus(orderNo: String): Int =
        api("api/hotel/order/getOrderDetail", JSONObject().put("orderNo", orderNo)).getJSONObject("data").getInt("orderStatus")

    /** The page asks for payment of [orderNo]; the sheet it opens, once the stand-in's pay types show. */
    private fun paySheet(page: HTWebViewActivity, orderNo: String, money: String = "229"): PaymentSelectionDialog {
        // lTime 900000 ms is 15 minutes. After the 1.1 s pause in the WeChat test the countdown
        // reads 14 or 15 minutes, which is what its regex allows.
        val params = JSONObject().put("orderNo", orderNo).put("goodsName", "如家酒店").put("orderPayMoney", money)
            .put("needCountDown", true).put("lTime", "900000").put("platformCode", "hotel")
        bridge(page).makePayment(params.toString(), "cb_pay")
        val sheet = ShadowDialog.getLatestDialog() as PaymentSelectionDialog
        AppTestSupport.waitUntil { sheet.binding.rvWay.childCount == 3 }
        return sheet
    }

    @Test
    fun webPageShowsTitleLoadsUrlWithUserAgentAndTokenCookieAndBackWalksHistory() {
        val page = webPage(PAGE)
        assertEquals("用户协议", title(page))
        val web = webView(page)
        assertEquals(PAGE, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.userAgentString, web.settings.userAgentString.contains(" obsato appVersion 1.1.0 "))
        // The token cookie is set for the page's host, so the page's own requests carry HT-Token.
        assertEquals("HT-Token=$token", CookieManager.getInstance().getCookie("https://webapp.example/"))
        // the page finishes loading: the bridge script goes in, the progress bar fades out
        shadowOf(web).webViewClient.onPageFinished(web, PAGE)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("window.App = window.WebViewJavascriptBridge.callHandler"))
        val progress = shadowOf(web).webChromeClient
        // At 60 the bar shows. At 100 it fades rather than hiding at once, hence the wait for
        // GONE.
        progress.onProgressChanged(web, 60)
        assertEquals(View.VISIBLE, page.binding.progressBar.visibility)
        progress.onProgressChanged(web, 100)
        AppTestSupport.waitUntil { page.binding.progressBar.visibility == View.GONE }
        // a link followed inside the page, then back: back in the page first, then the screen closes
        shadowOf(web).pushEntryToHistory(PAGE)
        shadowOf(web).pushEntryToHistory("https://webapp.example/agreements/protect")
        page.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(page.isFinishing)
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun webPageWithoutUrlCloses() {
        // Only a title and no url: the screen is expected to finish during setup.
        val page = Robolectric.buildActivity(HTWebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HTWebViewActivity::class.java).putExtra("title", "空")).setup().get()
        assertTrue(page.isFinishing)
    }

    @Test
    fun navBarFollowsHtNavBarAndTheAppsOwnHosts() {
        val own = webPage(PAGE)
        assertEquals(View.GONE, own.binding.toolbar.visibility)
        val shown = webPage("$PAGE?htNavBar=1")
        assertEquals(View.VISIBLE, shown.binding.toolbar.visibility)
        val other = webPage(AppTestSupport.server.baseUrl() + "download/x?htNavBar=0")
        assertEquals(View.GONE, other.binding.toolbar.visibility)
    }

    @Test
    fun bridgeCallsAnswerThroughTheirCallbackId() {
        val page = webPage(PAGE)
        val js = bridge(page)
        // Each call names its own callback id, and answer checks that the reply carries that id.
        js.getUserToken("{}", "cb_token")
        assertEquals(token, answer(page, "cb_token"))
        js.getAppVersion("{}", "cb_version")
        assertEquals("1.1.0", answer(page, "cb_version"))
        js.getDeviceInfo("{}", "cb_device")
        val device = JSONObject(answer(page, "cb_device"))
        assertEquals(Build.BRAND, device.getString("brand"))
        assertEquals(Build.VERSION.SDK_INT, device.getInt("systemCode"))
        // An empty callback id is passed where the call needs no answer.
        js.setPageTitle("{\"title\":\"新标题\"}", "")
        assertEquals("新标题", title(page))
        js.closePage("{}", "")
        assertTrue(page.isFinishing)
    }

    @Test
    fun jumpPageOpensWebLinksInANewPageAndAppLinksByRoute() {
        val page = webPage(PAGE)
        bridge(page).jumpPage("{\"url\":\"https://webapp.example/customTour\",\"htNavBar\":\"1\"}", "")
        val next = nextScreen(page)
        assertEquals(HTWebViewActivity::class.java.name, next.component?.className)
        assertEquals("https://webapp.example/customTour", next.getStringExtra("url"))
        assertEquals("1", next.getStringExtra("htNavBar"))
        bridge(page).jumpPage("{\"url\":\"lingyou://home/page\"}", "")
        assertEquals(HomePageActivity::class.java.name, nextScreen(page).component?.className)
    }

    @Test
    fun loggedOutPageGetsAnEmptyToken() {
        // With the stored token key removed, the bridge answers with an empty string.
        com.tencent.mmkv.MMKV.mmkvWithID("login").remove("user_token")
        val page = webPage(PAGE)
        bridge(page).getUserToken("{}", "cb_token")
        assertEquals("", answer(page, "cb_token"))
    }

    @Test
    fun makePaymentOpensTheSheetAndWeChatHandsOverToTheWeChatApp() {
        val orderNo = order(60).getString("orderNo")
        val screen = webScreen(PAGE)
        val page = screen.get()
        // without WeChat installed the sheet refuses WeChat
        var sheet = paySheet(page, orderNo)
        // The button text takes its amount from orderPayMoney in the params, here "229".
        assertEquals("立即支付   ￥229", sheet.binding.btnPay.text.toString())
        AppTestSupport.pause(1100)
        assertTrue(sheet.binding.tvDownTimer.text.toString(), sheet.binding.tvDownTimer.text.matches(Regex("请在1[45]:\\d\\d内完成支付")))
        // With no WeChat package, paying shows a toast and the sheet stays open. closeView
        // dismisses it before the next attempt.
        sheet.binding.btnPay.performClick()
        assertEquals("请先安装微信！", toastText())
        assertTrue(sheet.isShowing)
        sheet.binding.closeView.performClick()

        install("com.tencent.mm")
        // Installing the package and registering WeChatProvider under this authority lets the
        // SDK's hand-over reach the provider, which records it.
        Robolectric.setupContentProvider(WeChatProvider::class.java, "com.tencent.mm.sdk.comm.provider")
        sheet = paySheet(page, orderNo)
        sheet.binding.btnPay.performClick()
        assertFalse(sheet.isShowing)
        AppTestSupport.waitUntil { wechatRequests.isNotEmpty() }
        val handed = wechatRequests.last().joinToString(" ")
        assertTrue(handed, handed.contains("gh_000000000000") && handed.contains("/pages/pay/index?token="))
        // back from WeChat: the page's makePayment callback hears the channel; the order is unpaid
        screen.pause().resume()
        assertEquals("WECHAT", answer(page, "cb_pay"))
        assertEquals(0, orderStatus(orderNo))
    }

    @Test
    fun alipayOpensTheGatewayAndTheOrderStaysUnpaid() {
        val orderNo = order(61).getString("orderNo")
        val page = webPage(PAGE)
        var sheet = paySheet(page, orderNo)
        sheet.binding.rvWay.getChildAt(1).performClick()
        sheet.binding.btnPay.performClick()
        assertEquals("请先安装支付宝！", toastText())
        sheet.binding.closeView.performClick()

        install("com.eg.android.AlipayGphone")
        sheet = paySheet(page, orderNo)
        sheet.binding.rvWay.getChildAt(1).performClick()
        sheet.binding.btnPay.performClick()
        val gateway = nextScreen(page)
        assertEquals(Intent.ACTION_VIEW, gateway.action)
        assertTrue(gateway.dataString, gateway.dataString!!.startsWith("https://pay.example/gateway?recordNo=PR"))
        assertEquals(0, orderStatus(orderNo))
    }

    @Test
    fun paymentRefusals() {
        val page = webPage(PAGE)
        // An empty parameter string and a JSON with only orderNo are refused with different
        // snackbar messages.
        bridge(page).makePayment("", "cb_pay")
        AppTestSupport.waitUntil { snackbarText(page) != null }
        assertEquals("未获取到支付信息，请稍后重试！", snackbarText(page))
        bridge(page).makePayment("{\"orderNo\":\"HT1\"}", "cb_pay")
        AppTestSupport.waitUntil { snackbarText(page) == "支付参数错误，请稍后重试！" }
        // the stand-in refuses an amount other than the order's
        val orderNo = order(62).getString("orderNo")
        val sheet = paySheet(page, orderNo, money = "1")
        sheet.binding.rvWay.getChildAt(2).performClick()
        sheet.binding.btnPay.performClick()
        AppTestSupport.waitUntil { snackbarText(page) == "支付金额与订单金额不一致" }
    }

    @Test
    fun paySheetListsTheStandInsTypesPreselectsTheFirstAndReportsTheChosenOne() {
        val orderNo = order(63).getString("orderNo")
        val page = webPage(PAGE)
        val sheet = paySheet(page, orderNo)
        // The first type comes preselected. Clicking row 2 moves the single selection there, and
        // paying closes the sheet and leaves UNIONPAY in page.payChannel.
        assertEquals(listOf("WECHAT", "ALIPAY", "UNIONPAY"), sheet.payWayAdapter.items.map { it.payType })
        assertEquals(listOf(true, false, false), sheet.payWayAdapter.items.map { it.isChoose })
        val rows = sheet.binding.rvWay
        assertEquals("云闪付", rows.getChildAt(2).findViewById<TextView>(com.obsato.pay.R.id.tv_name).text.toString())
        rows.getChildAt(2).performClick()
        assertEquals(listOf(false, false, true), sheet.payWayAdapter.items.map { it.isChoose })
        sheet.binding.btnPay.performClick()
        assertFalse(sheet.isShowing)
        assertEquals("UNIONPAY", page.payChannel)
        // Waits half a second, then checks that choosing a channel has left the order unpaid.
        AppTestSupport.pause(500)
        assertEquals(0, orderStatus(orderNo))
    }

    @Test
    fun bridgeTestPageLoadsItsAssetAndAnswersTheSameCalls() {
        val from = host()
        TheRouter.build("lingyou://web/bridge").navigation(from)
        // The bridge route opens JsBridgeTestActivity, which loads bridge_test.html from assets
        // and answers the same bridge calls as the web screen.
        val page = Robolectric.buildActivity(JsBridgeTestActivity::class.java, nextScreen(from)).setup().get()
        val web = webView(page)
        assertEquals("file:///android_asset/bridge_test.html", shadowOf(web).lastLoadedUrl)
        assertEquals("JSBridge测试", title(page))
        assertTrue(page.assets.open("bridge_test.html").bufferedReader().readText().contains("callHandler"))
        val js = bridge(page)
        js.getUserToken("{}", "cb_token")
        assertEquals(token, answer(page, "cb_token"))
        js.getAppVersion("{}", "cb_version")
        assertEquals("1.1.0", answer(page, "cb_version"))
        js.setPageTitle("{\"title\":\"标题已修改\"}", "")
        assertEquals("标题已修改", title(page))
        js.jumpPage("{\"url\":\"lingyou://home/page\"}", "")
        assertEquals(HomePageActivity::class.java.name, nextScreen(page).component?.className)
        js.closePage("{}", "")
        assertTrue(page.isFinishing)
    }

    /** The intent WeChat sends back to the app's entry screen with a response of [resp]'s type. */
    private fun fromWeChat(resp: com.tencent.mm.opensdk.modelbase.BaseResp): Intent {
        // Builds what WeChat would send back: the response's own fields, the token key, the
        // content, the SDK version, the sender package, and a checksum from
        // com.tencent.mm.opensdk.channel.a.b.a over that same content, version and package. With
        // these, the entry screen takes the intent as a WeChat response.
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
            .putExtras(android.os.Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm"))
        return intent
    }

    // WeChat's answer to the mini-program launch closes the entry screen; other answers leave it
    @Test
    fun weChatEntryClosesOnTheMiniProgramAnswer() {
        // Both responses are built the same way, so only the response type differs between the
        // finishing screen and the one left open.
        val done = Robolectric.buildActivity(WXEntryActivity::class.java,
            fromWeChat(com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp().apply { extMsg = "paid?" })).setup().get()
        assertTrue(done.isFinishing)
        val other = Robolectric.buildActivity(WXEntryActivity::class.java,
            fromWeChat(com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp())).setup().get()
        assertFalse(other.isFinishing)
    }
}
