/*
 * Robolectric tests that drive the hotel order detail screen and the cancel, payment and invoice
 * screens it leads to, against the shared backend reached through AppTestSupport.server. Most
 * tests log in, book a fresh order with createOrder over plain OkHttp, open the detail through its
 * route with openDetail, then tap views and check both the screen and the backend's own record
 * through serverDetail. nextScreen pops the next activity the app asked to start, and the test
 * builds that screen itself with open, because Robolectric only records the request. The recorder
 * interceptor and the "order_state_change" registry flag are shared state, and resetFlags undoes
 * both after every test.
 */
package com.obsato.aitour

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.registry.ObjectRegistry
import com.obsato.aitour.AppTestSupport.login
import com.obsato.aitour.AppTestSupport.assertSnack
import com.obsato.aitour.AppTestSupport.tap
import com.obsato.hotel.entity.CreateOrderParams
import com.obsato.network.NetworkConfig
import com.obsato.network.interceptor.RequestInterceptor
import com.obsato.network.request.BaseRequest
import com.obsato.order.activity.HotelInvoiceActivity
import com.obsato.order.activity.HotelOrderCancelActivity
import com.obsato.order.activity.HotelOrderDetailActivity
import com.obsato.order.activity.InvoiceStateActivity
import com.obsato.order.activity.OfflineInvoiceActivity
import com.obsato.order.activity.OnlineInvoiceActivity
import com.obsato.order.OrderHomeActivity
import com.obsato.order.fragment.OrderHomeFragment
import com.obsato.order.dialog.HotelOrderPriceDetailDialog
import com.obsato.order.dialog.PackageDetailsDialog
import com.obsato.pay.dialog.PaymentSelectionDialog
import com.obsato.utils.GsonUtils
import com.obsato.widget.dialog.MapNavDialog
import com.therouter.TheRouter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import com.obsato.order.R as OrderR
import com.obsato.widget.R as WidgetR

/** Hotel order detail, pay, cancel and invoices. */
/**
 * The WeChat SDK's class files carry no stack map frames; instrumented by Robolectric they get them
 * (as in WebTest), so the detail page can create its WeChat API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class OrderDetailTest {

    companion object {
        /**
         * Only the property read happens here, so whatever the server does on first access is done
         * before any test in the class runs.
         */
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTestSupport.server
        }

        /** The finished order that seed.json gives 13900001202. */
        const val FINISHED_ORDER = "HT202409200001"
    }

    /**
     * A getter, so each use asks Robolectric for the application of the current test instead of
     * keeping one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Paths of the requests that went through the registered request interceptors. */
    private val intercepted = CopyOnWriteArrayList<String>()
    /**
     * Collects the encoded path only, which starts with "/" and has no query, so checks compare
     * against values such as "/api/hotel/order/cancelOrder".
     */
    private val recorder = object : RequestInterceptor {
        override fun intercept(request: BaseRequest) {
            intercepted += request.httpUrl.build().encodedPath
        }
    }

    /**
     * Tests that add the recorder or leave the flag set would otherwise affect later tests, for
     * example by making a list reload an extra time.
     */
    @After
    fun resetFlags() {
        ObjectRegistry.registry.remove("order_state_change")
        NetworkConfig.requestInterceptorList.remove(recorder)
    }

    /**
     * Sends a GET when json is null and a POST with a JSON body otherwise, always with the token
     * in the "HT-Token" header. The path is appended to baseUrl() as it stands, so it is given
     * without a leading slash. The body is parsed as a JSONObject, and use closes the response; a
     * missing body throws at the !!.
     */
    private fun call(token: String, path: String, json: String? = null): JSONObject {
        val builder = Request.Builder().url(AppTestSupport.server.baseUrl() + path).header("HT-Token", token)
        if (json != null) builder.post(json.toRequestBody("application/json".toMediaType()))
        OkHttpClient().newCall(builder.build()).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** Books one room for one night, [days] from today, with the body the booking screen sends. */
    private fun createOrder(token: String, hotelId: String, ratePlanId: String, days: Long): String {
        // For example, days = 301 books arrival on today + 301 and departure on today + 302, which
        // is one night. Tests use a different offset each so their bookings do not share a night.
        val day = LocalDate.now().plusDays(days)
        val params = CreateOrderParams(
            arrivalDate = day.toString(), departureDate = day.plusDays(1).toString(), numberOfRooms = 1,
            customers = mutableListOf(CreateOrderParams.CustomerInfo(name = "张三")),
            contactName = "张三", contactPhone = "13900001201",
            hotelBaseInfo = CreateOrderParams.HotelInfo(hotelId = hotelId),
            roomBaseInfo = CreateOrderParams.RoomInfo(ratePlanId = ratePlanId)
        )
        // The body is serialized with the app's own GsonUtils.toJson2, and the assertion message
        // carries the whole answer, so a refused booking shows the server's reason.
        val answer = call(token, "api/hotel/order/createOrder", GsonUtils.toJson2(params))
        assertEquals(answer.toString(), 200, answer.getInt("code"))
        return answer.getJSONObject("data").getString("orderNo")
    }

    /**
     * Returns the "data" object of the detail; getJSONObject throws if the server answered without
     * one, for example for an unknown order.
     */
    private fun serverDetail(token: String, orderNo: String) =
        call(token, "api/hotel/order/getOrderDetail?orderNo=$orderNo").getJSONObject("data")

    /**
     * Starting a screen can happen after the tap returns, so this waits for the queue first.
     * peekNextStartedActivity leaves the intent queued and nextStartedActivity removes it, so
     * successive calls return the started intents in order.
     */
    private fun nextScreen(): Intent {
        val shadowApp = shadowOf(app)
        AppTestSupport.waitUntil { shadowApp.peekNextStartedActivity() != null }
        return shadowApp.nextStartedActivity
    }

    /** Opens the detail by its route, as the order lists and the booking screen do. */
    private fun openDetail(orderNo: String): ActivityController<HotelOrderDetailActivity> {
        // A bare activity that serves only as the context the router navigates from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Without this, an intent left from an earlier step would be returned by nextScreen in
        // place of the detail.
        shadowOf(app).clearNextStartedActivities()
        TheRouter.build("lingyou://hotelOrder/detail").withString("orderNo", orderNo).navigation(host)
        val intent = nextScreen()
        assertEquals(HotelOrderDetailActivity::class.java.name, intent.component?.className)
        // Built from the router's intent, so the orderNo extra reaches the activity exactly as the
        // route delivers it.
        val controller = Robolectric.buildActivity(HotelOrderDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        // The skeleton hides once the first load has answered, whether it succeeded or failed, so
        // the unknown-order test also gets past this wait.
        AppTestSupport.waitUntil { detail.binding.skeletonLayout.root.visibility == View.GONE }
        return controller
    }

    /**
     * setup() runs create, start and resume, so the returned screen has already sent its first
     * requests.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Taps list row [position] (the lists are laid out first, as a shown screen would be). */
    private fun tapRow(list: RecyclerView, position: Int) {
        // A RecyclerView creates no view holders until it has been measured and laid out. The
        // width is exactly 1080 and the height at most 1920, and coerceAtLeast(1) keeps the layout
        // height above zero; without this step findViewHolderForAdapterPosition returns null and
        // the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight.coerceAtLeast(1))
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }


    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun unpaidOrderShowsDetailAndCountdownAndPayingLeavesItUnpaid() {
        // login returns the token used by the direct backend calls below.
        val token = login("13900001201")
        val orderNo = createOrder(token, "H1001", "P10010201", 301)
        val controller = openDetail(orderNo)
        val detail = controller.get()
        val b = detail.binding
        assertEquals("待支付", b.tvStateDesc.text.toString())
        assertEquals("北京王府井希尔顿酒店", b.tvHotelName.text.toString())
        assertEquals("行政套房", b.tvRoomTypeName.text.toString())
        // The check month and day are taken from the arrival date; for example, 5 March becomes
        // "03月05日". Only the start of the text is compared.
        assertTrue(b.tvInDate.text.toString().startsWith(LocalDate.now().plusDays(301).let { "%02d月%02d日".format(it.monthValue, it.dayOfMonth) }))
        assertEquals("张三", b.tvContactName.text.toString())
        assertEquals("139****1201", b.tvContactPhone.text.toString())
        assertEquals("￥1688", b.tvPayPrice.text.toString())
        // The countdown runs in the status line: it takes the place of the server's text and ticks down.
        AppTestSupport.waitUntil { b.tvStatusGoodDesc.text.matches(Regex("请在\\d\\d:\\d\\d内完成支付")) }
        // The remaining time must lie between 1 ms and 30 minutes (1,800,000 ms). The next wait
        // proves that it goes down.
        val left = detail.remainingMillis
        assertTrue(left in 1..30 * 60_000L)
        AppTestSupport.waitUntil { detail.remainingMillis < left }

        // Registers an installed package with that name in Robolectric's package manager, so the
        // payment sheet can list the way of paying that needs it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        tap(b.btnPay)
        val sheet = ShadowDialog.getLatestDialog() as PaymentSelectionDialog
        // Three ways are expected once the sheet has loaded them. Row 1 is the one whose payType
        // is "ALIPAY".
        AppTestSupport.waitUntil { sheet.payWayAdapter.items.size == 3 }
        tapRow(sheet.binding.rvWay, 1)
        // single throws unless exactly one item is chosen, so this also checks that the choice is
        // exclusive.
        assertEquals("ALIPAY", sheet.payWayAdapter.items.single { it.isChoose }.payType)
        sheet.binding.btnPay.performClick()
        // The payment opens as an ACTION_VIEW intent for the gateway address, not as an activity
        // inside the app.
        val gateway = nextScreen()
        assertEquals(Intent.ACTION_VIEW, gateway.action)
        assertTrue(gateway.dataString!!.startsWith("https://pay.example/gateway?recordNo="))

        // Back from the payment page: the detail reloads, flags the lists, and the order is still unpaid.
        controller.pause().resume()
        // The flag is read directly after resume, so setting it must happen synchronously in the
        // resume path.
        assertEquals(true, ObjectRegistry.registry["order_state_change"])
        // Gives the reload started by resume time to answer before the state text is checked.
        AppTestSupport.pause(500)
        assertEquals("待支付", b.tvStateDesc.text.toString())
        // Status 0 on the backend matches the "待支付" text shown on the screen.
        assertEquals(0, serverDetail(token, orderNo).getInt("orderStatus"))
    }

    @Test
    fun cancelUnpaidOrderWithAReason() {
        // The recorder is added only for this test; resetFlags removes it afterwards.
        NetworkConfig.requestInterceptorList += recorder
        val token = login("13900001201")
        val orderNo = createOrder(token, "H1002", "P10020101", 302)
        val detail = openDetail(orderNo).get()
        // The order home list, open behind, shows the order unpaid first.
        val home = Robolectric.buildActivity(OrderHomeActivity::class.java).setup()
        val list = home.get().supportFragmentManager.fragments.filterIsInstance<OrderHomeFragment>().first()
        // Returns null while the order is not in the list, so the wait below also covers the first
        // load.
        fun listed() = list.adapter.items.firstOrNull { it.orderNo == orderNo }?.showOrderStatus
        AppTestSupport.waitUntil { listed() == "待支付" }
        // Clears the queue so that nextScreen returns the cancel request started by the tap.
        shadowOf(app).clearNextStartedActivities()
        tap(detail.binding.btnCancel)
        val request = nextScreen()
        assertEquals(HotelOrderCancelActivity::class.java.name, request.component?.className)
        // Status 0 is the unpaid state. The default of -1 makes a missing extra fail the
        // assertion.
        assertEquals(0, request.getIntExtra("orderStatus", -1))
        // Built from the detail's own intent, so the cancel screen gets the same orderNo and
        // status.
        val cancel = open(HotelOrderCancelActivity::class.java, request)
        // Four reasons must have loaded before the rows can be tapped.
        AppTestSupport.waitUntil { cancel.reasonAdapter.items.size == 4 }
        assertEquals("订单未支付，可直接取消", cancel.binding.tvCancelTitle.text.toString())

        // Without a chosen reason, the tap only shows the snack and sends nothing.
        cancel.binding.btnCancel.performClick()
        assertSnack(cancel, "请选择退单原因")
        // Single choice: the second tap moves the mark.
        tapRow(cancel.binding.rvReason, 0)
        tapRow(cancel.binding.rvReason, 1)
        assertEquals(listOf(false, true, false, false), cancel.reasonAdapter.items.map { it.isChoose })
        cancel.binding.btnCancel.performClick()
        // The confirm dialog is the latest one shown; btn_affirm sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById<View>(WidgetR.id.btn_affirm).performClick()
        AppTestSupport.waitUntil { cancel.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).resultCode)
        assertEquals(true, ObjectRegistry.registry["order_state_change"])
        // Status 5 on the backend is the cancelled state the detail shows as "已取消".
        assertEquals(5, serverDetail(token, orderNo).getInt("orderStatus"))
        assertTrue(intercepted.contains("/api/hotel/order/cancelOrder"))

        // Delivers RESULT_OK for the same request intent the detail started, as the system does on
        // return, and this makes the detail reload.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, Intent())
        AppTestSupport.waitUntil { detail.binding.tvStateDesc.text.toString() == "已取消" }
        // A cancelled order offers neither cancel nor pay.
        assertFalse(detail.binding.btnCancel.isShown)
        assertFalse(detail.binding.btnPay.isShown)
        // Back on the list: the flag makes it reload once.
        home.pause().resume()
        AppTestSupport.waitUntil { listed() == "已取消" }
        // The list resets the flag to false after it reloads, so a second resume does not reload
        // again.
        assertEquals(false, ObjectRegistry.registry["order_state_change"])
    }

    @Test
    fun cancelledOrderIsRefusedAsTheScreenChecks() {
        val token = login("13900001201")
        val orderNo = createOrder(token, "H1002", "P10020102", 303)
        // Cancels on the backend directly, so the screen below opens on an order that is already
        // cancelled.
        call(token, "api/hotel/order/cancelOrder", "{\"orderNo\":\"$orderNo\",\"cancelCode\":\"1\"}")
        // Opened with status 5, the screen's title turns to the refusal before any tap.
        val cancel = open(HotelOrderCancelActivity::class.java, Intent(app, HotelOrderCancelActivity::class.java)
            .putExtra("orderNo", orderNo).putExtra("orderStatus", 5))
        AppTestSupport.waitUntil { cancel.reasonAdapter.items.isNotEmpty() }
        assertEquals("该订单不可取消", cancel.binding.tvCancelTitle.text.toString())
        // A reason is chosen so the refusal cannot come from the missing-reason check.
        tapRow(cancel.binding.rvReason, 0)
        // Keeps the latest dialog; the identity check below proves the tap showed no confirm
        // dialog.
        val before = ShadowDialog.getLatestDialog()
        cancel.binding.btnCancel.performClick()
        assertSnack(cancel, "当前订单不可取消")
        assertTrue(ShadowDialog.getLatestDialog() === before)
        assertFalse(cancel.isFinishing)
    }

    @Test
    fun onlineInvoiceOnAFinishedOrderIsAppliedOnce() {
        // This number owns FINISHED_ORDER in the seed data.
        login("13900001202")
        val detail = openDetail(FINISHED_ORDER).get()
        assertEquals("已完成", detail.binding.tvStateDesc.text.toString())
        // The seeded contact phone has spaces and a "+": shown as it is, and the page is not left covered.
        assertEquals("+86 139 0000 1202", detail.binding.tvContactPhone.text.toString())
        shadowOf(app).clearNextStartedActivities()
        tap(detail.binding.btnInvoice)
        val formIntent = nextScreen()
        assertEquals(OnlineInvoiceActivity::class.java.name, formIntent.component?.className)
        val form = open(OnlineInvoiceActivity::class.java, formIntent)
        val price = form.findViewById<EditText>(OrderR.id.edit_invoice_price)
        // The form fills the amount from the backend; 736 is the invoiceable total of the finished
        // order.
        AppTestSupport.waitUntil { price.text.toString() == "736" }
        // Choosing the company title reveals number_layout, which holds the tax number field.
        form.findViewById<View>(OrderR.id.rb_company).performClick()
        assertTrue(form.findViewById<View>(OrderR.id.number_layout).isShown)
        form.findViewById<EditText>(OrderR.id.edit_invoice_name).setText("灵游科技有限公司")
        form.findViewById<EditText>(OrderR.id.edit_invoice_number).setText("ERP0001")
        form.findViewById<EditText>(OrderR.id.edit_email).setText("fp@example.com")
        form.findViewById<View>(OrderR.id.btn_submit).performClick()
        // Submitting starts the state screen and then finishes the form.
        val stateIntent = nextScreen()
        assertEquals(InvoiceStateActivity::class.java.name, stateIntent.component?.className)
        AppTestSupport.waitUntil { form.isFinishing }

        val state = open(InvoiceStateActivity::class.java, stateIntent)
        // The state screen loads the stored application, so each field below shows what was
        // submitted.
        AppTestSupport.waitUntil { text(state, OrderR.id.tv_state_title) == "开票中" }
        assertEquals("￥736.00", text(state, OrderR.id.tv_amount))
        assertEquals("企业", text(state, OrderR.id.tv_type))
        assertEquals("灵游科技有限公司", text(state, OrderR.id.tv_title))
        assertEquals("ERP0001", text(state, OrderR.id.tv_number))
        assertEquals("fp@example.com", text(state, OrderR.id.tv_email))

        // A second application (personal title this time) is refused by the stand-in.
        val again = open(OnlineInvoiceActivity::class.java, Intent(app, OnlineInvoiceActivity::class.java)
            .putExtra("orderNo", FINISHED_ORDER).putExtra("businessType", "hotel"))
        // Waits for the prefilled amount, so the submit does not run before the form has loaded.
        AppTestSupport.waitUntil { again.findViewById<EditText>(OrderR.id.edit_invoice_price).text.isNotEmpty() }
        again.findViewById<EditText>(OrderR.id.edit_email).setText("fp@example.com")
        again.findViewById<View>(OrderR.id.btn_submit).performClick()
        // The backend keeps one application per order, and the form stays open after the refusal.
        assertSnack(again, "该订单已申请过发票")
        assertFalse(again.isFinishing)

        // A personal title with the amount unlocked and lowered is invoiced for the lowered amount.
        val token = login("13900001204")
        val orderNo = createOrder(token, "H1002", "P10020201", 305)
        val personal = open(OnlineInvoiceActivity::class.java, Intent(app, OnlineInvoiceActivity::class.java)
            .putExtra("orderNo", orderNo).putExtra("businessType", "hotel"))
        val amount = personal.findViewById<EditText>(OrderR.id.edit_invoice_price)
        AppTestSupport.waitUntil { amount.text.isNotEmpty() }
        // The amount field can be changed only after this edit icon has been tapped.
        personal.findViewById<View>(OrderR.id.iv_price_edit).performClick()
        amount.setText("100")
        personal.findViewById<EditText>(OrderR.id.edit_email).setText("fp@example.com")
        personal.findViewById<View>(OrderR.id.btn_submit).performClick()
        AppTestSupport.waitUntil { personal.isFinishing }
        // The backend stores the lowered amount; a delta of 0.0 requires exactly 100.
        assertEquals(100.0, call(token, "api/hotel/order/getInvoiceDetailInfoV1?orderNo=$orderNo").getJSONObject("data").getDouble("amount"), 0.0)
    }

    @Test
    fun invoiceStateOfAnOrderWithoutApplicationShowsOnlyTheWarning() {
        val token = login("13900001201")
        val orderNo = createOrder(token, "H1002", "P10020201", 304)
        val state = open(InvoiceStateActivity::class.java, Intent(app, InvoiceStateActivity::class.java)
            .putExtra("orderNo", orderNo).putExtra("businessType", "hotel"))
        // For an order with no application, the state screen shows only its title and hides
        // content_layout.
        AppTestSupport.waitUntil { text(state, OrderR.id.tv_state_title) == "未申请发票" }
        assertFalse(state.findViewById<View>(OrderR.id.content_layout).isShown)
        // A form for a cancelled order shows the stand-in's refusal instead of an amount.
        call(token, "api/hotel/order/cancelOrder", "{\"orderNo\":\"$orderNo\",\"cancelCode\":\"1\"}")
        val form = open(OnlineInvoiceActivity::class.java, Intent(app, OnlineInvoiceActivity::class.java)
            .putExtra("orderNo", orderNo).putExtra("businessType", "hotel"))
        assertSnack(form, "已取消的订单不能开票")
    }

    @Test
    fun detailCollectCallMapPriceAndPackageActAsWritten() {
        NetworkConfig.requestInterceptorList += recorder
        val token = login("13900001203")
        val orderNo = createOrder(token, "H1001", "P10010201", 305)
        val detail = openDetail(orderNo).get()
        val b = detail.binding

        // Each tap flips collection, and the backend's userHitBehavior follows: true after the
        // first tap, false after the second.
        tap(b.llCollect)
        AppTestSupport.waitUntil { b.tvCollect.text.toString() == "已收藏" }
        assertTrue(serverDetail(token, orderNo).getBoolean("userHitBehavior"))
        tap(b.llCollect)
        AppTestSupport.waitUntil { b.tvCollect.text.toString() == "收藏" }
        assertFalse(serverDetail(token, orderNo).getBoolean("userHitBehavior"))
        // Both went through the registered request interceptors.
        assertTrue(intercepted.containsAll(listOf("/api/hotel/detail/favoriteHotel", "/api/hotel/user/favorites/batch")))

        // With the permission granted, confirming dials with ACTION_CALL instead of asking for
        // permission first.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        shadowOf(app).clearNextStartedActivities()
        tap(b.llPhone)
        val confirm = ShadowDialog.getLatestDialog()
        // The confirm dialog names the hotel's number before anything is dialled.
        assertEquals("是否确认拨打：01058128888", confirm.findViewById<TextView>(WidgetR.id.tv_desc).text.toString())
        confirm.findViewById<View>(WidgetR.id.btn_affirm).performClick()
        val dial = nextScreen()
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:01058128888", dial.dataString)

        // The map dialog is built with the hotel's address as its name.
        tap(b.llMap)
        val map = ShadowDialog.getLatestDialog() as MapNavDialog
        assertEquals("北京市东城区王府井东街8号", map.name)
        // No map app is installed in Robolectric's package manager, so this option only shows the
        // snack.
        map.findViewById<View>(WidgetR.id.tv_amap)!!.performClick()
        assertSnack(detail, "高德地图未安装")
        // Dismissed so that getLatestDialog returns the price dialog next.
        map.dismiss()

        tap(b.llPriceDetail)
        val price = ShadowDialog.getLatestDialog() as HotelOrderPriceDetailDialog
        // One night booked gives one row in the price list.
        assertEquals(1, price.findViewById<RecyclerView>(OrderR.id.rv_price)!!.adapter!!.itemCount)
        price.dismiss()

        // The package rows: a meal and a privilege, each opening its details.
        assertTrue(b.rvSelMeal.isShown && b.rvEquity.isShown)
        // Row 0 of the privilege list opens the package details dialog for that privilege.
        tapRow(b.rvEquity, 0)
        val pack = ShadowDialog.getLatestDialog() as PackageDetailsDialog
        assertEquals("延迟退房", pack.binding.tvPackageTitle.text.toString())
        assertEquals(1, pack.binding.rvPackageInfo.adapter!!.itemCount)
    }

    @Test
    fun pullToRefreshEndsAndAnUnknownOrderShowsTheErrorView() {
        login("13900001201")
        // An unknown number still gets past openDetail, because the skeleton hides on failure too.
        val detail = openDetail("HT000000000000").get()
        assertTrue(detail.binding.errorLayout.root.isShown)
        assertSnack(detail, "订单不存在")

        // Logs in again for a new token, since createOrder needs one.
        val token = login("13900001201")
        val orderNo = createOrder(token, "H1001", "P10010101", 306)
        val b = openDetail(orderNo).get().binding
        // A pull: the spinner shows and the listener the page attached runs.
        b.refreshLay.isRefreshing = true
        // Setting isRefreshing does not call the listener, so the listener is read from
        // SwipeRefreshLayout's private mListener field and called as a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(b.refreshLay) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The page's listener turns the spinner off at once; the wait after it covers the reload.
        assertFalse(b.refreshLay.isRefreshing)
        AppTestSupport.waitUntil { b.tvStateDesc.text.toString() == "待支付" }
    }

    @Test
    fun hotelAndOfflineInvoiceScreensByTheirRoutes() {
        login("13900001202")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        // Navigates by route with the finished order, as the detail's invoice entry would.
        TheRouter.build("lingyou://order/invoice").withString("orderNo", FINISHED_ORDER).navigation(host)
        val info = open(HotelInvoiceActivity::class.java, nextScreen())
        // The amount loads from the backend; 736 is the same invoiceable total the online form
        // fills in.
        AppTestSupport.waitUntil { text(info, OrderR.id.tv_invoice_price) == "￥736" }
        assertEquals("可开票金额736元", text(info, OrderR.id.tv_price_desc))
        assertEquals("如有其他发票需求，请联系酒店开具", text(info, OrderR.id.tv_other_desc))
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // The other-needs text starts a call confirm with the hotel's number, which needs
        // CALL_PHONE granted first.
        info.findViewById<View>(OrderR.id.tv_other_desc).performClick()
        assertEquals("是否确认拨打：01065667788", ShadowDialog.getLatestDialog().findViewById<TextView>(WidgetR.id.tv_desc).text.toString())

        // The queue is not cleared here, because the earlier screen's intent has already been
        // taken, so nextScreen returns this route's intent.
        TheRouter.build("lingyou://offline/invoice").withString("phone", "01065667788").navigation(host)
        val offline = open(OfflineInvoiceActivity::class.java, nextScreen())
        assertEquals("联系酒店：01065667788", text(offline, OrderR.id.tv_phone))
        offline.findViewById<View>(OrderR.id.btn_phone).performClick()
        val dial = nextScreen()
        // The offline screen uses ACTION_DIAL, which only opens the dialler and needs no
        // permission, unlike the ACTION_CALL the detail uses.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:01065667788", dial.dataString)
    }
}
