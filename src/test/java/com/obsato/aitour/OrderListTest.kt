/*
 * Robolectric tests of the order tab on the home page, the order home screen with its filter
 * drawer, and order search, against the shared backend at AppTestSupport.server. The companion's
 * helpers book, cancel and list orders over plain HTTP, and login stores the token in the app as
 * well, so each test seeds its orders on the backend before building the screens. orderTab and
 * page reach the fragments once they exist and are resumed; row and tapInRow lay out a
 * RecyclerView so its rows can be tapped. clearLeftovers and reset clear the sticky account event,
 * the order change flag, the stored token and the search history around each test.
 */
package com.obsato.aitour

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obsato.aitour.AppTestSupport.nextScreen
import com.obsato.aitour.activity.LaunchActivity
import com.obsato.home.HomePageActivity
import com.obsato.login.LoginRegisterActivity
import com.obsato.mine.MineFragment
import com.obsato.order.OrderHomeActivity
import com.obsato.order.OrderSearchActivity
import com.obsato.order.SearchHistory
import com.obsato.order.activity.HotelOrderDetailActivity
import com.obsato.order.fragment.HotelOrderFragment
import com.obsato.order.fragment.OrderHomeFragment
import com.obsato.order.fragment.OrderHomeRefreshListener
import com.obsato.order.fragment.OrderTemporaryFragment
import com.obsato.order.fragment.TourOrderFragment
import com.obsato.utils.EventBusHelper
import com.obsato.web.HTWebViewActivity
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import app.registry.ObjectRegistry
import login.LoginService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import com.obsato.order.R as OrderR

/** The order tab, order home, the order lists and order search. */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTestSupport.server
        }

        /**
         * One client shared by every call in the class.
         */
        private val client = OkHttpClient()

        /**
         * Always a POST with a JSON body and the token in "HT-Token"; the path is appended to
         * baseUrl() without a leading slash.
         */
        private fun call(token: String, path: String, body: JSONObject): JSONObject {
            val request = Request.Builder().url(AppTestSupport.server.baseUrl() + path).header("HT-Token", token)
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
            client.newCall(request).execute().use { return JSONObject(it.body!!.string()) }
        }

        /** Books one room for one night, [day] days ahead, as the hotel booking screen sends it. */
        fun book(token: String, hotelId: String, ratePlanId: String, day: Long): String {
            val arrive = LocalDate.now().plusDays(day)
            val reply = call(token, "api/hotel/order/createOrder", JSONObject()
                .put("hotelId", hotelId).put("ratePlanId", ratePlanId).put("numberOfRooms", 1)
                .put("arrivalDate", arrive.toString()).put("departureDate", arrive.plusDays(1).toString())
                .put("contactName", "测试").put("contactPhone", "13900001100")
                .put("customers", JSONArray().put(JSONObject().put("name", "测试"))))
            // The assertion message carries the whole reply, so a refused booking shows the
            // backend's reason.
            assertEquals(reply.toString(), 200, reply.getInt("code"))
            return reply.getJSONObject("data").getString("orderNo")
        }

        /**
         * Cancels with code "1" and fails the test unless the backend answers 200.
         */
        fun cancel(token: String, orderNo: String) {
            val reply = call(token, "api/hotel/order/cancelOrder", JSONObject().put("orderNo", orderNo).put("cancelCode", "1"))
            assertEquals(reply.toString(), 200, reply.getInt("code"))
        }

        /**
         * Puts pageSize 50 into the given body, so one call returns every order a test makes. A
         * reply without a "data" array counts as an empty list.
         */
        fun orderNos(token: String, body: JSONObject = JSONObject()): List<String> {
            val data = call(token, "api/hotel/order/orderList", body.put("pageSize", 50)).optJSONArray("data") ?: JSONArray()
            return (0 until data.length()).map { data.getJSONObject(it).getString("orderNo") }
        }

        /** Logs [mobile] in on the stand-in and in the app. */
        fun login(mobile: String): String = AppTestSupport.serverLogin(mobile).also { AppTestSupport.storeToken(it) }
    }

    @Before
    fun clearLeftovers() {
        // Another test's sticky account event or order-change flag would load the list a second
        // time, and that late answer could undo a tab or filter choice.
        EventBusHelper.eventMap.remove("event_account")
        ObjectRegistry.registry.remove("order_state_change")
    }

    /**
     * Removes the stored token and search history from MMKV, so the next test starts logged out
     * with no history.
     */
    @After
    fun reset() {
        MMKV.mmkvWithID("login").remove("user_token")
        MMKV.mmkvWithID("order").remove("keyword_history")
    }

    /**
     * Tapping order_layout switches the home page to the order tab; the wait makes sure the
     * fragment has resumed before it is used.
     */
    private fun orderTab(): Pair<HomePageActivity, OrderTemporaryFragment> {
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        home.findViewById<View>(com.obsato.home.R.id.order_layout).performClick()
        AppTestSupport.waitUntil { home.supportFragmentManager.fragments.any { it is OrderTemporaryFragment && it.isResumed } }
        return home to home.supportFragmentManager.fragments.filterIsInstance<OrderTemporaryFragment>().first()
    }

    /**
     * reified lets the type check run for F; the wait covers child pages that are created only
     * after the pager shows them.
     */
    private inline fun <reified F> OrderTemporaryFragment.page(): F {
        AppTestSupport.waitUntil { childFragmentManager.fragments.any { it is F } }
        return childFragmentManager.fragments.filterIsInstance<F>().first()
    }

    /** The row at [position] of [list], laid out as the app shows it. */
    private fun row(list: RecyclerView, position: Int): View {
        // Measured and laid out at exactly 1080 × 1920, so the rows that fit on one screen get
        // view holders. A position that has none makes the !! throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps view [id] (or the whole row) in the row at [position] of [list]. */
    private fun tapInRow(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        // View.NO_ID is the default, and it means the whole row is tapped.
        val row = row(list, position)
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
    }

    @Test
    fun loggedOutOrderTabShowsTheLoginEntry() {
        // MMKV must be initialized before mmkvWithID is used, and this test reaches MMKV before
        // any screen has been built.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKV.mmkvWithID("login").remove("user_token")
        val (home, tab) = orderTab()
        val hotels = tab.page<HotelOrderFragment>()
        // Gives any request time to run, so the empty state checked below is final.
        AppTestSupport.pause(300)
        assertEquals(View.VISIBLE, hotels.binding!!.emptyLayout.root.visibility)
        assertEquals(View.VISIBLE, hotels.binding!!.emptyLayout.btnLogin.visibility)
        assertEquals(0, hotels.adapter.items.size)
        hotels.binding!!.emptyLayout.btnLogin.performClick()
        // Logged out, the empty view's login button opens the login screen.
        assertEquals(LoginRegisterActivity::class.java.name, nextScreen(home).component?.className)
    }

    @Test
    fun orderTabListsHotelOrdersNewestFirstByPagesAndTourOrders() {
        val token = login("13900001101")
        // Twelve bookings, each on its own night.
        val made = (1..12).map { book(token, "H1001", "P10010101", 400L + it) }
        val (_, tab) = orderTab()
        val hotels = tab.page<HotelOrderFragment>()
        AppTestSupport.waitUntil { hotels.adapter.items.isNotEmpty() }
        // A sticky account event from an earlier login asks for page 1 again; both answers come in first.
        AppTestSupport.settle()
        // The first page holds ten, newest first, so it is the twelve reversed without the two
        // oldest.
        assertEquals(made.reversed().take(10), hotels.adapter.items.take(10).map { it.orderNo })
        // Scrolled to its end, the list's load-more footer asks for page 2, which holds the two oldest.
        hotels.binding!!.orderList.scrollToPosition(9)
        AppTestSupport.waitUntil { hotels.adapter.items.size == 12 }
        assertEquals(made.reversed(), hotels.adapter.items.map { it.orderNo })

        tab.binding!!.tourBtn.performClick()
        AppTestSupport.waitUntil { tab.binding!!.viewPager.currentItem == 1 }
        val tours = tab.page<TourOrderFragment>()
        AppTestSupport.waitUntil { tours.adapter.items.isNotEmpty() }
        // Sorted, because only the set of tour orders is checked here, not their order.
        assertEquals(listOf("TR202405200011", "TR202405200012"), tours.adapter.items.mapNotNull { it.orderNo }.sorted())
        // The state tabs send the tour codes: completed gives the finished trip (7), to pay the unpaid one.
        tab.binding!!.completedBtn.performClick()
        AppTestSupport.waitUntil { tours.adapter.items.map { it.orderNo } == listOf("TR202405200011") }
        tab.binding!!.payBtn.performClick()
        AppTestSupport.waitUntil { tours.adapter.items.map { it.orderNo } == listOf("TR202405200012") }
        tab.binding!!.allBtn.performClick()
        AppTestSupport.waitUntil { tours.adapter.items.size == 2 }
        // A tour row opens its custom-trip page.
        val trip = tours.adapter.items[0]
        tapInRow(tours.binding!!.orderList, 0)
        val web = nextScreen(tab.requireActivity())
        assertEquals(HTWebViewActivity::class.java.name, web.component?.className)
        assertEquals(trip.productName, web.getStringExtra("title"))
        // The URL ends with the trip page path and this row's orderId.
        assertTrue(web.getStringExtra("url")!!.endsWith("customTour/details?orderId=" + trip.orderId))
    }

    @Test
    fun anExpiredSessionInTheListLogsOutAndShowsTheLoginEntry() {
        // A token the stand-in does not know: the list request comes back with code 401.
        AppTestSupport.storeToken("not-a-session")
        val (_, tab) = orderTab()
        val hotels = tab.page<HotelOrderFragment>()
        // Waits for both the logout and the login entry, because the 401 answer handles them in
        // turn.
        AppTestSupport.waitUntil { !LoginService.isLoggedIn() && hotels.binding!!.emptyLayout.btnLogin.visibility == View.VISIBLE }
        assertEquals(0, hotels.adapter.items.size)
        // Every list request comes back 401 and posts the expired-session logout; all of it ends here.
        AppTestSupport.settle()
    }

    @Test
    fun stateTabsAndMineShortcutsFilterTheListAndARowOpensItsDetail() {
        val token = login("13900001102")
        // One order stays open and one is cancelled, so each state tab below shows a different
        // set.
        val open = book(token, "H2002", "P20020101", 431)
        val closed = book(token, "H2002", "P20020101", 432).also { cancel(token, it) }
        val (home, tab) = orderTab()
        val hotels = tab.page<HotelOrderFragment>()
        AppTestSupport.waitUntil { hotels.adapter.items.size == 2 }

        tab.binding!!.payBtn.performClick()
        AppTestSupport.waitUntil { hotels.adapter.items.map { it.orderNo } == listOf(open) }
        // The chosen state tab is drawn in the bold default typeface.
        assertSame(Typeface.DEFAULT_BOLD, tab.binding!!.payBtn.typeface)
        // A cancelled order does not count as completed, so this tab shows the empty view.
        tab.binding!!.completedBtn.performClick()
        AppTestSupport.waitUntil { hotels.binding!!.emptyLayout.root.visibility == View.VISIBLE }
        assertEquals(0, hotels.adapter.items.size)

        tab.binding!!.allBtn.performClick()
        // Newest first: the cancelled order was booked last, so it comes first.
        AppTestSupport.waitUntil { hotels.adapter.items.map { it.orderNo } == listOf(closed, open) }

        // The mine page's "unpaid" shortcut goes back to the order tab with that tab checked.
        home.findViewById<View>(com.obsato.home.R.id.mine_layout).performClick()
        AppTestSupport.waitUntil { home.supportFragmentManager.fragments.any { it is MineFragment && it.isResumed } }
        AppTestSupport.pause(600)
        // The unpaid shortcut switches back to the order tab with the pay tab checked.
        home.findViewById<View>(com.obsato.mine.R.id.unpaid_layout).performClick()
        AppTestSupport.waitUntil { tab.binding!!.payBtn.isChecked && hotels.adapter.items.map { it.orderNo } == listOf(open) }
        // Page 1 of the home pager is the order tab.
        assertEquals(1, home.findViewById<ViewPager2>(com.obsato.home.R.id.view_pager).currentItem)

        // Row 0 is the open order under the pay filter; the detail gets its number as the orderNo
        // extra.
        tapInRow(hotels.binding!!.orderList, 0)
        val detail = nextScreen(home)
        assertEquals(HotelOrderDetailActivity::class.java.name, detail.component?.className)
        assertEquals(open, detail.getStringExtra("orderNo"))
    }

    @Test
    fun deletingAFinishedOrderRemovesItOnTheStandInAndFromTheList() {
        val token = login("13900001103")
        val open = book(token, "H3002", "P30020101", 441)
        val closed = book(token, "H3002", "P30020101", 442).also { cancel(token, it) }
        val (_, tab) = orderTab()
        val hotels = tab.page<HotelOrderFragment>()
        AppTestSupport.waitUntil { hotels.adapter.items.map { it.orderNo } == listOf(closed, open) }
        val list = hotels.binding!!.orderList
        // Only a closed order offers delete.
        assertEquals(View.GONE, row(list, 1).findViewById<View>(OrderR.id.ll_delete).visibility)
        // Row 0 is the cancelled order; its delete icon asks for confirmation first.
        tapInRow(list, 0, OrderR.id.iv_delete)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(com.obsato.widget.R.id.btn_affirm).performClick()
        AppTestSupport.waitUntil { hotels.adapter.items.map { it.orderNo } == listOf(open) }
        AppTestSupport.assertSnack(tab.requireActivity(), "订单删除成功！")
        // The backend's list confirms that the deletion happened there, not only on the screen.
        assertEquals(listOf(open), orderNos(token))

        // The same on the tour tab, for a finished custom trip.
        tab.binding!!.tourBtn.performClick()
        val tours = tab.page<TourOrderFragment>()
        AppTestSupport.waitUntil { tours.adapter.items.isNotEmpty() }
        // Row 0 of the tour list is the finished custom trip, which offers delete.
        tapInRow(tours.binding!!.orderList, 0, OrderR.id.iv_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(com.obsato.widget.R.id.btn_affirm).performClick()
        AppTestSupport.waitUntil { tours.binding!!.emptyLayout.root.visibility == View.VISIBLE }
        assertEquals(0, tours.adapter.items.size)
        // The backend's trip list is empty after the deletion.
        assertEquals(0, call(token, "api/hotel/order/getUserCustomizedTripOrderList", JSONObject()).getJSONArray("data").length())
    }

    @Test
    fun loggedOutOrderHomeRequestsNothingAndItsFilterOpensLogin() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKV.mmkvWithID("login").remove("user_token")
        val activity = Robolectric.buildActivity(OrderHomeActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<OrderHomeFragment>().first()
        AppTestSupport.pause(300)
        // Logged out, the page shows the login entry and loads no filter groups.
        assertEquals(View.VISIBLE, page.binding!!.emptyLayout.btnLogin.visibility)
        assertEquals(0, page.filterGroupAdapter.items.size)
        AppTestSupport.pause(600)
        // The filter opens login instead of the drawer, which stays closed.
        page.binding!!.filterBg.performClick()
        assertEquals(LoginRegisterActivity::class.java.name, nextScreen(activity).component?.className)
        assertFalse(page.binding!!.drawerLayout.isDrawerOpen(android.view.Gravity.END))
    }

    @Test
    fun orderHomeStatusTabsAndFilterDrawerNarrowTheListAndSearchBarOpensSearch() {
        val token = login("13900001104")
        val open = book(token, "H3001", "P30010101", 451)
        val closed = book(token, "H3001", "P30010101", 452).also { cancel(token, it) }
        // A launch activity serves as the host the route navigates from.
        val host = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        TheRouter.build("lingyou://order/page").navigation(host)
        val intent = nextScreen(host)
        assertEquals(OrderHomeActivity::class.java.name, intent.component?.className)
        // Built from the route's intent, so the page starts exactly as the route opens it.
        val activity = Robolectric.buildActivity(OrderHomeActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<OrderHomeFragment>().first()
        AppTestSupport.waitUntil { page.adapter.items.size == 2 }
        val b = page.binding!!

        b.payBtn.performClick()
        AppTestSupport.waitUntil { page.adapter.items.map { it.orderNo } == listOf(open) }
        b.allBtn.performClick()
        AppTestSupport.waitUntil { page.adapter.items.size == 2 }

        // The drawer: pick "已取消" in the status group, then close it with the complete button.
        AppTestSupport.pause(600)
        // Opening the drawer loads the filter groups; the wait below is for them.
        b.filterBg.performClick()
        AppTestSupport.waitUntil { page.filterGroupAdapter.items.isNotEmpty() }
        val groups = b.rvFilterGroup
        // The drawer list is laid out at 800 wide, so the status group's row and its options
        // exist.
        groups.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        groups.layout(0, 0, 800, 1920)
        val statusRow = groups.findViewHolderForAdapterPosition(0)!!.itemView
        val options = statusRow.findViewById<RecyclerView>(OrderR.id.rv_filter)
        // Option 4 is "已取消" and option 1 is "待支付"; the second tap replaces the first, so the group
        // allows one choice.
        tapInRow(options, 4)
        tapInRow(options, 1)
        val statusGroup = page.filterGroupAdapter.items[0]
        assertEquals(listOf("待支付"), statusGroup.options!!.filter { it.isChoose }.map { it.value })
        tapInRow(options, 4)
        assertEquals(listOf("已取消"), statusGroup.options!!.filter { it.isChoose }.map { it.value })
        // Complete applies the choice and reloads the list, and tvFilter shows the chosen value.
        b.btnComplete.performClick()
        AppTestSupport.waitUntil { page.adapter.items.map { it.orderNo } == listOf(closed) }
        assertEquals("已取消", b.tvFilter.text.toString())
        // Reset clears the choices; closing the drawer brings the whole list back.
        b.filterBg.performClick()
        // Reset clears every option in every group, but the list changes only when complete is
        // tapped.
        b.btnReset.performClick()
        assertTrue(page.filterGroupAdapter.items.all { g -> g.options!!.none { it.isChoose } })
        b.btnComplete.performClick()
        AppTestSupport.waitUntil { page.adapter.items.size == 2 }
        assertEquals("", b.tvFilter.text.toString())

        AppTestSupport.pause(600)
        b.searchBg.performClick()
        assertEquals(OrderSearchActivity::class.java.name, nextScreen(activity).component?.className)
    }

    @Test
    fun orderHomeAppliesTheTabAndTheStateChangeOtherScreensLeave() {
        val token = login("13900001108")
        val open = book(token, "H1001", "P10010102", 481)
        book(token, "H1001", "P10010102", 482).also { cancel(token, it) }
        // What the mine shortcut "unpaid" leaves for the order pages.
        ObjectRegistry.registry["order_status_tab"] = 1
        val controller = Robolectric.buildActivity(OrderHomeActivity::class.java).setup()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<OrderHomeFragment>().first()
        // The pay tab shows up as checked together with orderType 0.
        AppTestSupport.waitUntil { page.binding!!.payBtn.isChecked && page.orderType == 0 }
        assertEquals("", ObjectRegistry.registry["order_status_tab"])
        // The first load (all) and the tab's load run at once; a pull to refresh settles the list.
        AppTestSupport.pause(500)
        // The listener is built on the page and called directly, so the last answer is the pay
        // tab's.
        OrderHomeRefreshListener(page).onRefresh()
        AppTestSupport.waitUntil { page.adapter.items.map { it.orderNo } == listOf(open) }

        // A booking elsewhere sets "order_state_change"; the list reloads when the page comes back.
        val booked = book(token, "H1001", "P10010102", 483)
        controller.pause()
        ObjectRegistry.registry["order_state_change"] = true
        controller.resume()
        // Newest first: the new booking comes before the open one.
        AppTestSupport.waitUntil { page.adapter.items.map { it.orderNo } == listOf(booked, open) }
        // The page resets the flag after it reloads.
        assertEquals(false, ObjectRegistry.registry["order_state_change"])
    }

    @Test
    fun orderSearchListsMatchesAfterTheDebounceAndKeepsHistory() {
        val token = login("13900001105")
        val quanji = book(token, "H1002", "P10020101", 461)
        book(token, "H1003", "P10030101", 462)
        val activity = Robolectric.buildActivity(OrderSearchActivity::class.java).setup().get()
        val b = activity.binding
        val edit = b.editSearch
        // Empty text searches nothing: even after 1300 ms the result list stays hidden.
        edit.setText("")
        AppTestSupport.pause(1300)
        assertEquals(View.GONE, b.refreshLay.visibility)

        edit.setText("全季")
        // After 300 ms the list is still hidden, so the search waits longer than that.
        AppTestSupport.pause(300)
        assertEquals(View.GONE, b.refreshLay.visibility)
        // Only the order at hotel H1002 matches the text.
        AppTestSupport.waitUntil { activity.adapter.items.map { it.orderNo } == listOf(quanji) }
        assertEquals(View.VISIBLE, b.ivClear.visibility)

        // The search action saves the text in the history that SearchHistory.read returns.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("全季"), SearchHistory.read())

        // Clearing the box hides the results and shows the filter and the history, which holds one
        // entry.
        b.ivClear.performClick()
        assertEquals("", edit.text.toString())
        assertEquals(View.VISIBLE, b.llFilter.visibility)
        assertEquals(View.GONE, b.refreshLay.visibility)
        assertEquals(View.VISIBLE, b.rvHistory.visibility)
        assertEquals(1, b.rvHistory.adapter!!.itemCount)

        // A history chip and a status option each put their text in the box, which searches again.
        tapInRow(b.rvHistory, 0)
        assertEquals("全季", edit.text.toString())
        b.ivClear.performClick()
        AppTestSupport.waitUntil { activity.classifyAdapter.items.isNotEmpty() }
        val options = row(b.rvFilterGroup, 0).findViewById<RecyclerView>(OrderR.id.rv_filter)
        // Option 0 of the status group puts "待支付" in the box, which starts a search again.
        tapInRow(options, 0)
        assertEquals("待支付", edit.text.toString())
        // Both orders are unpaid, so both match.
        AppTestSupport.waitUntil { b.refreshLay.visibility == View.VISIBLE && activity.adapter.items.size == 2 }

        // tvClear removes the history, after which read returns null and the history list is
        // hidden.
        b.tvClear.performClick()
        assertNull(SearchHistory.read())
        assertEquals(View.GONE, b.rvHistory.visibility)
    }

    @Test
    fun searchWithoutMatchesShowsTheEmptyView() {
        login("13900001106")
        val activity = Robolectric.buildActivity(OrderSearchActivity::class.java).setup().get()
        // Text that matches no order, so the answer is an empty list.
        activity.binding.editSearch.setText("没有这家酒店")
        AppTestSupport.waitUntil { activity.binding.emptyLayout.root.visibility == View.VISIBLE }
        assertEquals(0, activity.adapter.items.size)
        // An empty answer shows the empty view, not the error view, and no login button while
        // logged in.
        assertEquals(View.GONE, activity.binding.errorLayout.root.visibility)
        assertEquals(View.GONE, activity.binding.emptyLayout.btnLogin.visibility)
    }
}
