package com.obsato.aitour

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.hotel.storage.HotelCache
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter4.loadState.LoadState
import com.obsato.aitour.AppTestSupport.tap
import com.obsato.hotel.HotelDetailActivity
import com.obsato.hotel.HotelMarkerClickListener
import com.obsato.hotel.HotelSearchListActivity
import com.obsato.hotel.HotelSearchListListener
import com.obsato.hotel.R
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelListEntity
import com.obsato.hotel.fragment.HotelDistrictFragment
import com.obsato.hotel.fragment.HotelPriceStarFragment
import com.obsato.hotel.fragment.HotelScreenFragment
import com.obsato.hotel.fragment.HotelSortFragment
import com.obsato.hotel.utils.DateUtils
import com.obsato.hotel.vm.HotelViewModel
import com.obsato.location.LocationCache
import com.obsato.location.LocationEngine
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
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

/** The hotel search list, its filter panels and quick filters, and its map mode. */
@RunWith(RobolectricTestRunner::class)
class HotelSearchListTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTestSupport.server
        }

        /** 广州市 in the stand-in's data: 12 hotels, ¥150..¥700 in steps of 50. */
        val GUANGZHOU = HotelCityEntity.CityEntity("4401", "广州市", "113.264385", "23.129110", 1)
    }

    @Before
    fun conditions() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        HotelCache.setCheckedCity(GUANGZHOU)
        HotelCache.setCheckedDates(DateUtils.today(), DateUtils.tomorrow())
        HotelCache.clearCheckedPoiName()
        HotelCache.clearCheckedPrice()
        HotelCache.clearCheckedStar()
    }

    private val launched = arrayListOf<org.robolectric.android.controller.ActivityController<HotelSearchListActivity>>()

    private fun launch(map: Boolean = false): HotelSearchListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HotelSearchListActivity::class.java).putExtra("isMap", map)
        return Robolectric.buildActivity(HotelSearchListActivity::class.java, intent).also { launched += it }.setup().get()
    }

    /**
     * The map's camera and card listeners wait on GlobalScope jobs; a job left over would run in the
     * next test and write the old screen's city into the shared cache, so they end with the screen.
     */
    @After
    fun closeScreens() {
        launched.forEach {
            it.get().pendingJob?.cancel()
            it.get().pendingRequest?.cancel()
            it.pause().stop().destroy()
        }
    }

    private fun hotels(a: HotelSearchListActivity): List<HotelListEntity.HotelEntity> = a.adapter.items

    private fun names(a: HotelSearchListActivity) = hotels(a).map { it.hotel?.hotelName }

    private fun tapItem(rv: RecyclerView, position: Int) {
        rv.scrollToPosition(position)
        AppTestSupport.waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        tap(rv.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** The panel the tab just opened, once its transaction has run and its view exists. */
    private inline fun <reified F : Fragment> panel(a: HotelSearchListActivity): F {
        AppTestSupport.waitUntil { a.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.view != null }
        return a.supportFragmentManager.fragments.filterIsInstance<F>().first()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun visible(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /** Waits for a fresh first page: the skeleton shows while loading, then the list settles. */
    private fun reloaded(a: HotelSearchListActivity, size: Int) {
        AppTestSupport.waitUntil { a.binding.listSkeleton.root.visibility == View.GONE && a.pageIndex == 1 && hotels(a).size == size }
    }

    @Test
    fun listPagesTenAtATimeAndRefreshStartsOver() {
        val a = launch()
        // Sorted by score at first (IntelligentSort): the best hotel of the city comes first.
        AppTestSupport.waitUntil { hotels(a).size >= 10 }
        assertEquals("广州城市酒店12号店", names(a)[0])
        assertTrue(hotels(a).all { it.hotel?.address!!.startsWith("广州市") })
        // Scrolling to the footer loads page 2, which has the last 2 hotels and ends paging.
        val rv = a.binding.rvHotelList
        try {
            AppTestSupport.waitUntil { rv.scrollToPosition(rv.adapter!!.itemCount - 1); hotels(a).size == 12 }
        } catch (e: IllegalStateException) {
            throw AssertionError("size=${hotels(a).size} page=${a.pageIndex} state=${a.helper.trailingLoadState} " +
                "pending=${a.isLoadingPending} city=${HotelCache.getCheckedCity()} names=${names(a)}")
        }
        assertEquals(2, a.pageIndex)
        assertEquals(12, hotels(a).map { it.hotelId }.toSet().size)
        assertTrue((a.helper.trailingLoadState as LoadState.NotLoading).endOfPaginationReached)
        // Pull to refresh starts over from page 1.
        HotelSearchListListener(a, 2).onRefresh()
        assertEquals(1, a.pageIndex)
        assertTrue(visible(a, R.id.list_skeleton))
        // Page 1 replaces the list (the footer may then ask for page 2 again at once).
        AppTestSupport.waitUntil { !visible(a, R.id.list_skeleton) }
        assertEquals("广州城市酒店12号店", names(a)[0])
        assertTrue(hotels(a).size >= 10)
    }

    @Test
    fun sortAndPricePanelsOrderAndNarrowTheList() {
        val a = launch()
        AppTestSupport.waitUntil { hotels(a).size == 10 }
        // Sort: picking "price low to high" closes the panel and reloads in that order.
        tap(a.findViewById(R.id.sort_lay))
        val sort = panel<HotelSortFragment>(a)
        val rvSort = sort.requireView().findViewById<RecyclerView>(R.id.rv_sort)
        AppTestSupport.waitUntil { (rvSort.adapter?.itemCount ?: 0) > 1 }
        tapItem(rvSort, 1)
        AppTestSupport.waitUntil { sort.isHidden }
        assertEquals("价格从低到高", text(a, R.id.tv_sort))
        AppTestSupport.waitUntil { names(a).firstOrNull() == "广州城市酒店1号店" }
        assertEquals(hotels(a).map { it.lowRate!!.toDouble() }.sorted(), hotels(a).map { it.lowRate!!.toDouble() })

        // Price ¥200-400 applies at once (5 hotels), a star level narrows further; the badge counts both.
        tap(a.findViewById(R.id.price_star_lay))
        val price = panel<HotelPriceStarFragment>(a)
        val rvPrice = price.requireView().findViewById<RecyclerView>(R.id.rv_price)
        val rvStar = price.requireView().findViewById<RecyclerView>(R.id.rv_star)
        AppTestSupport.waitUntil { (rvPrice.adapter?.itemCount ?: 0) == 4 && (rvStar.adapter?.itemCount ?: 0) == 4 }
        tapItem(rvPrice, 1)
        AppTestSupport.waitUntil { hotels(a).size == 5 }
        assertTrue(hotels(a).all { it.lowRate!!.toDouble() in 200.0..400.0 })
        assertEquals("1", text(a, R.id.tv_price_star_number))
        tapItem(rvStar, 1) // 舒适型: three stars
        AppTestSupport.waitUntil { hotels(a).size == 1 }
        assertEquals(3, hotels(a)[0].hotel?.starRate)
        assertEquals("2", text(a, R.id.tv_price_star_number))
        // Clearing restores the whole city and hides the badge.
        tap(price.requireView().findViewById(R.id.btn_clear))
        AppTestSupport.waitUntil { hotels(a).size == 10 }
        assertTrue(!visible(a, R.id.tv_price_star_number))
        tap(price.requireView().findViewById(R.id.btn_complete))
        AppTestSupport.waitUntil { price.isHidden }
    }

    @Test
    fun districtScreenAndQuickFilterNarrowTheList() {
        val a = launch()
        AppTestSupport.waitUntil { hotels(a).size == 10 && a.quickFilterAdapter.items.isNotEmpty() }
        // District: 越秀区 keeps the 6 hotels there; reset restores.
        tap(a.findViewById(R.id.place_distance_lay))
        val district = panel<HotelDistrictFragment>(a)
        val rvGroup = district.requireView().findViewById<RecyclerView>(R.id.rv_district_group)
        AppTestSupport.waitUntil { (rvGroup.adapter?.itemCount ?: 0) == 2 }
        tapItem(rvGroup, 0)
        AppTestSupport.waitUntil { hotels(a).size == 6 }
        assertTrue(hotels(a).all { it.hotel?.districtName == "越秀区" })
        assertEquals("1", text(a, R.id.tv_distance_number))
        tap(district.requireView().findViewById(R.id.btn_reset))
        AppTestSupport.waitUntil { hotels(a).size == 10 }
        // A city with no district filters empties the tag list instead of crashing the panel.
        ViewModelProvider(district)[HotelViewModel::class.java].hotelDetailResult.value = emptyList()
        assertEquals(0, district.districtTagAdapter.itemCount)
        tap(district.requireView().findViewById(R.id.btn_complete))
        AppTestSupport.waitUntil { district.isHidden }

        // Screen: 亲子 in the theme group keeps 4 hotels; the screen badge shows 1; with 商务出行 too, 6;
        // unticking 亲子 drops just its filter (3 hotels); reset restores.
        tap(a.findViewById(R.id.screen_lay))
        val screen = panel<HotelScreenFragment>(a)
        val rvScreen = screen.requireView().findViewById<RecyclerView>(R.id.rv_screen_group)
        AppTestSupport.waitUntil { (rvScreen.adapter?.itemCount ?: 0) == 4 }
        val theme = {
            rvScreen.scrollToPosition(3)
            AppTestSupport.waitUntil { rvScreen.findViewHolderForAdapterPosition(3) != null }
            rvScreen.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<RecyclerView>(R.id.rv_second)
                .also { rv -> AppTestSupport.waitUntil { (rv.adapter?.itemCount ?: 0) == 3 } }
        }
        tapItem(theme(), 0)
        AppTestSupport.waitUntil { hotels(a).size == 4 }
        assertEquals("1", text(a, R.id.tv_screen_number))
        tapItem(theme(), 1)
        AppTestSupport.waitUntil { hotels(a).size == 6 }
        tapItem(theme(), 0)
        AppTestSupport.waitUntil { hotels(a).size == 3 }
        assertEquals(listOf(712), a.filterList.map { it.filterId })
        tap(screen.requireView().findViewById(R.id.btn_reset))
        AppTestSupport.waitUntil { hotels(a).size == 10 }
        assertTrue(!visible(a, R.id.tv_screen_number))
        tap(screen.requireView().findViewById(R.id.btn_complete))
        AppTestSupport.waitUntil { screen.isHidden }

        // Quick filter chip 商务出行 keeps 3 hotels and counts on the screen badge; ticking and unticking
        // 亲子 in the panel leaves the chip on; a second tap restores.
        val chip = a.quickFilterAdapter.items.indexOfFirst { it.name == "商务出行" }
        tapItem(a.binding.rvScreenLabel, chip)
        AppTestSupport.waitUntil { hotels(a).size == 3 }
        assertEquals("1", text(a, R.id.tv_screen_number))
        tap(a.findViewById(R.id.screen_lay))
        AppTestSupport.waitUntil { !screen.isHidden }
        tapItem(theme(), 0)
        AppTestSupport.waitUntil { hotels(a).size == 6 }
        tapItem(theme(), 0)
        AppTestSupport.waitUntil { hotels(a).size == 3 }
        assertTrue(a.quickFilterAdapter.items[chip].isChoose)
        tap(screen.requireView().findViewById(R.id.btn_complete))
        AppTestSupport.waitUntil { screen.isHidden }
        tapItem(a.binding.rvScreenLabel, chip)
        AppTestSupport.waitUntil { hotels(a).size == 10 }
    }

    @Test
    fun newDatesAndPoiReloadAndAnEmptyResultShowsTheEmptyView() {
        val a = launch()
        AppTestSupport.waitUntil { hotels(a).size == 10 }
        // Dates: the calendar's two taps store the new stay, show it and reload.
        tap(a.findViewById(R.id.tv_in_date))
        val dialog = ShadowDialog.getLatestDialog()
        val rvCalendar = dialog.findViewById<RecyclerView>(R.id.rv_calendar)
        val items = (rvCalendar.adapter as com.obsato.hotel.adapter.CalendarAdapter).items
        val inDay = LocalDate.now().plusDays(2).toString()
        val outDay = LocalDate.now().plusDays(4).toString()
        tapItem(rvCalendar, items.indexOfFirst { it.dateStr == inDay })
        tapItem(rvCalendar, items.indexOfFirst { it.dateStr == outDay })
        assertEquals(inDay, HotelCache.getCheckedInDate()?.dateStr)
        assertEquals(outDay, HotelCache.getCheckedOutDate()?.dateStr)
        assertTrue(visible(a, R.id.list_skeleton))
        reloaded(a, 10)
        assertTrue(!dialog.isShowing)

        // POI from the search screen (a district, poiType 2): the list keeps the hotels there.
        fun pick(name: String) {
            tap(a.findViewById(R.id.tv_toolbar_area))
            AppTestSupport.waitUntil { shadowOf(a).peekNextStartedActivityForResult() != null }
            val search = shadowOf(a).nextStartedActivityForResult
            assertEquals(101, search.requestCode)
            assertEquals(true, search.intent.getBooleanExtra("isCity", false))
            shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("city",
                """{"cityId":"4401","cityName":"广州市","cityLongitude":"113.264385","cityLatitude":"23.129110","poiType":2,"showName":"$name"}"""))
        }
        pick("天河区")
        assertEquals("天河区", text(a, R.id.tv_toolbar_area))
        reloaded(a, 6)
        assertTrue(hotels(a).all { it.hotel?.districtName == "天河区" })
        // A POI nothing matches shows the empty view.
        pick("无此地点")
        AppTestSupport.waitUntil { visible(a, R.id.empty_layout) }
        assertEquals(0, hotels(a).size)
        // Clearing the POI reloads the whole city.
        tap(a.findViewById(R.id.iv_toolbar_area))
        reloaded(a, 10)
        assertTrue(!visible(a, R.id.empty_layout))
        assertEquals(null, HotelCache.getCheckedPoiName())
    }

    @Test
    fun aFailingSearchShowsTheErrorViewAndRetryReloads() {
        // The stand-in refuses a stay whose check-out is not after its check-in.
        HotelCache.setCheckedDates(DateUtils.tomorrow(), DateUtils.tomorrow())
        val a = launch()
        AppTestSupport.waitUntil { visible(a, R.id.error_layout) }
        assertTrue(!visible(a, R.id.list_skeleton))
        HotelCache.setCheckedDates(DateUtils.today(), DateUtils.tomorrow())
        tap(a.findViewById(R.id.btn_reload))
        AppTestSupport.waitUntil { hotels(a).size == 10 }
        assertTrue(!visible(a, R.id.error_layout))
    }

    @Test
    fun mapShowsMarkersSearchesAroundANewCentreAndACardOpensTheDetail() {
        val a = launch(map = true)
        val map = a.binding.mapLayout.mapView.map
        // Map mode asks for up to 30 around the city: all 12 hotels, one marker each.
        AppTestSupport.waitUntil { map.mapScreenMarkers.size == 12 }
        assertEquals("当前区域共12家酒店", a.binding.mapLayout.tvTopTitle.text.toString())
        assertEquals(1, map.mapScreenMarkers.count { it.title == "true" })
        // Moving the camera to Beijing reverse-geocodes the new centre and searches around it.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(39.915, 116.42)))
        AppTestSupport.waitUntil { map.mapScreenMarkers.size == 3 }
        assertEquals("北京市", HotelCache.getCheckedCity()?.cityName)
        assertEquals("北京市", text(a, R.id.tv_location))
        assertEquals("当前区域共3家酒店", a.binding.mapLayout.tvTopTitle.text.toString())
        // Tapping a marker highlights it and brings its card; tapping the card opens the detail.
        val marker = map.mapScreenMarkers.first { it.`object` == 2 }
        HotelMarkerClickListener(a).onMarkerClick(marker)
        assertEquals("true", map.mapScreenMarkers.first { it.`object` == 2 }.title)
        val card = a.mapListAdapter.items[2]
        tapItem(a.binding.mapLayout.rvMapList, 2)
        val app = shadowOf(a.application)
        AppTestSupport.waitUntil { app.peekNextStartedActivity() != null }
        val detail = app.nextStartedActivity
        assertEquals(HotelDetailActivity::class.java.name, detail.component?.className)
        assertEquals(card.hotelId, detail.getStringExtra("hotelId"))
    }

    @Test
    fun mapAreaWithoutHotelsSaysSoAndCityWithoutCoordinatesSearchesTheCity() {
        // A city whose coordinates are not numbers is searched by its id (no map centre is sent).
        HotelCache.setCheckedCity(GUANGZHOU.copy(cityLongitude = "", cityLatitude = "-"))
        val a = launch(map = true)
        val map = a.binding.mapLayout.mapView.map
        AppTestSupport.waitUntil { map.mapScreenMarkers.size == 12 }
        // Far from every hotel: no markers, no cards, and the title says so.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(45.0, 100.0)))
        AppTestSupport.waitUntil { a.binding.mapLayout.tvTopTitle.text.toString() == "当前区域暂无酒店" }
        assertEquals(0, map.mapScreenMarkers.size)
        assertEquals(0, a.mapListAdapter.itemCount)
        assertTrue(a.binding.mapLayout.locationLayout.isEnabled)
    }

    @Test
    fun mapLocateButtonSearchesAroundTheUser() {
        // The location engine and its cache are app-wide statics: start unlocated, on this app.
        LocationEngine.registry.locationManager = null
        LocationCache.locationInfoCache.clear()
        LocationCache.locationStringCache.clear()
        val app = RuntimeEnvironment.getApplication()
        val a = launch(map = true)
        val map = a.binding.mapLayout.mapView.map
        AppTestSupport.waitUntil { map.mapScreenMarkers.size == 12 }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        lm.setLocationEnabled(true)
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.2599
            longitude = 120.1302
            accuracy = 10f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        tap(a.binding.mapLayout.locationLayout)
        assertTrue(!a.binding.mapLayout.locationLayout.isEnabled)
        // The located city (Hangzhou) becomes the query, and its two hotels are shown.
        AppTestSupport.waitUntil { map.mapScreenMarkers.size == 2 }
        assertEquals("杭州市", HotelCache.getCheckedCity()?.cityName)
        assertEquals("杭州市", text(a, R.id.tv_location))
        assertTrue(a.binding.mapLayout.locationLayout.isEnabled)
        assertTrue(!visible(a, R.id.loading_layout))
        LocationCache.locationInfoCache.clear()
        LocationCache.locationStringCache.clear()
    }
}
