/*
 * Robolectric tests that drive the hotel detail screen, booking and the payment sheet against the
 * shared test server that AppTestSupport exposes. Each test first caches check-in dates in MMKV,
 * opens HotelDetailActivity for a hotel id and waits for the room list to fill. It then clicks
 * views and checks texts, the next started intent, the latest dialog, and the order list the
 * server itself returns. Booking runs from the detail screen through bookingScreen, which taps the
 * first rate's book button and builds HotelCreateOrderActivity from the intent it started, and
 * then through fillAndSubmit to a confirm dialog or the payment sheet. Login token and customer
 * info live in MMKV and are removed after every test, so no test starts logged in. serverOrder
 * books through the HTTP API as another user, to use up rooms or create an unpaid order before the
 * screens run.
 */
package com.obsato.aitour

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.hotel.storage.HotelCache
import com.obsato.aitour.AppTestSupport.assertSnack
import com.obsato.aitour.AppTestSupport.nextScreen
import com.obsato.hotel.HotelCreateOrderActivity
import com.obsato.hotel.HotelDetailActivity
import com.obsato.hotel.adapter.HotelRoomAdapter
import com.obsato.hotel.entity.DateEntity
import com.obsato.home.HomePageActivity
import com.obsato.login.LoginRegisterActivity
import com.obsato.mine.activity.CollectHomeActivity
import com.obsato.mine.fragment.FootprintFragment
import com.obsato.order.fragment.HotelOrderFragment
import com.obsato.order.fragment.OrderTemporaryFragment
import com.obsato.pay.dialog.PaymentSelectionDialog
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.LocalDate

/** The hotel detail screen, booking a room and the payment sheet. */
// The WeChat SDK's classes carry no stack map frames, which Java 17 refuses to load; instrumented
// by Robolectric they are written anew with frames.
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
@RunWith(RobolectricTestRunner::class)
class HotelDetailTest {

    /**
     * Runs once for the class, before any test opens a screen.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Only reads the property, so whatever its first access sets up is in place before the
            // first request; the value is not used.
            AppTestSupport.server
        }
    }

    /**
     * Two days ahead, so the cached stay is never in the past; past dates make the screen fall
     * back to today, as pastCachedDatesFallBackToTodayOnScreenAndInTheCache shows.
     */
    private val inDate = LocalDate.now().plusDays(2)
    /**
     * Token of the most recent login; it stays empty until login runs, and serverGet sends it as
     * HT-Token so server reads see the same user as the app.
     */
    private var token = ""

    @Before
    fun dates() {
        // MMKV has to be initialized before HotelCache writes to it. Every test then starts with a
        // two-night stay from inDate, and tests that need other dates overwrite the cache before
        // they open a screen.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        cacheDates(inDate, 2)
    }

    @After
    fun logout() {
        // Clears the logged-in state and the remembered guest details, so the next test starts
        // logged out with an empty booking form.
        MMKV.mmkvWithID("login").remove("user_token")
        MMKV.mmkvWithID("hotel").remove("customer_info")
        MMKV.mmkvWithID("hotel").remove("customer_info_phone")
    }

    private fun login(mobile: String) {
        // The same token serves both sides: stored in the app, the screens act as this user, and
        // kept in the field, serverGet reads that user's orders.
        token = AppTestSupport.serverLogin(mobile)
        AppTestSupport.storeToken(token)
    }

    private fun detail(hotelId: String): HotelDetailActivity {
        // The activity reads the hotel to show from the hotelId extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity::class.java).putExtra("hotelId", hotelId)
        // setup() runs the lifecycle through resume, but the hotel loads asynchronously, so
        // callers wrap this in loaded before reading the rooms.
        return Robolectric.buildActivity(HotelDetailActivity::class.java, intent).setup().get()
    }

    private fun rooms(activity: HotelDetailActivity) = activity.findViewById<RecyclerView>(com.obsato.hotel.R.id.rv_room)

    private fun loaded(activity: HotelDetailActivity): HotelDetailActivity {
        // Ready means at least one room row; a missing adapter counts as zero, so an early check
        // keeps waiting instead of throwing.
        AppTestSupport.waitUntil { (rooms(activity).adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun layout(activity: android.app.Activity) {
        val root = activity.window.decorView
        // RecyclerView creates view holders only during layout, so without this pass
        // findViewHolderForAdapterPosition returns null. The size is fixed at 1080 by 1920 with
        // EXACTLY specs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** Reads what the stand-in holds for the logged-in user (to check server state only). */
    private fun serverGet(path: String): JSONObject {
        val request = Request.Builder().url(AppTestSupport.server.baseUrl() + path).header("HT-Token", token).build()
        // use closes the response once it is read; the body is parsed as one JSON object.
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** Books on the stand-in as another guest would, to set up stock and unpaid orders. */
    private fun serverOrder(mobile: String, hotelId: String, ratePlanId: String, from: LocalDate, rooms: Int) {
        // Gets a separate token for the other guest and leaves the token field alone, so the
        // test's own logged-in user is unchanged.
        val guest = AppTestSupport.serverLogin(mobile)
        // Always a one-night stay: departure is the day after from.
        val body = JSONObject().put("arrivalDate", from.toString()).put("departureDate", from.plusDays(1).toString())
            .put("numberOfRooms", rooms).put("contactName", "赵六").put("contactPhone", mobile)
            .put("customers", org.json.JSONArray().put(JSONObject().put("name", "赵六")))
            .put("hotelBaseInfo", JSONObject().put("hotelId", hotelId)).put("roomBaseInfo", JSONObject().put("ratePlanId", ratePlanId))
        val request = Request.Builder().url(AppTestSupport.server.baseUrl() + "api/hotel/order/createOrder").header("HT-Token", guest)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // A booking the server does not answer with code 200 fails the test here, before any
        // screen runs.
        OkHttpClient().newCall(request).execute().use { assertEquals(200, JSONObject(it.body!!.string()).getInt("code")) }
    }

    private fun cacheDates(from: LocalDate, nights: Long) =
        HotelCache.setCheckedDates(DateEntity(dateStr = from.toString()), DateEntity(dateStr = from.plusDays(nights).toString()))


    @Test
    fun detailShowsTheHotelAndRoomsForTheCachedDates() {
        val activity = loaded(detail("H1002"))
        assertEquals("全季酒店(北京国贸店)", text(activity, com.obsato.hotel.R.id.tv_hotel_name))
        assertEquals("北京市朝阳区建国路88号", text(activity, com.obsato.hotel.R.id.tv_hotel_address))
        assertEquals("共2晚", text(activity, com.obsato.hotel.R.id.tv_night))
        // Month and day are zero-padded, as in the screen's 月/日 label; a date of 5 March must show
        // as 03月05日.
        assertTrue(text(activity, com.obsato.hotel.R.id.tv_date).startsWith("%02d月%02d日".format(inDate.monthValue, inDate.dayOfMonth)))
        val adapter = rooms(activity).adapter as HotelRoomAdapter
        // Both rooms come back in this order, and each item wraps one room.
        assertEquals(listOf("高级大床房", "高级双床房"), adapter.items.map { it.itemRoom?.roomInfoName })
        // The first rate of the first room averages 368 a night.
        assertEquals(368.0, adapter.items[0].itemRoom!!.rpList!![0].averageRate!!.toDouble(), 0.0)
        // The stand-in prices the stay it was asked for: two nights.
        assertEquals(736.0, adapter.items[0].itemRoom!!.rpList!![0].totalRate!!, 0.0)
        // The header price shows the same 368 as the first rate.
        assertTrue(text(activity, com.obsato.hotel.R.id.tv_price).contains("368"))
        // Once the rooms are in, the page skeleton is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(com.obsato.hotel.R.id.page_skeleton).visibility)
    }

    @Test
    fun aFilterChipAsksForTheRoomsAgainAndListsTheOthersAsUnmatched() {
        val activity = loaded(detail("H1002"))
        // Laid out first so the chip row has view holders to click.
        layout(activity)
        val chips = activity.findViewById<RecyclerView>(com.obsato.hotel.R.id.rv_filter)
        // The chip is found by name, not position, so the test keeps working if the chip order
        // changes.
        val breakfast = (chips.adapter as com.obsato.hotel.adapter.HotelDetailFilterAdapter).items.indexOfFirst { it.name == "含早餐" }
        chips.findViewHolderForAdapterPosition(breakfast)!!.itemView.performClick()
        val adapter = rooms(activity).adapter as HotelRoomAdapter
        // After the filtered reload the list holds three items: the matching room, a row whose
        // unqualifiedStr is the unmatched banner, and one more room with no banner text.
        AppTestSupport.waitUntil { adapter.items.size == 3 }
        // The matching room keeps only rates with a single breakfast.
        assertEquals(listOf("单早"), adapter.items[0].itemRoom!!.rpList!!.map { it.breakDesc })
        assertEquals("不满足\"含早餐\"等筛选条件的房型", adapter.items[1].unqualifiedStr)
        assertEquals("", adapter.items[2].unqualifiedStr)
    }

    @Test
    fun unknownHotelShowsTheErrorViewAndRetryAsksAgain() {
        // No call to loaded here: for an unknown hotel the room list never fills, so the test
        // waits on the error view.
        val activity = detail("H9999")
        val error = activity.findViewById<View>(com.obsato.hotel.R.id.error_layout)
        AppTestSupport.waitUntil { error.visibility == View.VISIBLE }
        assertSnack(activity, "酒店不存在")
        error.findViewById<View>(com.obsato.widget.R.id.btn_reload).performClick()
        // Retry hides the error view until the new request's answer shows it again.
        assertEquals(View.GONE, error.visibility)
        AppTestSupport.waitUntil { error.visibility == View.VISIBLE }
    }

    @Test
    fun collectNeedsLoginThenCollectsAndUncollects() {
        val activity = loaded(detail("H1003"))
        val collect = activity.findViewById<View>(com.obsato.hotel.R.id.iv_collect)
        // Logged out, a tap on collect opens the login screen instead of collecting.
        collect.performClick()
        assertEquals(LoginRegisterActivity::class.java.name, nextScreen(activity).component?.className)

        login("13900001001")
        AppTestSupport.pause(600) // past the fast-click guard
        collect.performClick()
        assertSnack(activity, "收藏成功")
        // collections opens the collection list as a separate screen, so this checks what was
        // saved for the user, not this screen's icon.
        assertEquals(listOf("H1003"), collections())

        AppTestSupport.pause(600)
        collect.performClick()
        // A second tap on the same hotel removes it again.
        assertSnack(activity, "取消收藏")
        assertEquals(emptyList<String>(), collections())
    }

    /** The hotels that the mine area's collections screen lists. */
    private fun collections(): List<String> {
        // A fresh activity every call, so the list reflects the server at that moment.
        val activity = Robolectric.buildActivity(CollectHomeActivity::class.java).setup().get()
        // The first page is the fragment tagged f0; its view exists only after the pager attaches
        // it.
        AppTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        val page = activity.supportFragmentManager.findFragmentByTag("f0") as FootprintFragment
        val empty = page.requireView().findViewById<View>(com.obsato.mine.R.id.empty_layout)
        // Either a filled list or the visible empty view ends the wait, so an empty collection
        // returns an empty list instead of timing out.
        AppTestSupport.waitUntil { page.adapter.items.isNotEmpty() || empty.visibility == View.VISIBLE }
        // A row with no hotel id maps to an empty string.
        return page.adapter.items.map { it.hotelId.orEmpty() }
    }

    /** Taps book on the first rate of the first room, and opens the create-order screen it asks for. */
    private fun bookFirstRoom(hotelId: String): HotelCreateOrderActivity = bookFirstRoomFrom(loaded(detail(hotelId))).second

    /**
     * Also returns the start intent, so a test can hand the create-order screen's result back to
     * this detail screen with receiveResult.
     */
    private fun bookFirstRoomFrom(activity: HotelDetailActivity): Pair<Intent, HotelCreateOrderActivity> =
        bookingScreen(activity).let { it.first to it.second.get() }

    private fun bookingScreen(activity: HotelDetailActivity): Pair<Intent, ActivityController<HotelCreateOrderActivity>> {
        layout(activity)
        // Position 0 is the first room; its view holder owns a nested list of that room's rates.
        val room = rooms(activity).findViewHolderForAdapterPosition(0) as HotelRoomAdapter.VH
        // The first rate in that nested list, which exists because the outer layout pass laid out
        // the nested list as well.
        val rate = room.binding.rvSonRoom.findViewHolderForAdapterPosition(0)!!
        rate.itemView.findViewById<View>(com.obsato.hotel.R.id.tv_book).performClick()
        // The book tap must start the create-order screen; any other target fails the assertion
        // below.
        val intent = nextScreen(activity)
        assertEquals(HotelCreateOrderActivity::class.java.name, intent.component?.className)
        // Returns the controller, not the activity, so the payment-app test can pause and resume
        // the screen later.
        return intent to Robolectric.buildActivity(HotelCreateOrderActivity::class.java, intent).setup()
    }

    private fun fillAndSubmit(order: HotelCreateOrderActivity, mobile: String) {
        order.findViewById<EditText>(com.obsato.hotel.R.id.edit_book_name).setText("王五")
        order.findViewById<EditText>(com.obsato.hotel.R.id.edit_phone).setText(mobile)
        // Without this wait, the fast-click guard ignores the order tap because earlier taps came
        // too soon.
        AppTestSupport.pause(600) // past the fast-click guard
        order.findViewById<View>(com.obsato.hotel.R.id.btn_order).performClick()
    }

    private fun affirm(text: String) {
        // Waiting for the exact description makes sure the confirm button pressed belongs to this
        // dialog and not to an earlier one.
        AppTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(com.obsato.widget.R.id.tv_desc)?.text?.toString() == text }
        ShadowDialog.getLatestDialog().findViewById<View>(com.obsato.widget.R.id.btn_affirm).performClick()
    }

    private fun quoted(order: HotelCreateOrderActivity) =
        AppTestSupport.waitUntil { text(order, com.obsato.hotel.R.id.tv_order_price).isNotEmpty() }

    @Test
    fun bookingARoomCreatesTheOrderAndOpensThePaymentSheet() {
        login("13900001002")
        val order = bookFirstRoom("H1002")
        assertEquals("全季酒店(北京国贸店)", text(order, com.obsato.hotel.R.id.toolbar_title))
        assertEquals("高级大床房·无早", text(order, com.obsato.hotel.R.id.tv_room_type))
        assertEquals("共2晚", text(order, com.obsato.hotel.R.id.tv_night))
        quoted(order)
        // Two rooms for two nights at 368.
        AppTestSupport.pause(600)
        // One tap on plus raises the room count from one to two.
        order.findViewById<View>(com.obsato.hotel.R.id.iv_plus).performClick()
        AppTestSupport.waitUntil { text(order, com.obsato.hotel.R.id.tv_room_num) == "2间" }
        // 368 a night times two nights times two rooms gives 1472.
        assertTrue(text(order, com.obsato.hotel.R.id.tv_order_price).contains("1472"))
        fillAndSubmit(order, "13900001002")
        // The payment sheet opens only after the order has been created, so the server's order
        // list can be read next.
        AppTestSupport.waitUntil { ShadowDialog.getLatestDialog() is PaymentSelectionDialog }
        // The user's only order is the first one in the list.
        val created = serverGet("api/hotel/order/orderList").getJSONArray("data").getJSONObject(0)
        assertEquals("全季酒店(北京国贸店)", created.getString("hotelName"))
        assertEquals(2, created.getInt("roomCount"))
        assertEquals(1472.0, created.getString("orderAmount").toDouble(), 0.0)
        assertEquals(inDate.toString(), created.getString("arriveDate"))
        // Status 0 is the state that the order tab shows as 待支付 in
        // leavingThePaymentUnpaidKeepsTheOrderAwaitingPayment.
        assertEquals(0, created.getInt("orderStatus"))
    }

    @Test
    fun emptyGuestNameOrBadPhoneIsRefused() {
        login("13900001003")
        val order = bookFirstRoom("H1003")
        quoted(order)
        // A phone number is given but the guest name is left empty.
        order.findViewById<EditText>(com.obsato.hotel.R.id.edit_phone).setText("13900001003")
        AppTestSupport.tap(order.findViewById(com.obsato.hotel.R.id.btn_order))
        // The empty name is refused first, with its own message.
        assertSnack(order, "请输入入住人姓名")
        order.findViewById<EditText>(com.obsato.hotel.R.id.edit_book_name).setText("李四")
        // A seven-digit number is refused as a phone number.
        order.findViewById<EditText>(com.obsato.hotel.R.id.edit_phone).setText("1390000")
        AppTestSupport.pause(600)
        order.findViewById<View>(com.obsato.hotel.R.id.btn_order).performClick()
        assertSnack(order, "请输入正确的手机号")
        AppTestSupport.pause(600)
        // Neither refusal created an order on the server.
        assertEquals(0, serverGet("api/hotel/order/orderList").getJSONArray("data").length())
    }

    @Test
    fun leavingThePaymentUnpaidKeepsTheOrderAwaitingPayment() {
        login("13900001004")
        val order = bookFirstRoom("H2002")
        quoted(order)
        fillAndSubmit(order, "13900001004")
        AppTestSupport.waitUntil { ShadowDialog.getLatestDialog() is PaymentSelectionDialog }
        val sheet = ShadowDialog.getLatestDialog() as PaymentSelectionDialog
        // Waits for the pay ways to load, so the sheet is fully shown before it is closed.
        AppTestSupport.waitUntil { sheet.payWayAdapter.items.isNotEmpty() }
        // Closing the sheet without paying leaves the order on the server unpaid.
        sheet.findViewById<View>(com.obsato.pay.R.id.close_view)!!.performClick()
        assertFalse(sheet.isShowing)
        // The order tab of the home screen lists it as awaiting payment.
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        home.findViewById<View>(com.obsato.home.R.id.order_layout).performClick()
        // The order tab fragment has to be resumed before its child pages exist.
        AppTestSupport.waitUntil { home.supportFragmentManager.fragments.any { it is OrderTemporaryFragment && it.isResumed } }
        val tab = home.supportFragmentManager.fragments.filterIsInstance<OrderTemporaryFragment>().first()
        AppTestSupport.waitUntil { tab.childFragmentManager.fragments.any { it is HotelOrderFragment } }
        val hotels = tab.childFragmentManager.fragments.filterIsInstance<HotelOrderFragment>().first()
        AppTestSupport.waitUntil { hotels.adapter.items.isNotEmpty() }
        // single() fails unless the user has exactly one order, the one booked above.
        val listed = hotels.adapter.items.single()
        assertEquals("全季酒店(上海陆家嘴店)", listed.hotelName)
        assertEquals(0, listed.orderStatus)
        assertEquals("待支付", listed.showOrderStatus)
    }

    @Test
    fun pastCachedDatesFallBackToTodayOnScreenAndInTheCache() {
        // A one-night stay that started three days ago.
        cacheDates(LocalDate.now().minusDays(3), 1)
        val activity = loaded(detail("H1002"))
        val today = LocalDate.now()
        // The date label shows today instead of the cached past date.
        assertTrue(text(activity, com.obsato.hotel.R.id.tv_date).startsWith("%02d月%02d日".format(today.monthValue, today.dayOfMonth)))
        assertEquals("共1晚", text(activity, com.obsato.hotel.R.id.tv_night))
        // The fallback is written back, so the cache now holds today as check-in.
        assertEquals(today.toString(), HotelCache.getCheckedInDate()!!.dateStr)
    }

    @Test
    fun callingTheHotelAsksToConfirmThenDials() {
        val activity = loaded(detail("H1002"))
        // With call permission already granted, confirming dials directly with ACTION_CALL instead
        // of asking for the permission.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CALL_PHONE)
        activity.findViewById<View>(com.obsato.hotel.R.id.iv_phone).performClick()
        // Dialing happens only after the confirm dialog, which names the number.
        affirm("是否确认拨打：01065667788")
        val call = nextScreen(activity)
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:01065667788", call.dataString)
    }

    @Test
    fun soldOutRoomShowsTheBookingRefusalAndClosesCreateOrder() {
        val day = LocalDate.now().plusDays(30)
        // Another user takes three rooms of this rate plan for that night, which the refusal below
        // shows leaves none for this user.
        serverOrder("13900001005", "H1003", "P10030101", day, 3)
        cacheDates(day, 1)
        login("13900001006")
        val order = bookFirstRoom("H1003")
        // The refusal comes as soon as the create-order screen opens, before anything is
        // submitted.
        affirm("该房型已售完，请选择其他房型")
        // Confirming the refusal closes the create-order screen.
        assertTrue(order.isFinishing)
    }

    @Test
    fun duplicateUnpaidOrderClosesDetailAndSoldOutAtSubmitReloadsRooms() {
        // 4011: this guest already holds the same unpaid booking, and no order was made here.
        val day = LocalDate.now().plusDays(40)
        cacheDates(day, 1)
        // The same user books the same room and night through the API first, so the screen's
        // submit runs into the existing unpaid booking.
        serverOrder("13900001007", "H2001", "P20010101", day, 1)
        login("13900001007")
        val first = loaded(detail("H2001"))
        val (asked, order) = bookFirstRoomFrom(first)
        quoted(order)
        fillAndSubmit(order, "13900001007")
        affirm("您已有相同的待支付订单，请先处理")
        assertTrue(order.isFinishing)
        // The noOrderInfo flag in the result tells the detail screen that no order was made.
        assertTrue(shadowOf(order).resultIntent.getBooleanExtra("noOrderInfo", false))
        // Hands the create-order result back to the detail screen, as the activity result would.
        shadowOf(first).receiveResult(asked, android.app.Activity.RESULT_OK, shadowOf(order).resultIntent)
        // With that flag the detail screen closes as well.
        assertTrue(first.isFinishing)

        // 4015: the last rooms go to someone else between the quote and the submit.
        login("13900001008")
        val second = loaded(detail("H3002"))
        val (asked2, order2) = bookFirstRoomFrom(second)
        quoted(order2)
        // Another user takes five rooms of the quoted rate after the quote, so this user's submit
        // finds them gone.
        serverOrder("13900001005", "H3002", "P30020101", day, 5)
        fillAndSubmit(order2, "13900001008")
        affirm("房间已售完，请重新选择")
        assertTrue(order2.isFinishing)
        shadowOf(second).receiveResult(asked2, android.app.Activity.RESULT_OK, shadowOf(order2).resultIntent)
        val roomSkeleton = second.findViewById<View>(com.obsato.hotel.R.id.room_skeleton)
        // Right after the result the room skeleton shows, meaning the detail screen reloads its
        // rooms instead of closing.
        assertEquals(View.VISIBLE, roomSkeleton.visibility)
        AppTestSupport.waitUntil { roomSkeleton.visibility == View.GONE }
        // Unlike the duplicate case above, the detail screen stays open.
        assertFalse(second.isFinishing)
    }

    @Test
    fun alipayHandOverOpensTheGatewayAndTheReturnOpensTheUnpaidOrder() {
        // An installed package with this name gives the payment sheet more than one way to pay;
        // the finally block removes it again.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            android.content.pm.PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        // The finally block also drops the registry flag, because ObjectRegistry.registry keeps
        // its contents between tests.
        try {
            cacheDates(LocalDate.now().plusDays(50), 1)
            login("13900001009")
            // The controller is kept so the screen can be paused and resumed as if the user left
            // for the payment app and came back.
            val screen = bookingScreen(loaded(detail("H1001"))).second
            val order = screen.get()
            quoted(order)
            fillAndSubmit(order, "13900001009")
            AppTestSupport.waitUntil { ShadowDialog.getLatestDialog() is PaymentSelectionDialog }
            val sheet = ShadowDialog.getLatestDialog() as PaymentSelectionDialog
            // More than one pay way means the option for the installed package has arrived.
            AppTestSupport.waitUntil { sheet.payWayAdapter.items.size > 1 }
            val ways = sheet.findViewById<RecyclerView>(com.obsato.pay.R.id.rv_way)!!
            // The sheet is a dialog outside the activity's window, so its list is measured and
            // laid out on its own; AT_MOST lets it take only the height of its rows.
            ways.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            ways.layout(0, 0, 1080, ways.measuredHeight)
            // The row is found by its payType value, not by position.
            val alipay = sheet.payWayAdapter.items.indexOfFirst { it.payType == "ALIPAY" }
            ways.findViewHolderForAdapterPosition(alipay)!!.itemView.performClick()
            sheet.findViewById<View>(com.obsato.pay.R.id.btn_pay)!!.performClick()
            val gateway = nextScreen(order)
            assertEquals(Intent.ACTION_VIEW, gateway.action)
            // Only the part before the query string is compared, because the query carries
            // per-order values.
            assertEquals("https://pay.example/gateway", gateway.dataString?.substringBefore('?'))
            // Paying sets the order_state_change flag in the registry.
            assertEquals(true, app.registry.ObjectRegistry.registry["order_state_change"])

            // Back from Alipay without paying: the order's detail opens and this screen closes.
            screen.pause().resume()
            val detail = nextScreen(order)
            val orderNo = serverGet("api/hotel/order/orderList").getJSONArray("data").getJSONObject(0)
            // The screen that opens is for the order just created, matched by its order number.
            assertEquals(orderNo.getString("orderNo"), detail.getStringExtra("orderNo"))
            assertEquals(0, orderNo.getInt("orderStatus"))
            // After it opens the order's detail, the create-order screen closes itself.
            assertTrue(order.isFinishing)
        } finally {
            shadowOf(RuntimeEnvironment.getApplication().packageManager).removePackage("com.eg.android.AlipayGphone")
            app.registry.ObjectRegistry.registry.remove("order_state_change")
        }
    }
}
