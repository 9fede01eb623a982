/*
 * Robolectric tests for the hotel entrance screen and the screens and dialogs it opens: city and
 * place selection, the date calendar, the price and star dialog, location, and the hotel search
 * list. Each test seeds HotelCache or raw MMKV keys, opens activities, taps views, and checks
 * texts, cache contents and the intents that get started; results from child screens are handed
 * back with receiveResult. State that lives in statics (LocationEngine, LocationCache and one
 * ObjectRegistry key) is reset before every test, and notFirstOpen marks the user as returning so
 * the first-open guide does not get in the way. Location is driven through the shadow
 * LocationManager, and a denied permission is simulated by answering the framework's permission
 * request fragment directly.
 */
package com.obsato.aitour

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState
import app.hotel.storage.HotelCache
import app.registry.ObjectRegistry
import com.obsato.aitour.AppTestSupport.tap
import com.obsato.home.HomePageActivity
import com.obsato.home.fragment.HomeNewFragment
import com.obsato.hotel.HotelCitySelectionActivity
import com.obsato.hotel.HotelDetailActivity
import com.obsato.hotel.HotelEntranceActivity
import com.obsato.hotel.HotelSearchListActivity
import com.obsato.hotel.R
import com.obsato.hotel.dialog.HotelCalendarDialog
import com.obsato.hotel.dialog.HotelStarPriceDialog
import com.obsato.hotel.entity.DateEntity
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.obsato.hotel.utils.DateUtils
import com.obsato.location.LocationCache
import com.obsato.location.LocationEngine
import com.obsato.utils.GsonUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** The hotel entrance, city selection, dates, price/star and location. */
@RunWith(RobolectricTestRunner::class)
class HotelEntranceTest {

    /**
     * Runs once before the class's tests, so the shared server is reached before any screen loads
     * data.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Only reads the property so that its first access happens before any test; the value
            // is not used.
            AppTestSupport.server
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetStatics() {
        // The location engine and its cache are app-wide statics: each test starts unlocated,
        // with the engine asking this test's LocationManager.
        LocationEngine.registry.locationManager = null
        LocationCache.locationInfoCache.clear()
        LocationCache.locationStringCache.clear()
        // Removed so conditionsChangedInTheListAreReloadedOnReturn starts with no flag from an
        // earlier test.
        ObjectRegistry.registry.remove("query_condition_change")
    }

    private fun entrance(): HotelEntranceActivity =
        Robolectric.buildActivity(HotelEntranceActivity::class.java).setup().get()

    /** A returning user: the first-open location request and guide are already behind them. */
    private fun notFirstOpen() {
        // MMKV has to be initialized before the encode below.
        MMKV.initialize(app)
        // With this key false, the entrance skips the first-open location guide and the request
        // that goes with it, as locationGuideShowsOnceAndATapDismissesItAndAsksForLocation shows
        // from the other side.
        MMKV.mmkvWithID("hotel").encode("first_open_hotel_home", false)
    }

    private fun next(activity: Activity): Intent {
        val shadow = shadowOf(activity.application)
        // Waits until some activity has been started; nextStartedActivity then takes it off the
        // queue, so each call returns the next one.
        AppTestSupport.waitUntil { shadow.peekNextStartedActivity() != null }
        return shadow.nextStartedActivity
    }

    /**
     * Searches depth-first in child order and returns the first shown TextView whose text equals
     * the argument exactly; hidden views never match, and null means no match.
     */
    private fun findText(v: View, text: String): TextView? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps the list row that shows [text]. */
    private fun tapRow(root: View, text: String) {
        // Waits until the text is on screen, since rows arrive asynchronously.
        AppTestSupport.waitUntil { findText(root, text) != null }
        var row: View = findText(root, text)!!
        // Climbs from the text to the item view that is a direct child of the RecyclerView,
        // because that item view carries the click listener.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    private fun query(activity: HotelEntranceActivity) = activity.binding.hotelQueryLayout

    /**
     * ISO date string for today plus days; a negative value gives a past date.
     */
    private fun dateIn(days: Long) = LocalDate.now().plusDays(days).toString()

    private fun cachedCity() = HotelCache.getCheckedCity()?.cityName

    /**
     * Maps no history to an empty list, so tests can compare it with a plain list.
     */
    private fun history() = HotelCache.getHistoryPoi().orEmpty().map { it.showName }

    /**
     * A GPS fix with good accuracy, stamped with the current wall-clock and elapsed-realtime
     * times.
     */
    private fun location(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 10f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /**
     * Grants both location permissions at once, fine and coarse.
     */
    private fun grantLocation() =
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun locationManager() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Test
    fun hotelHomeOpensFromHomeWithDefaultCityAndTodayAndItsHotelsOpenTheirDetail() {
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().first()
        // The hotel entry on the home page must start the entrance screen.
        tap(page.requireView().findViewById(com.obsato.home.R.id.hotel_view))
        val intent = next(home)
        assertEquals(HotelEntranceActivity::class.java.name, intent.component?.className)
        // The entrance is built from that very intent, so extras it needs from home reach it.
        val entrance = Robolectric.buildActivity(HotelEntranceActivity::class.java, intent).setup().get()

        // With nothing cached, the city defaults to 北京市 and is written to the cache.
        assertEquals("北京市", query(entrance).tvCity.text.toString())
        assertEquals("北京市", cachedCity())
        // The default stay runs from today to tomorrow, one night.
        assertEquals(DateUtils.today().dateStr, HotelCache.getCheckedInDate()?.dateStr)
        assertEquals(DateUtils.tomorrow().dateStr, HotelCache.getCheckedOutDate()?.dateStr)
        assertEquals("共1晚", query(entrance).tvNight.text.toString())

        AppTestSupport.waitUntil { entrance.recommendAdapter.items.isNotEmpty() }
        val hotels = entrance.recommendAdapter.items
        assertTrue(hotels.all { it.cityName == "北京市" })
        // One price marker a hotel on the map stand-in.
        assertEquals(hotels.size, entrance.binding.mapView.map.mapScreenMarkers.size)
        // The map behind the white title and back arrow is a solid colour that white reads on.
        val mapColour = (entrance.binding.mapView.background as ColorDrawable).color
        // ColorUtils.calculateContrast returns the contrast ratio of the two colours; 3.0 or more
        // means the white title stays readable on the map colour.
        assertTrue(ColorUtils.calculateContrast(Color.WHITE, mapColour) >= 3.0)

        val grid = entrance.binding.rvRecommend
        AppTestSupport.waitUntil { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = next(entrance)
        assertEquals(HotelDetailActivity::class.java.name, detail.component?.className)
        // The detail screen gets the hotel's outId as its hotelId extra.
        assertEquals(hotels[0].outId, detail.getStringExtra("hotelId"))
    }

    // The cached query form
    @Test
    fun cachedCityPoiDatesAndPriceStarAreRestoredAndAPastCheckInFallsBackToToday() {
        notFirstOpen()
        // The city entity carries id, name, longitude, latitude and one further value.
        HotelCache.setCheckedCity(HotelCityEntity.CityEntity("3101", "上海市", "121.473701", "31.230416", 1))
        HotelCache.setCheckedPoiName("人民广场")
        val inDate = DateEntity(dateStr = dateIn(3))
        val outDate = DateEntity(dateStr = dateIn(5))
        HotelCache.setCheckedDates(inDate, outDate)
        // The star choice is stored as raw JSON under the checked_star key, as it would be after
        // an earlier visit.
        MMKV.mmkvWithID("hotel").encode("checked_star", """[{"text":"豪华型","desc":"五星","vals":[5]}]""")
        // With individuality_open off, the recommend title reads 热门酒店.
        MMKV.mmkvWithID("default_id").encode("individuality_open", false)
        val entrance = entrance()
        assertEquals("热门酒店", entrance.binding.tvRecommendTitle.text.toString())
        assertEquals("上海市", query(entrance).tvCity.text.toString())
        assertEquals("人民广场", query(entrance).tvArea.text.toString())
        assertEquals(View.VISIBLE, query(entrance).ivArea.visibility)
        // Check-in three days out and check-out five days out gives two nights.
        assertEquals("共2晚", query(entrance).tvNight.text.toString())
        assertEquals("豪华型", query(entrance).tvPriceStar.text.toString())
        AppTestSupport.waitUntil { entrance.recommendAdapter.items.isNotEmpty() }
        assertTrue(entrance.recommendAdapter.items.all { it.cityName == "上海市" })

        // The POI clear button empties the POI and its cache.
        tap(query(entrance).ivArea)
        assertEquals("", query(entrance).tvArea.text.toString())
        assertNull(HotelCache.getCheckedPoiName())

        // A past stay, from three days ago to two days ago.
        HotelCache.setCheckedDates(DateEntity(dateStr = dateIn(-3)), DateEntity(dateStr = dateIn(-2)))
        val again = entrance()
        // A new entrance replaces the past stay with one night starting today, on screen and in
        // the cache.
        assertEquals("共1晚", query(again).tvNight.text.toString())
        assertEquals(DateUtils.today().dateStr, HotelCache.getCheckedInDate()?.dateStr)
    }

    @Test
    fun cityPickedFromTheListComesBackAndIntoHistoryAndClearingHistoryEmptiesIt() {
        notFirstOpen()
        val entrance = entrance()
        tap(query(entrance).cityView)
        val pick = next(entrance)
        assertEquals(HotelCitySelectionActivity::class.java.name, pick.component?.className)
        // The city row sends isCity as false; the area row in
        // keywordResultIsReturnedAsPoiAndHistoryKeepsTenNewestWithoutDuplicates sends true. The
        // default passed here is the opposite value, so the assertion fails if the extra is
        // missing.
        assertFalse(pick.getBooleanExtra("isCity", true))
        val selection = Robolectric.buildActivity(HotelCitySelectionActivity::class.java, pick).setup().get()
        AppTestSupport.waitUntil { selection.cityGroupAdapter.items.isNotEmpty() }
        // The side index bar jumps to the letter's group and shows the letter over the list.
        val bar = selection.binding.sideIndexBar
        // The padded height is split into 26 letter slots; 6.5 slots down is the middle of the
        // seventh slot, which the assertion below expects to be G.
        val y = bar.paddingTop + (bar.height - bar.paddingTop - bar.paddingBottom) / 26f * 6.5f
        // ACTION_DOWN jumps the list and shows the overlay letter; the matching UP follows after
        // the checks.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        assertEquals("G", selection.binding.tvOverlay.text.toString())
        assertEquals(View.VISIBLE, selection.binding.tvOverlay.visibility)
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width / 2f, y, 0))
        tapRow(selection.binding.rvGroupCity, "广州市")
        // Picking a city finishes the selection screen and records the city in history.
        assertTrue(selection.isFinishing)
        assertEquals(listOf("广州市"), history())

        // Hands the selection's result back to the entrance, as the activity result would.
        shadowOf(entrance).receiveResult(pick, Activity.RESULT_OK, shadowOf(selection).resultIntent)
        assertEquals("广州市", query(entrance).tvCity.text.toString())
        assertEquals("广州市", cachedCity())
        // The recommend list reloads for the new city.
        AppTestSupport.waitUntil { entrance.recommendAdapter.items.any { it.cityName == "广州市" } }

        // The next visit shows the history; a hot city goes in front of it.
        val second = Robolectric.buildActivity(HotelCitySelectionActivity::class.java, pick).setup().get()
        // The hot city list loads asynchronously before its rows can be tapped.
        AppTestSupport.waitUntil { second.headerAdapter.hotCityList?.isNotEmpty() == true }
        val header = second.binding.rvGroupCity
        AppTestSupport.waitUntil { findText(header, "上海市") != null }
        tapRow(header, "上海市")
        // The hot city goes in front of 广州市, which was picked earlier.
        assertEquals(listOf("上海市", "广州市"), history())

        val third = Robolectric.buildActivity(HotelCitySelectionActivity::class.java, pick).setup().get()
        AppTestSupport.waitUntil { third.binding.rvGroupCity.findViewById<View>(R.id.lay_history)?.isShown == true }
        third.binding.rvGroupCity.findViewById<View>(R.id.tv_clear).performClick()
        // Clearing removes the history_poi key entirely instead of storing an empty list.
        assertNull(MMKV.mmkvWithID("hotel").decodeString("history_poi"))
        AppTestSupport.waitUntil { third.binding.rvGroupCity.findViewById<View>(R.id.lay_history).visibility == View.GONE }
    }

    // Keyword search and its history rules
    @Test
    fun keywordResultIsReturnedAsPoiAndHistoryKeepsTenNewestWithoutDuplicates() {
        notFirstOpen()
        // Ten history entries named 城1 to 城10, the first being the newest.
        val old = (1..10).map { HotelPoiHistoryEntity("c$it", "城$it", null, null, null, 1, "城$it") }
        MMKV.mmkvWithID("hotel").encode("history_poi", GsonUtils.toJson2(old))
        val entrance = entrance()
        tap(query(entrance).areaView)
        val pick = next(entrance)
        assertTrue(pick.getBooleanExtra("isCity", false))
        val selection = Robolectric.buildActivity(HotelCitySelectionActivity::class.java, pick).setup().get()
        selection.binding.editSearch.setText("天安门")
        AppTestSupport.waitUntil { selection.searchPoiAdapter.items.isNotEmpty() }
        assertEquals(View.VISIBLE, selection.binding.rvSearch.visibility)
        // Tapping a keyword result picks it as a place and stores it in history.
        tapRow(selection.binding.rvSearch, "天安门广场")
        val picked = HotelCache.getHistoryPoi()!!
        // History stays at ten entries: the new pick goes in front and 城10 at the end drops out,
        // so 城9 becomes the tenth.
        assertEquals(10, picked.size)
        assertEquals("天安门广场", picked[0].showName)
        // A keyword result is stored with poiType 4.
        assertEquals(4, picked[0].poiType)
        assertEquals("城9", picked[9].showName)

        shadowOf(entrance).receiveResult(pick, Activity.RESULT_OK, shadowOf(selection).resultIntent)
        assertEquals("天安门广场", query(entrance).tvArea.text.toString())
        assertEquals("天安门广场", HotelCache.getCheckedPoiName())

        // Picking the same place again moves it to the front instead of adding it twice.
        val again = Robolectric.buildActivity(HotelCitySelectionActivity::class.java, pick).setup().get()
        AppTestSupport.waitUntil { findText(again.binding.rvGroupCity, "城1") != null }
        // 城1 is already in history, so picking it again moves it to the front.
        tapRow(again.binding.rvGroupCity, "城1")
        // The list now runs 城1, 天安门广场, 城2, with no second copy of 城1, and the size stays at ten.
        assertEquals(listOf("城1", "天安门广场", "城2"), history().take(3))
        assertEquals(10, history().size)
    }

    // S10 and the empty view
    @Test
    fun noResultShowsTheEmptyViewAndClearingTheTextHidesOldResults() {
        notFirstOpen()
        // Opened without an intent, straight on the search field.
        val selection = Robolectric.buildActivity(HotelCitySelectionActivity::class.java).setup().get()
        selection.binding.editSearch.setText("不存在的地方")
        // A search with no matches shows the empty view.
        AppTestSupport.waitUntil { selection.binding.emptyLayout.root.visibility == View.VISIBLE }
        selection.binding.editSearch.setText("广州")
        AppTestSupport.waitUntil { selection.searchPoiAdapter.items.isNotEmpty() }
        assertEquals(View.GONE, selection.binding.emptyLayout.root.visibility)
        // 广州市, 广州塔 and the twelve hotels; scrolled to the end, the list asks for the next page,
        // which comes back empty and ends paging.
        assertEquals(14, selection.searchPoiAdapter.items.size)
        val results = selection.binding.rvSearch
        // Scrolling to the last row makes the list ask for the next page.
        results.scrollToPosition(results.adapter!!.itemCount - 1)
        AppTestSupport.waitUntil { (selection.searchHelper.trailingLoadState as? LoadState.NotLoading)?.endOfPaginationReached == true }
        // Page index 2 shows the second page was requested; it came back empty, so the item count
        // stays at 14.
        assertEquals(2, selection.pageIndex)
        assertEquals(14, selection.searchPoiAdapter.items.size)
        tap(selection.binding.ivClear)
        // Gives the cleared search time to hide the result list before the checks.
        AppTestSupport.pause(400)
        assertEquals(View.GONE, selection.binding.rvSearch.visibility)
        assertEquals(View.GONE, selection.binding.ivClear.visibility)
    }

    @Test
    fun dateRangeFromTheCalendarUpdatesNightsAndIsCached() {
        notFirstOpen()
        val entrance = entrance()
        tap(query(entrance).dateView)
        var dialog = ShadowDialog.getLatestDialog() as HotelCalendarDialog
        fun tapDay(date: String) {
            val calendar = dialog.findViewById<RecyclerView>(R.id.rv_calendar)!!
            // Matches on itemType 1 as well as the date, because the first of a month also has a
            // row with itemType 2, which the month test below tells apart.
            val index = dialog.calendarAdapter.items.indexOfFirst { it.dateStr == date && it.itemType == 1 }
            calendar.scrollToPosition(index)
            // Scrolls to the day and waits for its view holder before clicking.
            AppTestSupport.waitUntil { calendar.findViewHolderForAdapterPosition(index) != null }
            calendar.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        }
        // With today-tomorrow already chosen, the first tap starts a new range.
        tapDay(dateIn(2))
        // After the first tap the dialog stays open, waiting for the second date.
        assertTrue(dialog.isShowing)
        assertEquals(1, dialog.calendarAdapter.items.first { it.dateStr == dateIn(2) }.itemState)
        // The previously chosen day no longer has the new check-in's state.
        assertEquals(4, dialog.calendarAdapter.items.first { it.dateStr == dateIn(1) }.itemState)
        tapDay(dateIn(5))
        // The second tap completes the range and closes the dialog.
        assertFalse(dialog.isShowing)
        assertEquals(3, dialog.calendarAdapter.items.first { it.dateStr == dateIn(3) }.itemState)
        // Two to five days out gives three nights, shown on screen and written to the cache.
        assertEquals("共3晚", query(entrance).tvNight.text.toString())
        assertEquals(dateIn(2), HotelCache.getCheckedInDate()?.dateStr)
        assertEquals(dateIn(5), HotelCache.getCheckedOutDate()?.dateStr)

        // A stay from the 1st of a month marks that day, not the month's header, as check-in.
        val first = LocalDate.now().plusMonths(1).withDayOfMonth(1)
        tap(query(entrance).dateView)
        dialog = ShadowDialog.getLatestDialog() as HotelCalendarDialog
        tapDay(first.toString())
        tapDay(first.plusDays(2).toString())
        assertEquals(1, dialog.calendarAdapter.items.first { it.dateStr == first.toString() && it.itemType == 1 }.itemState)
        // The row with the same date but itemType 2 does not get the check-in state.
        assertNotEquals(1, dialog.calendarAdapter.items.first { it.dateStr == first.toString() && it.itemType == 2 }.itemState)
        // The cached check-in keeps itemType 1, the day row's type.
        assertEquals(1, HotelCache.getCheckedInDate()?.itemType)
        assertEquals("共2晚", query(entrance).tvNight.text.toString())
    }

    @Test
    fun priceAndStarsShowInTheSummaryAreCachedAndClearingRemovesThem() {
        notFirstOpen()
        val entrance = entrance()
        tap(query(entrance).priceStarView)
        val dialog = ShadowDialog.getLatestDialog() as HotelStarPriceDialog
        // Both lists load asynchronously and need rows before they can be tapped.
        AppTestSupport.waitUntil { dialog.priceAdapter.items.isNotEmpty() && dialog.starAdapter.items.isNotEmpty() }
        val root = dialog.binding.root
        tapRow(root, "¥200-400")
        tapRow(root, "豪华型")
        tapRow(root, "高档型")
        dialog.binding.btnComplete.performClick()
        assertFalse(dialog.isShowing)
        // The stars come first and the price after the slash; 高档型 comes before 豪华型 even though 豪华型
        // was tapped first, so the order does not follow the taps.
        assertEquals("高档型、豪华型/¥200-400", query(entrance).tvPriceStar.text.toString())
        // The cached price range keeps its lower bound, 200.
        assertEquals(200, HotelCache.getCheckedPrice()?.low)
        assertEquals(listOf("高档型", "豪华型"), HotelCache.getCheckedStar()?.map { it.text })

        // Reopened, the dialog shows the choice; unticking the stars and completing drops them.
        tap(query(entrance).priceStarView)
        val second = ShadowDialog.getLatestDialog() as HotelStarPriceDialog
        // Reopened, the dialog marks both earlier stars as chosen.
        AppTestSupport.waitUntil { second.starAdapter.items.count { it.isChoose } == 2 }
        assertTrue(second.priceAdapter.items.first { it.text == "¥200-400" }.isChoose)
        tapRow(second.binding.root, "豪华型")
        tapRow(second.binding.root, "高档型")
        second.binding.btnComplete.performClick()
        assertEquals("¥200-400", query(entrance).tvPriceStar.text.toString())
        // With no star chosen, the cached stars are removed instead of being saved as an empty
        // list.
        assertNull(HotelCache.getCheckedStar())

        // The clear icon drops the price too and hides itself.
        tap(query(entrance).ivPriceStar)
        assertEquals("", query(entrance).tvPriceStar.text.toString())
        assertEquals(View.GONE, query(entrance).ivPriceStar.visibility)
        assertNull(HotelCache.getCheckedPrice())
    }

    @Test
    fun relocateMakesTheHostsLocationTheCurrentCity() {
        notFirstOpen()
        val entrance = entrance()
        assertEquals("北京市", query(entrance).tvCity.text.toString())
        grantLocation()
        locationManager().setLocationEnabled(true)
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The last known GPS fix is the one the engine should resolve to 广州市.
        locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, location(23.1291, 113.2644))
        tap(query(entrance).ivLocation)
        // The loading indicator shows while the location is being resolved and hides once the city
        // arrives.
        assertEquals(View.VISIBLE, query(entrance).locationLoading.visibility)
        AppTestSupport.waitUntil { query(entrance).tvCity.text.toString() == "广州市" }
        assertEquals(View.GONE, query(entrance).locationLoading.visibility)
        assertEquals("广州市", cachedCity())
        // The located city, with its id, also goes into LocationCache.
        assertEquals("4401", LocationCache.getLocationInfo(true)?.cityId)
        AppTestSupport.waitUntil { entrance.recommendAdapter.items.any { it.cityName == "广州市" } }
    }

    private fun denyPrompt(activity: Activity) {
        // The permission prompt runs through a fragment tagged permission_request in the framework
        // fragment manager.
        AppTestSupport.waitUntil { activity.fragmentManager.findFragmentByTag("permission_request") != null }
        val asked = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Answers the prompt directly with -1, which is PackageManager.PERMISSION_DENIED, for both
        // permissions, as if the user refused.
        activity.fragmentManager.findFragmentByTag("permission_request").onRequestPermissionsResult(1024, asked, intArrayOf(-1, -1))
    }

    // Denied and failed location
    @Test
    fun deniedOrFailedLocationShowsItsState() {
        notFirstOpen()
        val entrance = entrance()
        tap(query(entrance).ivLocation)
        assertEquals(View.VISIBLE, query(entrance).locationLoading.visibility)
        denyPrompt(entrance)
        AppTestSupport.waitUntil { query(entrance).locationLoading.visibility == View.GONE }
        // After the refusal the loading indicator hides, the city stays as it was and the locate
        // icon is shown again.
        assertEquals("北京市", query(entrance).tvCity.text.toString())
        assertEquals(View.VISIBLE, query(entrance).ivLocation.visibility)

        // Allowed, but with every provider off there is no fix: the entrance stops locating and keeps
        // its city.
        grantLocation()
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // With both providers off there is no fix, even though permission is granted.
        locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        tap(query(entrance).ivLocation)
        assertEquals(View.VISIBLE, query(entrance).locationLoading.visibility)
        AppTestSupport.waitUntil { query(entrance).locationLoading.visibility == View.GONE }
        assertEquals("北京市", query(entrance).tvCity.text.toString())
    }

    // City selection's location entry
    @Test
    fun citySelectionLocatesOnTapAndShowsDeniedPermission() {
        val selection = Robolectric.buildActivity(HotelCitySelectionActivity::class.java).setup().get()
        val header = selection.binding.rvGroupCity
        fun entry(id: Int) = header.findViewById<View>(id)
        // The entry offering to get permission shows when the app has no location permission.
        AppTestSupport.waitUntil { entry(R.id.ll_gain_permission)?.isShown == true }
        entry(R.id.ll_gain_permission).performClick()
        // pendingLocation stays true while the permission request is open and turns false once it
        // is refused.
        assertTrue(selection.pendingLocation)
        denyPrompt(selection)
        AppTestSupport.waitUntil { entry(R.id.ll_no_permission).isShown }
        assertFalse(selection.pendingLocation)

        // Allowed in the settings, the entry locates and a tap on the located city picks it.
        grantLocation()
        locationManager().setLocationEnabled(true)
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, location(30.2437, 120.1502))
        // With permission now granted, a tap on the no-permission entry locates instead of
        // prompting again.
        entry(R.id.ll_no_permission).performClick()
        AppTestSupport.waitUntil { entry(R.id.ll_location_info).isShown }
        assertEquals("杭州市", header.findViewById<TextView>(R.id.tv_location_city).text.toString())
        // Tapping the located city picks it, finishes the screen and records it in history.
        entry(R.id.ll_location_info).performClick()
        assertTrue(selection.isFinishing)
        assertEquals(listOf("杭州市"), history())
    }

    // S1: on vivo/oppo-like devices the first open shows a location guide that a tap dismisses
    @Test
    fun locationGuideShowsOnceAndATapDismissesItAndAsksForLocation() {
        // The guide shows only for certain device brands; the brand is set here.
        ShadowBuild.setBrand("vivo")
        val entrance = entrance()
        // notFirstOpen is not called, so this is treated as a first open and the guide is shown.
        assertEquals(View.VISIBLE, entrance.binding.guideCover.visibility)
        tap(entrance.binding.guideCover)
        assertEquals(View.GONE, entrance.binding.guideCover.visibility)
        assertEquals(View.GONE, entrance.binding.tvGuideHint.visibility)
        // Dismissing the guide starts the location permission request.
        AppTestSupport.waitUntil { entrance.fragmentManager.findFragmentByTag("permission_request") != null }
        // A second entrance does not show the guide again, so the first open is recorded once the
        // guide has been seen.
        assertEquals(View.GONE, entrance().binding.guideCover.visibility)
    }

    @Test
    fun searchAndTheMiniMapOpenTheListWithTheseConditions() {
        notFirstOpen()
        HotelCache.setCheckedCity(HotelCityEntity.CityEntity("3301", "杭州市", "120.15507", "30.274084", 1))
        HotelCache.setCheckedDates(DateEntity(dateStr = dateIn(1)), DateEntity(dateStr = dateIn(2)))
        val entrance = entrance()
        tap(query(entrance).btnQuery)
        val list = next(entrance)
        assertEquals(HotelSearchListActivity::class.java.name, list.component?.className)
        // The default passed is true, so the assertion fails if the extra is missing.
        assertFalse(list.getBooleanExtra("isMap", true))
        val screen = Robolectric.buildActivity(HotelSearchListActivity::class.java, list).setup().get()
        assertEquals("杭州市", screen.binding.tvLocation.text.toString())
        AppTestSupport.waitUntil { screen.adapter.items.isNotEmpty() }
        assertTrue(screen.adapter.items.all { it.hotel?.cityName == "杭州市" })

        tap(entrance.binding.mapCover)
        val map = next(entrance)
        assertEquals(HotelSearchListActivity::class.java.name, map.component?.className)
        assertTrue(map.getBooleanExtra("isMap", false))
        // The map intent opens the list screen in its map mode.
        assertTrue(Robolectric.buildActivity(HotelSearchListActivity::class.java, map).setup().get().isMapPage)
    }

    // D3: back from the list, the entrance takes the conditions the list changed
    @Test
    fun conditionsChangedInTheListAreReloadedOnReturn() {
        notFirstOpen()
        // The controller is kept so the entrance can be stopped and restarted as if it were
        // covered by the list.
        val controller = Robolectric.buildActivity(HotelEntranceActivity::class.java).setup()
        val entrance = controller.get()
        tap(query(entrance).btnQuery)
        val list = next(entrance)
        controller.pause().stop()
        val screen = Robolectric.buildActivity(HotelSearchListActivity::class.java, list).setup().get()
        tap(screen.binding.tvLocation)
        val pick = next(screen)
        val city = HotelPoiHistoryEntity("4401", "广州市", "113.264385", "23.12911", null, 1, "广州市")
        // Hands a chosen city back to the list screen, as the city picker's result would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("city", GsonUtils.toJson2(city)))
        // The list sets the registry flag to tell the entrance that the conditions changed.
        assertEquals(true, ObjectRegistry.registry["query_condition_change"])
        controller.restart().start().resume()
        // On return the entrance reloads the changed city and sets the flag back to false.
        assertEquals("广州市", query(entrance).tvCity.text.toString())
        assertEquals(false, ObjectRegistry.registry["query_condition_change"])
    }
}
