/*
 * Runs the hotel search results screen, which shows either a paged hotel list or a map with price
 * markers and a horizontal card strip. The query is built from the dates, city, POI name, price
 * and stars stored in HotelCache, plus the sort and filter state held here. onCreate wires the
 * views, the map and the adapters, registers the view-model observers in responseData, and only
 * then starts the first query. Every change of condition ends in loadHotelList, often through
 * resetAndReload, which resets pageIndex to 1 and sends a HotelScreenParams to
 * HotelViewModel.searchHotelList. Four filter panels are fragments created on demand in one frame
 * and shown one at a time; paired selected and normal UI methods keep the filter bar's color,
 * arrow and count badge in step with them.
 */
package com.obsato.hotel

import android.annotation.SuppressLint
import android.content.Intent
import android.icu.text.DecimalFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.Dimension
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.QuickAdapterHelper

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.obsato.base.BaseActivity
import com.obsato.design.R as DesignResources
import com.obsato.hotel.adapter.HotelListAdapter
import com.obsato.hotel.adapter.HotelQuickFilterAdapter
import com.obsato.hotel.adapter.MapHotelListAdapter
import com.obsato.hotel.databinding.ActivityHotelListBinding
import com.obsato.hotel.databinding.HotelListScreenLayoutBinding
import com.obsato.hotel.databinding.HotelMapListViewBinding
import com.obsato.hotel.databinding.HotelSearchListSkeletonBinding
import com.obsato.hotel.databinding.HotelEmptyDataLayoutBinding
import com.obsato.hotel.databinding.WidgetNetworkErrorLayoutBinding
import com.obsato.hotel.dialog.HotelCalendarDialog
import com.obsato.hotel.entity.DateEntity
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelListEntity
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.obsato.hotel.entity.HotelScreenEntity
import com.obsato.hotel.entity.HotelScreenParams
import com.obsato.hotel.entity.HotelSortEntity
import com.obsato.hotel.entity.ReverseAddressEntity
import com.obsato.hotel.fragment.HotelDistrictFragment
import com.obsato.hotel.fragment.HotelPriceStarFragment
import com.obsato.hotel.fragment.HotelScreenAction
import com.obsato.hotel.fragment.HotelScreenChangeListener
import com.obsato.hotel.fragment.HotelScreenFragment
import com.obsato.hotel.fragment.HotelScreenListener
import com.obsato.hotel.fragment.HotelScreenObserver
import com.obsato.hotel.fragment.HotelSortFragment
import com.obsato.hotel.utils.DateUtils
import com.obsato.hotel.vm.HotelViewModel
import com.obsato.hotel.widget.CenterItemScrollListener
import com.obsato.location.LocationCache
import com.obsato.location.LocationEngine
import com.obsato.location.LocationInfo
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import com.obsato.widget.R as WidgetResourceIds
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import com.therouter.router.Navigator

import app.registry.ObjectRegistry
import app.listener2.OrderStateListener
import app.hotel.storage.HotelCache
import app.text.StringHelper

import java.util.ServiceLoader

import kotlinx.coroutines.Job

class HotelSearchListActivity : BaseActivity(), View.OnClickListener{
    internal val binding by lazy {
        ActivityHotelListBinding.inflate(layoutInflater)
    }
    private val viewModel: HotelViewModel by viewModels()
    /**
     * Set by mapMoveFinish and read and cleared by handleMapData, so a reload caused by dragging
     * the map scrolls the card strip back to its first item without moving the camera.
     */
    private var isMapMoved = false
    /**
     * Markers currently on the map, each tagged through its object field with its index in
     * mapListAdapter. Hotels without coordinates get no marker, so this list can be shorter than
     * the adapter's items.
     */
    private val mapMarkers:ArrayList<Marker> = arrayListOf()
    internal var isMarkerSelected = false
    @JvmField
    var skipLoading = false
    @JvmField
    var isCityChanged = false
    /**
     * Filter panel callbacks created once per activity. showFilterPanel hands them to each
     * fragment when that fragment is first created, and the getters below return the same
     * instances.
     */
    private val sortListener=SearchListFragmentListener(this)
    private val priceStarListener=PriceStarFilterCallback(this)
    private val districtListener=DistrictFilterCallback(this)
    private val screenListener=ScreenFilterCallback(this)
    internal var isLoadingPending = false

    companion object{
        const val INITIAL_VALUE = 0

        /** Read by HotelTouchListener kind 1 to load this class; holds no state. */
        @JvmField
        val initMarker = 0
    }

    /**
     * One-based page number of the next request. Every full reload sets it to 1, and page 1 is the
     * only page that shows the skeleton or the empty and error views.
     */
    @JvmField
    var pageIndex = 1
    internal lateinit var helper: QuickAdapterHelper
    internal lateinit var adapter: HotelListAdapter
    private lateinit var aMap: AMap
    internal lateinit var mapListAdapter: MapHotelListAdapter
    private lateinit var screenFragmentManager:FragmentManager
    /**
     * Filter panel fragments stay null until their panel is first opened. After that they stay
     * added to the frame and are only shown or hidden.
     */
    private var sortFragment: HotelSortFragment? = null
    private var priceStarFragment: HotelPriceStarFragment? = null
    private var districtFragment: HotelDistrictFragment? = null
    private var screenFragment: HotelScreenFragment? = null
    internal lateinit var quickFilterAdapter: HotelQuickFilterAdapter
    @JvmField
    var isMapPage = false
    internal var isLocatingPending = false

    internal var needMapRefresh = false

    /**
     * Last city written to HotelCache, refreshed by updateCityDisplay and by the location,
     * reverse-geocode and city-picker paths.
     */
    private var cityEntity: HotelCityEntity.CityEntity?=null
    @JvmField
    var sortEntity: HotelSortEntity.SortEntity?=null
    @JvmField
    var filterEntity: HotelScreenParams.FilterEntity?=null

    /**
     * Filters chosen on the screen panel or through quick-filter chips. Its size is the screen
     * badge count, and chips are marked chosen by matching filterId and typeId.
     */
    val filterList = arrayListOf<HotelScreenParams.FilterEntity>()

    internal val mapMoveDelay = 500L
    internal var pendingJob: Job? = null
    internal var mapCenter: LatLng? = null

    internal val listLoadDelay = 500L
    @JvmField
    var pendingRequest: Job? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window insets listener registered below on the refresh layout receives the insets
        // once edge-to-edge drawing is on.
        enableEdgeToEdge()
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.refreshLay), HotelSearchListListener(this, 0))

        // The map view must receive onCreate with the saved state before its map is read further
        // down; the lifecycle overrides below forward the remaining callbacks.
        binding.mapLayout.mapView.onCreate(savedInstanceState)

        // A missing extra defaults to list mode. The end of onCreate uses this flag to choose
        // between switchToMapMode and a plain list load.
        isMapPage = intent.getBooleanExtra("isMap", false)

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(WidgetResourceIds.drawable.icon_back_black)

        binding.tvToolbarMap.setOnClickListener(this)
        binding.tvToolbarCollect.setOnClickListener(this)
        binding.toolbar.setNavigationOnClickListener (
            HotelSearchClickListener(this, 1)
        )

        binding.tvLocation.setOnClickListener(this)
        binding.tvInDate.setOnClickListener(this)
        binding.tvOutDate.setOnClickListener(this)
        binding.tvToolbarArea.setOnClickListener(this)
        binding.ivToolbarArea.setOnClickListener(this)

        screenFragmentManager = supportFragmentManager
        priceStarUINormal()
        updateCityDisplay()

        val inDate = HotelCache.getCheckedInDate()
        val outDate = HotelCache.getCheckedOutDate()
        // The cached pair is kept only if both dates carry a date string and check-in is not
        // before today. Otherwise today and tomorrow are written back to HotelCache, so the later
        // calendar dialog and the query always find dates.
        val dates: Pair<DateEntity, DateEntity> =
            if (inDate?.dateStr != null && outDate?.dateStr != null && !inDate.isBeforeToday()) {
                inDate to outDate
            } else {
                val defaultIn = DateUtils.today()
                val defaultOut = DateUtils.tomorrow()
                HotelCache.setCheckedDates(defaultIn, defaultOut)

                // Notify that the query condition has changed
                val ol = ServiceLoader.load(OrderStateListener::class.java).firstOrNull()
                // The flag is set only when at least one OrderStateListener implementation is
                // found on the service path; with no provider, nothing is recorded.
                if (ol != null) {
                    ObjectRegistry.registry.put("query_condition_change", true)
                }
                defaultIn to defaultOut
            }
        val (finalIn,finalOut) = dates
        binding.tvInDate.text = finalIn.screenDateStr(true)
        binding.tvOutDate.text = finalOut.screenDateStr(false)

        // The POI chip and its clear icon are shown only when a POI name is cached.
        if (HotelCache.getCheckedPoiName().isNullOrEmpty()) {
            binding.tvToolbarArea.text = ""
            binding.ivToolbarArea.visibility = View.GONE
        } else {
            binding.tvToolbarArea.text = HotelCache.getCheckedPoiName()
            binding.ivToolbarArea.visibility = View.VISIBLE
        }

        // Default sort entry. sortUINormal treats this key as the neutral state and draws it in
        // the primary color rather than the theme color.
        sortEntity = HotelSortEntity.SortEntity("IntelligentSort", "智能排序", true)
        binding.filterLayout.tvSort.text = sortEntity?.desc
        binding.filterLayout.sortLay.setOnClickListener(this)
        binding.filterLayout.priceStarLay.setOnClickListener(this)
        binding.filterLayout.placeDistanceLay.setOnClickListener(this)
        binding.filterLayout.screenLay.setOnClickListener(this)

        binding.listSkeleton.root.setOnTouchListener(HotelTouchListener(1))

        // Refresh indicator offset: 140dp converted to px, plus 100px
        val slingshotDistance = CommonUtils.dpToPx(140, this)

        binding.refreshLay.setProgressBackgroundColorSchemeResource(DesignResources.color.design_white)
        binding.refreshLay.setColorSchemeResources(DesignResources.color.design_theme)
        binding.refreshLay.setProgressViewOffset(true, slingshotDistance, slingshotDistance + 100)
        // 下拉刷新监听
        binding.refreshLay.setOnRefreshListener(HotelSearchListListener(this, 2))

        // Vertical result list. The helper below appends a trailing load-more adapter that loads
        // automatically with a preload size of 2.
        val layoutManager = LinearLayoutManager(this)
        binding.rvHotelList.layoutManager = layoutManager
        adapter = HotelListAdapter()

        val loadMoreAdapter = CustomLoadMoreAdapter().apply {
            isAutoLoadMore = true
            preloadSize = 2
            setOnLoadMoreListener(HotelSearchDatePickListener(this@HotelSearchListActivity))
        }
        helper = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(loadMoreAdapter)
            .setConfig(ConcatAdapter.Config.DEFAULT).build()
        binding.rvHotelList.adapter = helper.adapter
        // Each HotelSearchListListener is built with its own kind number, so one class serves the
        // insets, refresh, map-card, list-item and quick-filter callbacks.
        adapter.setOnItemClickListener(HotelSearchListListener(this, 3)::onItemClick)

        binding.errorLayout.btnReload.setOnClickListener(HotelSearchClickListener(this, 0))

        // The map is read only after mapView.onCreate has run. The zoom starts at level 14, and
        // rotate and tilt gestures are off, so the camera changes only by pan and zoom.
        aMap = binding.mapLayout.mapView.map
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f))
        aMap.uiSettings.apply {
            isMyLocationButtonEnabled = false
            isZoomControlsEnabled = false
            setLogoPosition(0)
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            isGestureScaleByMapCenter = true
            isZoomGesturesEnabled = true
            isScrollGesturesEnabled = true
        }
        // Camera changes and marker taps go to their own listener classes, which call back into
        // this activity.
        aMap.setOnCameraChangeListener(HotelSearchCameraListener(this))

        aMap.setOnMarkerClickListener(HotelMarkerClickListener(this))

        // Horizontal card strip under the map. Scroll changes go through CenterItemScrollListener
        // to CenterItemChangedListener, and the cards are kept index-aligned with mapMarkers.
        val layoutManager1 = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.mapLayout.rvMapList.layoutManager = layoutManager1
        mapListAdapter = MapHotelListAdapter()
        binding.mapLayout.rvMapList.adapter = mapListAdapter
        mapListAdapter.setOnItemClickListener(HotelSearchListListener(this, 1)::onItemClick)
        binding.mapLayout.tvBackList.setOnClickListener(this)
        binding.mapLayout.locationLayout.setOnClickListener(this)
        binding.mapLayout.rvMapList.addOnScrollListener(
            CenterItemScrollListener(binding.mapLayout.rvMapList, CenterItemChangedListener(this))
        )

        // Horizontal row of quick-filter chips. Tapping a chip is handled by listener kind 4, and
        // updateQuickFilterUI redraws the chosen state from filterList.
        val layoutManager2 = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvScreenLabel.layoutManager = layoutManager2
        quickFilterAdapter = HotelQuickFilterAdapter()
        binding.rvScreenLabel.adapter = quickFilterAdapter
        quickFilterAdapter.setOnItemClickListener(HotelSearchListListener(this, 4)::onItemClick)

        // Observers are registered before the first quick-filter request and hotel query are
        // issued.
        responseData()

        val checkedCity = HotelCache.getCheckedCity()
        // Quick filters are requested for the cached city, with an empty id when no city is
        // cached.
        viewModel.getQuickFilter(checkedCity?.cityId ?: "")

        if (isMapPage) {
            switchToMapMode()
        } else {
            loadHotelList()
        }

    }

    /**
     * 更新城市显示名称：长度 ≥ 4 的城市名拆成两行，否则保持原样。
     */
    private fun updateCityDisplay() {
        cityEntity = HotelCache.getCheckedCity()
        // The elvis binds tighter than the comparison, so a null name counts as length 0. A
        // five-character name becomes its first two characters, a line break and the remaining
        // three at 12sp; a three-character name stays on one line at 16sp.
        if (cityEntity?.cityName?.length ?: 0 >= 4) {
            val first2 = cityEntity?.cityName?.substring(0, 2)
            val rest = cityEntity?.cityName?.substring(2)
            binding.tvLocation.text = first2 + "\n" + rest
            binding.tvLocation.setTextSize(Dimension.SP,12f)
        } else {
            binding.tvLocation.text = cityEntity?.cityName
            binding.tvLocation.setTextSize(Dimension.SP,16f)
        }
    }


    fun getDistrictSelectedListener(): HotelScreenListener = districtListener

    /**
     * Open-panel look for the district entry: theme color and up arrow. The badge shows 1 only
     * while filterEntity is set.
     */
    fun districtUISelected() {
        if (filterEntity != null) {
            binding.filterLayout.tvDistanceNumber.text = "1"
            binding.filterLayout.tvDistanceNumber.visibility = View.VISIBLE
        } else {
            binding.filterLayout.tvDistanceNumber.text = ""
            binding.filterLayout.tvDistanceNumber.visibility = View.GONE
        }
        binding.filterLayout.tvPlaceDistance.setTextColor(ContextCompat.getColor(this,DesignResources.color.design_theme))
        binding.filterLayout.ivDistance.setImageResource(WidgetResourceIds.drawable.icon_up_arrows_theme)
    }

    /**
     * Closed-panel look for the district entry: theme color and down arrow while a district filter
     * is active, primary color and black arrow when none is.
     */
    fun districtUINormal() {
        if (filterEntity != null) {
            binding.filterLayout.tvDistanceNumber.text = "1"
            binding.filterLayout.tvDistanceNumber.visibility = View.VISIBLE
            binding.filterLayout.tvPlaceDistance.setTextColor(
                ContextCompat.getColor(
                this,
                DesignResources.color.design_theme
            )
            )
            binding.filterLayout.ivDistance.setImageResource(WidgetResourceIds.drawable.icon_down_arrows_theme)
        } else {
            binding.filterLayout.tvDistanceNumber.text = ""
            binding.filterLayout.tvDistanceNumber.visibility = View.GONE
            binding.filterLayout.tvPlaceDistance.setTextColor(
                ContextCompat.getColor(
                    this,
                    DesignResources.color.design_primary
                )
            )
            binding.filterLayout.ivDistance.setImageResource(WidgetResourceIds.drawable.icon_down_arrows_black)
        }

    }

    fun getScreenSelectedListener(): HotelScreenAction = screenListener
    /**
     * Open-panel look for the screen entry. The badge shows the number of filters, so three
     * entries in filterList read as 3, and an empty list hides it.
     */
    fun screenUISelected() {
        if (filterList.isEmpty()) {
            binding.filterLayout.tvScreenNumber.text =  ""
            binding.filterLayout.tvScreenNumber.visibility = View.GONE
        } else {
            binding.filterLayout.tvScreenNumber.text = filterList.size.toString()
            binding.filterLayout.tvScreenNumber.visibility = View.VISIBLE
        }
        binding.filterLayout.tvScreen.setTextColor(
            ContextCompat.getColor(
                this,
                DesignResources.color.design_theme
            )
        )
        binding.filterLayout.ivScreen.setImageResource(WidgetResourceIds.drawable.icon_up_arrows_theme)
    }
    /**
     * Closed-panel look for the screen entry: themed with a count badge when filterList has
     * entries, neutral with no badge when it is empty.
     */
    fun screenUINormal() {
        if (filterList.isEmpty()) {
            binding.filterLayout.tvScreenNumber.text = ""
            binding.filterLayout.tvScreenNumber.visibility = View.GONE
            binding.filterLayout.tvScreen.setTextColor(
                ContextCompat.getColor(
                    this,
                    DesignResources.color.design_primary
                )
            )
            binding.filterLayout.ivScreen.setImageResource(WidgetResourceIds.drawable.icon_down_arrows_black)
        } else {
            binding.filterLayout.tvScreenNumber.text = filterList.size.toString()
            binding.filterLayout.tvScreenNumber.visibility = View.VISIBLE
            binding.filterLayout.tvScreen.setTextColor(
                ContextCompat.getColor(
                this,
                DesignResources.color.design_theme
            )
            )
            binding.filterLayout.ivScreen.setImageResource(WidgetResourceIds.drawable.icon_down_arrows_theme)
        }

    }

    fun getPriceStarSelectedListener(): HotelScreenObserver = priceStarListener

    /**
     * The badge counts 1 for a chosen price plus one per cached star entry, not per star value. A
     * price and two star entries give 3.
     */
    fun priceStarUISelected() {
        var number = 0
        if (HotelCache.getCheckedPrice() != null) number++
        if (HotelCache.getCheckedStar()?.isNotEmpty() == true) {
            number+=HotelCache.getCheckedStar()?.size!!
        }

        if (number>0) {
            binding.filterLayout.tvPriceStarNumber.text = number.toString()
            binding.filterLayout.tvPriceStarNumber.visibility = View.VISIBLE
        } else {
            binding.filterLayout.tvPriceStarNumber.text = ""
            binding.filterLayout.tvPriceStarNumber.visibility = View.GONE
        }
        binding.filterLayout.tvPriceStar.setTextColor(ContextCompat.getColor(this,DesignResources.color.design_theme))
        binding.filterLayout.ivPriceStar.setImageResource(WidgetResourceIds.drawable.icon_up_arrows_theme)
    }

    /**
     * Closed-panel counterpart of priceStarUISelected, using the same count. A count of 0 hides
     * the badge and returns the label and arrow to neutral.
     */
    fun priceStarUINormal() {
        var number = 0
        if (HotelCache.getCheckedPrice() != null) number++
        if (HotelCache.getCheckedStar()?.isNotEmpty() == true) {
            number+=HotelCache.getCheckedStar()?.size!!
        }
        if (number>0) {
            binding.filterLayout.tvPriceStarNumber.text = number.toString()
            binding.filterLayout.tvPriceStarNumber.visibility = View.VISIBLE
            binding.filterLayout.tvPriceStar.setTextColor(ContextCompat.getColor(this,DesignResources.color.design_theme))
            binding.filterLayout.ivPriceStar.setImageResource(WidgetResourceIds.drawable.icon_down_arrows_theme)
        } else {
            binding.filterLayout.tvPriceStarNumber.text = ""
            binding.filterLayout.tvPriceStarNumber.visibility = View.GONE
            binding.filterLayout.tvPriceStar.setTextColor(ContextCompat.getColor(this,DesignResources.color.design_primary))
            binding.filterLayout.ivPriceStar.setImageResource(WidgetResourceIds.drawable.icon_down_arrows_black)
        }

    }

    fun getSortSelectedListener(): HotelScreenChangeListener = sortListener

    /**
     * Open-panel look for the sort entry. When sortEntity is null it first restores the
     * intelligent-sort default so the label is never blank.
     */
    fun sortUISelected() {
        if (sortEntity!=null) {
            binding.filterLayout.tvSort.text = sortEntity?.desc
        } else {
            sortEntity = HotelSortEntity.SortEntity("IntelligentSort", "智能排序", true)
            binding.filterLayout.tvSort.text = sortEntity?.desc
        }
        binding.filterLayout.tvSort.setTextColor(
            ContextCompat.getColor(
                this,
                DesignResources.color.design_theme
            )
        )
        binding.filterLayout.ivSort.setImageResource(WidgetResourceIds.drawable.icon_up_arrows_theme)
    }

    /**
     * Closed-panel look for the sort entry. Only the intelligent-sort key is drawn as neutral; any
     * other key is themed to show that a sort is active.
     */
    fun sortUINormal() {
        if (sortEntity!=null) {
            binding.filterLayout.tvSort.setText(sortEntity?.desc)
            if (sortEntity?.key == "IntelligentSort") {
                binding.filterLayout.tvSort.setTextColor(ContextCompat.getColor(this,DesignResources.color.design_primary))
                binding.filterLayout.ivSort.setImageResource(WidgetResourceIds.drawable.icon_down_arrows_black)
            } else {
                binding.filterLayout.tvSort.setTextColor(
                    ContextCompat.getColor(this,
                    DesignResources.color.design_theme))
                binding.filterLayout.ivSort.setImageResource(WidgetResourceIds.drawable.icon_down_arrows_theme)
            }
        } else {
            sortEntity = HotelSortEntity.SortEntity("IntelligentSort", "智能排序", true)
            binding.filterLayout.tvSort.setText(sortEntity?.desc)
            binding.filterLayout.tvSort.setTextColor(ContextCompat.getColor(this, DesignResources.color.design_primary))
            binding.filterLayout.ivSort.setImageResource(WidgetResourceIds.drawable.icon_down_arrows_black)
        }
    }

    /**
     * Closes one panel by its number: 1 sort, 2 price and star, 3 district, 4 screen. It hides the
     * fragment only if added, restores the closed look and re-enables pull-to-refresh. Any other
     * number commits an empty transaction.
     */
    fun goneSpecificFragment(type: Int) {
        val transaction: FragmentTransaction = screenFragmentManager.beginTransaction()
        when (type) {
            1 -> {
                sortFragment?.let { if (it.isAdded) transaction.hide(it) }
                sortUINormal()
            }
            2 -> {
                priceStarFragment?.let { if (it.isAdded) transaction.hide(it) }
                priceStarUINormal()
            }
            3 -> {
                districtFragment?.let { if (it.isAdded) transaction.hide(it) }
                districtUINormal()
            }
            4 -> {
                screenFragment?.let { if (it.isAdded) transaction.hide(it) }
                screenUINormal()
            }
        }
        transaction.commit()
        binding.refreshLay.isEnabled = true
    }

    /**
     * Shows a map result. When total exceeds the list size the header gives both numbers, so total
     * 45 with 30 returned reads as 45 hotels with the first 30 shown. Otherwise only the list size
     * is shown.
     */
    fun handleMapData(total: Int, list: List<HotelListEntity.HotelEntity>?) {
        binding.mapLayout.loadingLayout.visibility = View.GONE
        binding.mapLayout.tvTopTitle.visibility = View.VISIBLE
        if (!list.isNullOrEmpty()) {
            if (total <= list.size) {
                binding.mapLayout.tvTopTitle.text = "当前区域共" + list.size + "家酒店"
            } else {
                binding.mapLayout.tvTopTitle.text = "当前区域共" + total + "家酒店，展示前" + list.size + "家"
            }
            mapListAdapter.submitList(list)
        } else {
            binding.mapLayout.tvTopTitle.text = "当前区域暂无酒店"
            mapListAdapter.submitList(ArrayList())
        }
        // Markers are rebuilt from scratch on every result. The first hotel gets the highlighted
        // marker, and each other hotel gets a normal marker carrying its list index.
        mapMarkers.clear()
        aMap.clear(false)
        list?.forEachIndexed { index, item ->
            if (index == 0) {
                addHighlightMarker(0, item)?.let { mapMarkers.add(it) }
            } else {
                addNormalMarker(index, item)?.let { mapMarkers.add(it) }
            }
        }
        // The camera moves only after a city or POI change, landing on the highlighted marker.
        // After a drag it stays where the user left it, and in both cases the card strip goes back
        // to its first item.
        if (mapMarkers.isNotEmpty()) {
            if (isCityChanged || isMapMoved) {
                if (isCityChanged) {
                    needMapRefresh = true
                    mapMarkers.filter { it.title == "true" }.firstOrNull()?.let {
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(it.position))
                    }
                }
                binding.mapLayout.rvMapList.scrollToPosition(0)
                isCityChanged = false
                isMapMoved = false
            }
        }
    }

    /**
     * Makes the located city the checked city, with poiType 1, and drops any POI name. It then
     * reloads page 1 through loadHotelList directly, so neither the query-change flag nor
     * isCityChanged is touched.
     */
    fun locationSuccess(info: LocationInfo) {
        HotelCache.setCheckedCity(
            HotelCityEntity.CityEntity(
                info.cityId,
                info.cityName,
                info.longitude.toString(),
                info.latitude.toString(),
                1
            ).also { cityEntity = it }
        )
        updateCityDisplay()
        binding.tvToolbarArea.text = ""
        binding.ivToolbarArea.visibility = View.GONE
        HotelCache.clearCheckedPoiName()
        pageIndex = 1
        loadHotelList()
    }

    /**
     * Called when a map drag settles. The locate button is disabled and the loading layer shown
     * until results arrive. The reverse-geocode answer comes back on reverseAddressResult, which
     * responseData observes.
     */
    fun mapMoveFinish(latLng: LatLng) {
        binding.mapLayout.locationLayout.isEnabled = false
        binding.mapLayout.loadingLayout.visibility = View.VISIBLE
        isMapMoved = true
        viewModel.reverseAddress(latLng.longitude, latLng.latitude)
    }

    /**
     * Adopts the reverse-geocoded city around the map center and clears the POI. It reloads with
     * isCityChanged false so the camera keeps the position the user dragged to.
     */
    fun reverseSuccess(entity: ReverseAddressEntity.DataEntity) {
        HotelCache.setCheckedCity(
            HotelCityEntity.CityEntity(
                entity.cityId,
                entity.cityName,
                entity.longitude.toString(),
                entity.latitude.toString(),
                1
            ).also { cityEntity = it }
        )
        updateCityDisplay()
        binding.tvToolbarArea.text = ""
        binding.ivToolbarArea.visibility = View.GONE
        HotelCache.clearCheckedPoiName()
        resetAndReload(false)
    }

    /**
     * Negative and out-of-range positions are ignored. Passing true to focusMapItem swaps the
     * highlight without moving the camera, and the card strip is then scrolled to the same index.
     */
    fun slideMapListItem(position: Int) {
        if (position >= 0) {
            if (position >= mapListAdapter.itemCount) return
            focusMapItem(position, true)
            isMarkerSelected = true
            binding.mapLayout.rvMapList.scrollToPosition(position)
        }
    }

    /**
     * Clears every chip, then marks each chip whose filterId and typeId both match an entry of
     * filterList. The whole adapter is rebound afterwards because any chip may have changed.
     */
    fun updateQuickFilterUI() {
        if (quickFilterAdapter.items.isEmpty()) return
        quickFilterAdapter.items.forEach { it.isChoose = false }
        for (filter in filterList) {
            for (item in quickFilterAdapter.items) {
                if (item.filterId == filter.filterId && item.typeId == filter.typeId) {
                    item.isChoose = true
                }
            }
        }
        quickFilterAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 101 is the one used by both city-selection navigations in onClick. A blank
        // or unparsable city extra leaves every piece of state unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            val cityString = data?.getStringExtra("city")
            if (!cityString.isNullOrEmpty()) {
                val model = GsonUtils.fromJson3(cityString, HotelPoiHistoryEntity::class.java)
                if (model != null) {
                    isCityChanged = true
                    cityEntity = HotelCityEntity.CityEntity(model.cityId,model.cityName,model.cityLongitude,model.cityLatitude,model.poiType)
                    HotelCache.setCheckedCity(cityEntity!!)
                    updateCityDisplay()

                    // Type 1 clears the POI name, types 2 through 5 show and cache showName when
                    // present, and any other type leaves the toolbar area as it was.
                    when (model.poiType) {
                        1 -> {
                            binding.tvToolbarArea.text = ""
                            binding.ivToolbarArea.visibility = View.GONE
                            HotelCache.clearCheckedPoiName()
                        }
                        2 -> {
                            binding.tvToolbarArea.text = model.showName?:""
                            binding.ivToolbarArea.visibility = View.VISIBLE
                            model.showName?.let { HotelCache.setCheckedPoiName(it) }
                        }
                        3 -> {
                            binding.tvToolbarArea.text = model.showName?:""
                            binding.ivToolbarArea.visibility = View.VISIBLE
                            model.showName?.let { HotelCache.setCheckedPoiName(it) }
                        }
                        4 -> {
                            binding.tvToolbarArea.text = model.showName?:""
                            binding.ivToolbarArea.visibility = View.VISIBLE
                            model.showName?.let { HotelCache.setCheckedPoiName(it) }
                        }
                        5 -> {
                            binding.tvToolbarArea.text = model.showName?:""
                            binding.ivToolbarArea.visibility = View.VISIBLE
                            model.showName?.let { HotelCache.setCheckedPoiName(it) }
                        }
                    }

                    resetAndReload(true)
                }
            }
        }
    }

    /**
     * The map view has no lifecycle of its own, so pause, resume, state saving and destroy are
     * forwarded to it here. On destroy it is torn down before the activity.
     */
    override fun onPause() {
        super.onPause()
        binding.mapLayout.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapLayout.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapLayout.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        binding.mapLayout.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any branch runs.
        if(CommonUtils.isFastClick()) return
        when (v?.id) {
            R.id.sort_lay -> {
                showFilterPanel(1)
            }
            R.id.price_star_lay -> {
                showFilterPanel(2)
            }
            R.id.place_distance_lay -> {
                showFilterPanel(3)
            }
            R.id.screen_lay -> {
                showFilterPanel(4)
            }
            R.id.tv_location -> {
                val request = Navigator("lingyou://hotel/citySelection")
                request.extras.putBoolean("isCity",false)
                request.navigation(this,null,101,null)
            }
            // The non-null assertions rely on onCreate having written default dates into
            // HotelCache when the cached pair was missing or past.
            R.id.tv_in_date,R.id.tv_out_date -> {
                val dialog = HotelCalendarDialog(
                    this,
                    HotelCache.getCheckedInDate()!!,
                    HotelCache.getCheckedOutDate()!!,
                    HotelSearchDatePickListener(this)
                )
                dialog.show()
            }
            R.id.tv_toolbar_area -> {
                val request = Navigator("lingyou://hotel/citySelection")
                request.extras.putBoolean("isCity",true)
                request.extras.putString("poiName",HotelCache.getCheckedPoiName())
                request.navigation(this,null,101,null)
            }
            // Clearing the POI chip reloads with isCityChanged true, so in map mode the camera
            // jumps to the new first hotel.
            R.id.iv_toolbar_area -> {
                binding.tvToolbarArea.text = ""
                binding.ivToolbarArea.visibility = View.GONE
                HotelCache.clearCheckedPoiName()
                resetAndReload(true)
            }

            // The locate button is disabled and the loading layer shown while the location request
            // runs; the result comes through HotelLocationCallback kind 1.
            R.id.location_layout -> {
                isLocatingPending = false
                binding.mapLayout.locationLayout.isEnabled = false
                binding.mapLayout.loadingLayout.visibility = View.VISIBLE
                val callback = HotelLocationCallback(this, 1)
                LocationEngine.postCallback(this, callback)
            }

            R.id.tv_toolbar_map -> {
                if (isMapPage) return
                switchToMapMode()
            }

            // Undoes switchToMapMode: list mode, pull-to-refresh and chips back on, map hidden,
            // and page 1 reloaded with list page size and no position.
            R.id.tv_back_list -> {
                isMapPage = false
                binding.refreshLay.isEnabled = true
                binding.tvToolbarMap.visibility = View.VISIBLE
                binding.mapLayout.root.visibility = View.GONE
                binding.rvScreenLabel.visibility = View.VISIBLE
                pageIndex = 1
                loadHotelList()
            }
            R.id.tv_toolbar_collect -> {
                val request = Navigator("lingyou://mine/collect")
                request.extras.putString("needLogin","true")
                request.navigation(this)
            }
        }
    }

    /**
     * Moves the highlight to targetIndex. It does nothing unless markers and cards exist in equal
     * numbers, which fails whenever some hotel had no coordinates.
     */
    internal fun focusMapItem(targetIndex: Int, byAdapterScroll: Boolean) {
        if (mapMarkers.isEmpty() || mapListAdapter.items.isEmpty() || mapMarkers.size != mapListAdapter.items.size) return

        // The highlighted marker carries the title "true"
        val grayMarkers = mapMarkers.filter { it.title == "true" }
        // The index of the highlighted marker is read from its object field so that the card item
        // can be looked up to redraw it as a normal marker.
        val prevIndex: Int = grayMarkers.first().`object` as Int
        val prevItem = mapListAdapter.items[prevIndex]
        if (grayMarkers.isNotEmpty()) {
            grayMarkers.first().remove()
            mapMarkers.remove(grayMarkers.first())
        }
        addNormalMarker(prevIndex, prevItem)?.let { mapMarkers.add(it) }

        // With marker 0 highlighted and target 3, marker 0 is redrawn normal, the normal marker 3
        // is removed and a highlighted marker 3 is added. The camera follows only when
        // byAdapterScroll is false.
        val selectedMarkers = mapMarkers.filter { it.`object` == targetIndex }
        val currentItem = mapListAdapter.items[targetIndex]
        if (selectedMarkers.isNotEmpty()) {
            selectedMarkers.first().remove()
            mapMarkers.remove(selectedMarkers.first())
        }
        addHighlightMarker(targetIndex, currentItem)?.let { marker ->
            mapMarkers.add(marker)
            if (!byAdapterScroll) {
                aMap.moveCamera(CameraUpdateFactory.newLatLng(marker.position))
            }
        }

        // Set after any highlight change; handleMapData sets it too after a city change.
        needMapRefresh = true
    }

    /**
     * Builds a normal price marker from an inflated view, or returns null when the hotel or either
     * coordinate is missing. The layout is inflated against the map view only for its layout
     * parameters and is not attached to it.
     */
    private fun addNormalMarker(index: Int, item: HotelListEntity.HotelEntity): Marker? {
        val markerView = LayoutInflater.from(this).inflate(R.layout.hotel_map_price_anchor_white, binding.mapLayout.mapView, false)
        val tvPrice = markerView.findViewById<AppCompatTextView>(R.id.tv_price)
        // Prices keep at most one decimal, so 299.0 shows as 299 and 188.5 as 188.5. A null
        // lowRate gives an empty label.
        tvPrice.text = item.lowRate?.toDouble()?.let { DecimalFormat("0.#").format(it) } ?: ""
        val hotel = item.hotel
        if (hotel != null && hotel.latitude != null && hotel.longitude != null) {
            return aMap.addMarker(
                MarkerOptions()
                    .position(LatLng(hotel.latitude!!, hotel.longitude!!))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(markerView))
            ).apply {
                // The list index in object ties the marker to its card. The title string tells
                // normal ("false") from highlighted ("true"), and z-index 100 keeps normal markers
                // below the highlighted one.
                `object` = index
                title = "false"
                isClickable = true
                isInfoWindowEnable = false
                zIndex = 100f
            }
        }
        return null
    }

    /**
     * Same construction as addNormalMarker with the theme layout. Title "true" and z-index 200 let
     * focusMapItem and handleMapData find this marker and draw it on top.
     */
    private fun addHighlightMarker(index: Int, item: HotelListEntity.HotelEntity): Marker? {
        val markerView = LayoutInflater.from(this).inflate(R.layout.hotel_map_price_anchor_theme, binding.mapLayout.mapView, false)
        val tvPrice = markerView.findViewById<AppCompatTextView>(R.id.tv_price)
        tvPrice.text = item.lowRate?.toDouble()?.let { DecimalFormat("0.#").format(it) } ?: ""
        val hotel = item.hotel
        if (hotel != null && hotel.latitude != null && hotel.longitude != null) {
            return aMap.addMarker(
                MarkerOptions()
                    .position(LatLng(hotel.latitude!!, hotel.longitude!!))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(markerView))
            ).apply {
                `object` = index
                title = "true"
                isClickable = true
                isInfoWindowEnable = false
                zIndex = 200f
            }
        }
        return null
    }

    /**
     * Map mode turns off pull-to-refresh and hides the chip row and map button. It then reloads
     * page 1, which sends the checked city as position and asks for 30 hotels instead of 10.
     */
    private fun switchToMapMode() {
        isMapPage = true
        binding.refreshLay.isEnabled = false
        binding.tvToolbarMap.visibility = View.GONE
        binding.mapLayout.root.visibility = View.VISIBLE
        binding.mapLayout.loadingLayout.visibility = View.VISIBLE
        binding.rvScreenLabel.visibility = View.GONE
        pageIndex = 1
        loadHotelList()
    }

    fun loadHotelList() {
        // Star values from every cached star entry are flattened and de-duplicated, so entries
        // holding 3,4 and 4,5 send 3,4,5. An empty result is sent as null.
        val list = arrayListOf<Int>()
        if (HotelCache.getCheckedStar() != null) {
            HotelCache.getCheckedStar()!!.forEach { item ->
                if (!item.vals.isNullOrEmpty()) {
                    list.addAll(item.vals!!)
                }
            }
        }
        val stars = list.distinct()
        // The district filter, when set, goes first, followed by the screen filters. An empty
        // combined list is sent as null.
        val filterEntityList = arrayListOf<HotelScreenParams.FilterEntity>()
        if (filterEntity!=null) {
            filterEntityList.add(filterEntity!!)
        }
        filterEntityList.addAll(filterList)


        // The current position is filled only when the location cache has both coordinates;
        // otherwise an empty PositionEntity is still sent.
        val current = LocationCache.getLocationInfo(true)
        val poi = HotelScreenParams.PositionEntity()
        if (current!=null && current.longitude!=null && current.latitude!=null) {
            poi.cityId=current.cityId
            poi.cityName=current.cityName
            poi.longitude=current.longitude
            poi.latitude=current.latitude
            poi.coordinateType=current.coordinateType
        }

        // The checked city's coordinates are cached as strings, and each one is set only if it
        // parses as a double. The coordinate type is always marked GCJ-02.
        var chooseCity= HotelScreenParams.PositionEntity()
        val cityCache = HotelCache.getCheckedCity()
        if (cityCache!=null) {
            chooseCity= HotelScreenParams.PositionEntity()
            chooseCity.cityId=cityCache.cityId
            chooseCity.cityName=cityCache.cityName
            chooseCity.coordinateType="GCJ-02"
            if (cityCache.cityLongitude?.toDoubleOrNull() != null) {
                chooseCity.longitude=cityCache.cityLongitude?.toDouble()
            }
            if (cityCache.cityLatitude?.toDoubleOrNull() != null) {
                chooseCity.latitude=cityCache.cityLatitude?.toDouble()
            }
        }

        val model = HotelScreenParams(
            arrivalDate = HotelCache.getCheckedInDate()?.dateStr,
            departureDate = HotelCache.getCheckedOutDate()?.dateStr,
            cityId = HotelCache.getCheckedCity()?.cityId,
            cityName = HotelCache.getCheckedCity()?.cityName ,
            queryText = HotelCache.getCheckedPoiName(),
            queryType = HotelCache.getCheckedCity()?.poiType.toString(),
            sort = sortEntity?.key,
            lowRate = HotelCache.getCheckedPrice()?.low,
            highRate =  HotelCache.getCheckedPrice()?.high,
            stars =  if (stars.isEmpty()) null else stars,
            position =  if (isMapPage) chooseCity else null,
            currentPosition =  poi,
            filters =  if (filterEntityList.isEmpty()) null else filterEntityList,
            pageIndex = pageIndex,
            pageSize = if (isMapPage) 30 else 10,
        )

        // Error and empty views are hidden before every request. The page-1 skeleton appears
        // unless skipLoading asked to skip it just this once.
        binding.errorLayout.root.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.GONE


        if (pageIndex == 1 && !skipLoading) {
            binding.listSkeleton.root.visibility = View.VISIBLE
        } else {
            skipLoading = false
        }
        viewModel.searchHotelList(model)


    }

    /**
     * One result goes to the list or the map by mode: pageIndex 1 replaces the list and toggles the
     * empty view, later pages append, and the load-more state, the pending refresh and the map's
     * locate button are reset (HotelListSuccessHandler). A failure shows the empty or error view
     * only on page 1, and on later pages ends load-more (HotelListFailHandler).
     */
    private fun responseData() {
        // Handler classes receive the activity so they can update its adapters, views and paging
        // state when results arrive.
        viewModel.hotelListResult.observe(this, Observer(HotelListSuccessHandler(this)))
        viewModel.quickFilterResult.observe(this) { list: List<HotelScreenEntity.DataEntity> ->
            QuickFilterSuccessHandler(this).invoke(list)
            updateQuickFilterUI()
        }
        viewModel.recommendHotelListResult.observe(this, Observer(QuickFilterFailHandler(this)))
        // A collect result rebinds the whole hotel list, whatever the payload.
        viewModel.collectResult.observe(this) { _: Any? ->
            adapter.notifyDataSetChanged()
        }
        viewModel.listErrorResult.observe(this, Observer(HotelListFailHandler(this)))
        viewModel.reverseAddressResult.observe(this, Observer(ReverseAddressHandler(this)))
        viewModel.sortListFailure.observe(this, Observer(MapLoadFailHandler(this)))
    }

    /**
     * Entry point for condition changes. isCityChanged is recorded only in map mode, because only
     * handleMapData reads it. The query-change flag is set only when an OrderStateListener service
     * loads.
     */
    fun resetAndReload(isCityChanged: Boolean = false) {
        if (isMapPage) this.isCityChanged = isCityChanged
        val ol = StringHelper.loadService(OrderStateListener::class.java,"load(...)")
        if (ol != null) {
            ObjectRegistry.registry.put("query_condition_change", true)
        }
        pageIndex = 1
        loadHotelList()
    }

    /**
     * Two transactions run in order. The first hides every existing panel and restores its closed
     * look; the second adds or shows the requested panel and applies its open look, which replaces
     * the closed look just set.
     */
    private fun showFilterPanel(type: Int) {
        val transaction: FragmentTransaction = screenFragmentManager.beginTransaction()

        if (sortFragment != null) {
            if (sortFragment!!.isAdded) transaction.hide(sortFragment!!)
            sortUINormal()
        }
        if (priceStarFragment != null) {
            if (priceStarFragment!!.isAdded) transaction.hide(priceStarFragment!!)
            priceStarUINormal()
        }
        if (districtFragment != null) {
            if (districtFragment!!.isAdded) transaction.hide(districtFragment!!)
            districtUINormal()
        }
        if (screenFragment != null) {
            if (screenFragment!!.isAdded) transaction.hide(screenFragment!!)
            screenUINormal()
        }
        transaction.commit()
        binding.refreshLay.isEnabled = true
        // Each panel fragment is created and added to the filter frame only the first time, with
        // its listener attached. Later calls just show it.
        val transaction1: FragmentTransaction = screenFragmentManager.beginTransaction()
        when (type) {
            1 -> {
                if (sortFragment == null) {
                    sortFragment = HotelSortFragment()
                    sortFragment!!.sortListener = sortListener
                    transaction1.add(R.id.filter_frame_layout, sortFragment!!)
                } else {
                    transaction1.show(sortFragment!!)
                }
                sortUISelected()
            }
            2 -> {
                if (priceStarFragment == null) {
                    priceStarFragment = HotelPriceStarFragment()
                    priceStarFragment!!.invokeListener = priceStarListener
                    transaction1.add(R.id.filter_frame_layout, priceStarFragment!!)
                } else {
                    transaction1.show(priceStarFragment!!)
                }
                priceStarUISelected()
            }
            3 -> {
                if (districtFragment == null) {
                    districtFragment = HotelDistrictFragment()
                    districtFragment!!.selectListener = districtListener
                    transaction1.add(R.id.filter_frame_layout, districtFragment!!)
                } else {
                    transaction1.show(districtFragment!!)
                }
                districtUISelected()
            }
            // A new screen panel receives filterList as JSON in its arguments; an existing one is
            // synced through applySelection before it is shown, so it matches chip changes made
            // while hidden.
            4 -> {
                if (screenFragment == null) {
                    screenFragment = HotelScreenFragment()
                    val bundle = Bundle()
                    bundle.putString("filterList", GsonUtils.toJson2(filterList))
                    screenFragment!!.setArguments(bundle)
                    screenFragment!!.filterCallback = screenListener
                    transaction1.add(R.id.filter_frame_layout, screenFragment!!)
                } else {
                    screenFragment!!.applySelection(filterList)
                    transaction1.show(screenFragment!!)

                }
                screenUISelected()
            }
        }
        transaction1.commit()
        // Pull-to-refresh stays off while a panel is open; goneSpecificFragment turns it back on
        // when the panel closes.
        binding.refreshLay.isEnabled = false
    }
}
