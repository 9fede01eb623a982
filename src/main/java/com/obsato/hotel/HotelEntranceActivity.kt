/*
 * Drives the hotel search entry screen: it restores the saved check-in and check-out dates, price
 * and star filter, city and POI from HotelCache, shows them in the query panel, and asks the view
 * model for recommended hotels near the current or default location. Results arrive through
 * LiveData and fill a two-column staggered list and a non-interactive AMap preview, whose camera
 * is fitted to the price markers or moved to the user's position when nothing comes back. Location
 * is requested at start-up depending on device brand, a first-open flag in MMKV and granted
 * permissions, and again on resume after a manual locate tap. Panel taps open the city or POI
 * picker, the date and price-star dialogs, or the hotel list in list or map mode, and the MapView
 * lifecycle is forwarded from the activity's own callbacks.
 */
package com.obsato.hotel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.icu.text.DecimalFormat
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import app.hotel.storage.HotelCache
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.obsato.base.BaseActivity
import com.obsato.home.fragment.ToolbarScrollListener
import com.obsato.hotel.adapter.RecommendHotelAdapter
import com.obsato.hotel.databinding.ActivityHotelEntranceBinding
import com.obsato.hotel.databinding.HotelEntryQueryLayoutBinding
import com.obsato.hotel.databinding.HotelEntranceListSkeletonBinding
import com.obsato.hotel.databinding.HotelEmptyDataLayoutBinding
import com.obsato.hotel.dialog.HotelCalendarDialog
import com.obsato.hotel.dialog.HotelStarPriceDialog
import com.obsato.hotel.entity.DateEntity
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.obsato.hotel.entity.HotelPriceStarEntity
import com.obsato.hotel.entity.RecommendHotelEntity
import com.obsato.hotel.utils.DateUtils
import com.obsato.hotel.vm.HotelViewModel
import com.obsato.location.LocationCache
import com.obsato.location.LocationEngine
import com.obsato.location.LocationInfo
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import R.PermissionRequest
import app.registry.ObjectRegistry
import app.listener2.OrderStateListener
import java.util.ServiceLoader

/**
 * Handles every query-panel tap itself through View.OnClickListener, and keeps the current query
 * state in fields that are internal, so other classes in the module can read and change them.
 */
class HotelEntranceActivity : BaseActivity(), View.OnClickListener {

    // ==================== ViewBinding ====================
    internal val binding: ActivityHotelEntranceBinding by lazy {
        // Inflated lazily on first access, so the MapView already exists when onCreate forwards
        // its saved state, even before setContentView runs.
        ActivityHotelEntranceBinding.inflate(layoutInflater)
    }

    // ==================== ViewModel 懒加载 ====================
    private val viewModel by viewModels<HotelViewModel>()

    // ==================== 适配器 ====================
    private lateinit var helper: QuickAdapterHelper
    /**
     * Assigned in onCreate before any view model result can be observed; the observer and the item
     * click handler both use it.
     */
    internal lateinit var recommendAdapter: RecommendHotelAdapter

    // ==================== 地图相关 ====================
    private lateinit var aMap: AMap

    // ==================== 位置信息 ====================
    internal var locationInfo: LocationInfo? = null// 定位信息

    // ==================== 查询条件 ====================
    internal var cityEntity: HotelCityEntity.CityEntity? = null// 当前选中城市
    /**
     * Lateinit: refreshDates assigns both dates in onCreate, and the date dialog reads them, so a
     * date tap is only valid after refreshDates has run.
     */
    private lateinit var checkInDate: DateEntity
    private lateinit var checkOutDate: DateEntity
    /**
     * Null means no price filter; setPriceStarView sets it together with starList, and the delete
     * button clears both to null.
     */
    internal var priceEntity: HotelPriceStarEntity.PriceEntity? = null
    /**
     * Null or empty means no star filter; the names are joined for display in setPriceStarView.
     */
    internal var starList: MutableList<HotelPriceStarEntity.StarEntity>? = null

    // 标记是否已触发过定位
    internal var locateRequested = false

    // 地图覆盖物
    private val markers = mutableListOf<Marker>()

    /**
     * Equals View.VISIBLE, which is 0. INITIAL_VALUE == View.VISIBLE is therefore always true, and
     * passing it to setMapViewsVisible shows the guide views (first open only).
     */
    companion object {
        /** 初始标识 */
        const val INITIAL_VALUE = 0
    }

    /**
     * Order matters here: the map, list and observers are set up first, and only then does the
     * location branch call updateCityView(false, true), which loads hotels whose results need aMap
     * and recommendAdapter to be ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate
        binding.mapView.onCreate(savedInstanceState)
        // Draws under the system bars; the insets listener below pads the root view back by the
        // bar sizes, so content is not hidden behind them.
        enableEdgeToEdge()

        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // 引导遮罩点击
        // The tap hides the guide and asks for the location it points at.
        binding.guideCover.setOnClickListener {
            setMapViewsVisible(false)
            // The 0 is passed through unchanged to HotelEntranceClickListener; what it selects is
            // decided there.
            HotelEntranceClickListener(this, 0).onClick(it)
        }

        // ==================== 状态栏设置 ====================
        // 设置返回键
        binding.toolbar.apply {
            title = ""
            // Installs the toolbar as the action bar and clears its title, so only the white back
            // icon and the separate title view remain.
            setSupportActionBar(this)
            elevation = 0f
            setNavigationIcon(com.obsato.widget.R.drawable.icon_back_white)
            // 隐藏 ToolbarTitle
            binding.toolbarTitle.visibility = View.GONE
            setNavigationOnClickListener { finish() }
        }

        // ==================== 查询条件 ====================
        refreshDates()

        // ==================== 点击事件 ====================
        binding.hotelQueryLayout.apply {
            // 城市
            cityView.setOnClickListener(this@HotelEntranceActivity)
            // 定位
            ivLocation.setOnClickListener(this@HotelEntranceActivity)
            // POI删除
            ivArea.setOnClickListener(this@HotelEntranceActivity)
            // POI
            areaView.setOnClickListener(this@HotelEntranceActivity)
            // 日期
            dateView.setOnClickListener(this@HotelEntranceActivity)
            // 价格星级
            priceStarView.setOnClickListener(this@HotelEntranceActivity)
            // 价格星级删除
            ivPriceStar.setOnClickListener(this@HotelEntranceActivity)
            // 查询
            btnQuery.setOnClickListener(this@HotelEntranceActivity)
        }
        // 进入地图模式
        binding.mapCover.setOnClickListener(this@HotelEntranceActivity)

        // ==================== 地图 ====================
        aMap = binding.mapView.map
        // Every gesture and control is switched off, so the map works as a static preview; tapping
        // mapCover opens the hotel list in map mode instead.
        aMap.uiSettings.apply {
            // 隐藏定位按钮
            isMyLocationButtonEnabled = false
            // 隐藏放大缩小按钮控件
            isZoomControlsEnabled = false
            //设置logo位置
            logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT
            // 是否允许通过旋转手势旋转地图
            isRotateGesturesEnabled = false
            //是否允许倾斜手势
            isTiltGesturesEnabled = false
            //设置以地图中心缩放
            isGestureScaleByMapCenter = true
            //是否允许缩放手势
            isZoomGesturesEnabled = false
            //是否允许滑动手势
            isScrollGesturesEnabled = false
        }
        val myLocationStyle = MyLocationStyle()
        // LOCATION_TYPE_LOCATE locates once and centres the map on the result, using the same
        // point icon that addMarkers and goToLocation draw.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)//定位一次，且将视角移动到地图中心点
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_hotel_location_point))
        myLocationStyle.anchor(0.5f, 0.5f)
        myLocationStyle.showMyLocation(true)
        aMap.myLocationStyle = myLocationStyle
        // Starts the map's own one-shot location; this is separate from LocationEngine, which
        // fills locationInfo for the query.
        aMap.isMyLocationEnabled = true// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false

        // ==================== 推荐酒店列表 ====================
        binding.rvRecommend.apply {
            // Two staggered columns; the item animator is removed so that submitting a new list
            // does not animate the items.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            itemAnimator = null
        }
        recommendAdapter = RecommendHotelAdapter()
        // 加载更多Adapter
        val loadMoreAdapter = CustomLoadMoreAdapter().apply {
            isAutoLoadMore = true
            // With auto load more on, the trailing adapter triggers loading when 2 items remain
            // before the end; the observer below sets NotLoading(true), which marks the end, so
            // only one page is shown.
            preloadSize = 2
        }
        // 使用Helper封装ConcatAdapter
        helper = QuickAdapterHelper.Builder(recommendAdapter).setTrailingLoadStateAdapter(loadMoreAdapter)
            .setConfig(ConcatAdapter.Config.DEFAULT).build()
        // The helper wraps the hotel adapter and the load-state footer in one ConcatAdapter; the
        // list must use helper.adapter, not recommendAdapter, for the footer to show.
        binding.rvRecommend.adapter = helper.adapter
        // 列表item点击
        recommendAdapter.setOnItemClickListener { adapter, _, position ->
            val hotel = adapter.getItem(position) ?: return@setOnItemClickListener
            // The detail screen reads only the hotelId.
            TheRouter.build("lingyou://hotel/detail")
                .withString("hotelId", hotel.outId)
                .navigation(this)
        }
        // 推荐酒店数据
        viewModel.cancelCollectResult.observe(this@HotelEntranceActivity) { dataEntity ->
            if (!dataEntity.records.isNullOrEmpty()) {
                // A non-empty result replaces the list and redraws the map markers; an empty or
                // null result clears the list, shows the empty view and centres the map on the
                // user instead.
                recommendAdapter.submitList(dataEntity.records)
                // addMarkers
                addMarkers(dataEntity.records)
                // 隐藏空数据 View
                binding.emptyDataLayout.root.visibility = View.GONE
            } else {
                // 空数据
                recommendAdapter.submitList(mutableListOf())
                // 显示空数据 View
                binding.emptyDataLayout.root.visibility = View.VISIBLE
                // goToLocation
                goToLocation()
            }
            // 完成加载
            helper.trailingLoadState = LoadState.NotLoading(true)
            // 隐藏骨架屏
            binding.skeletonLayout.root.visibility = View.GONE
        }
        // 错误处理
        viewModel.collectResult.observe(this@HotelEntranceActivity) {
            // 错误回调
            showToast(it.message)
            // 隐藏骨架屏
            binding.skeletonLayout.root.visibility = View.GONE
        }
        // NestedScrollView 滚动监听
        binding.scrollView.setOnScrollChangeListener(ToolbarScrollListener(this, 1))

        // ==================== 定位 ====================
        // 检测 vivo oppo 手机
        val lcBrand = (Build.BRAND ?: "").lowercase()
        // Each Build field is null-guarded and lowercased, so all the checks below compare
        // lowercase text.
        val lcManufacturer = (Build.MANUFACTURER ?: "").lowercase()
        val lcModel = (Build.MODEL ?: "").lowercase()
        val lcDevice = (Build.DEVICE ?: "").lowercase()
        val lcProduct = (Build.PRODUCT ?: "").lowercase()
        // For example a MODEL of "V2047" lowercases to "v2047", which starts with "v2", so the
        // device counts as vivo even if BRAND says otherwise.
        val inVivo = lcBrand.contains("vivo") || lcManufacturer.contains("vivo") ||
                listOf("vivo", "pd", "v2", "iqoo").any {
                    lcModel.startsWith(it) || lcDevice.startsWith(it) || lcProduct.startsWith(it)
                }
        // The oppo group matches brand or manufacturer exactly, or a model prefix; for example
        // BRAND "realme" or MODEL "RMX3085" both set inOpo.
        val inOpo = lcBrand == "oppo" || lcBrand == "realme" ||
                lcBrand == "oneplus" || lcManufacturer == "oppo" ||
                lcModel.startsWith("cph") || lcModel.startsWith("rmx") ||
                lcModel.startsWith("le") || lcModel.startsWith("oneplus")
        // Other brands: on first open, location is requested straight away without checking
        // permission here; later opens request it only when permission is already granted.
        if (!inVivo && !inOpo) {
            // 首次打开直接请求定位
            if (MMKV.mmkvWithID("hotel")
                    .decodeBool("first_open_hotel_home", true)
            ) {
                // mmkv设置为false
                MMKV.mmkvWithID("hotel")
                    .encode("first_open_hotel_home", false)
                // 发起获取定位信息
                requestLocation(false)
                // 查询条件View set
                updateCityView(false, true)
                // The early return skips the vivo and oppo branch below; updateCityView(false,
                // true) has already loaded the hotel list.
                return
            }
            // 检查权限（已授权则开始定位）
            if (PermissionRequest.isGranted(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            ) {
                // 发起获取定位信息
                requestLocation(false)
            }
            // 查询条件View set
            updateCityView(false, true)
            // Same early return: both paths of this branch call updateCityView(false, true)
            // exactly once.
            return
        }
        // vivo oppo：检查权限（已授权则开始定位）
        if (PermissionRequest.isGranted(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        ) {
            // 发起获取定位信息
            requestLocation(false)
        } else if (MMKV.mmkvWithID("hotel")
                .decodeBool("first_open_hotel_home", true)
        ) {
            // mmkv设置为false
            MMKV.mmkvWithID("hotel")
                .encode("first_open_hotel_home", false)
            // 第一次进入显示定位引导
            setMapViewsVisible(INITIAL_VALUE == View.VISIBLE.also { it.toInt() })
        }

        // ==================== 查询条件View set ====================
        updateCityView(false, true)
    }

    /*
     * 添加酒店价格标记及定位标记
     */
    private fun addMarkers(records: List<RecommendHotelEntity.HotelInfo>?) {
        // The list is reset before the empty check, so a later camera fit never includes markers
        // from an earlier result.
        markers.clear()
        if (records.isNullOrEmpty()) return
        // aMap.clear(false) removes the previous overlays; the false argument is passed to the map
        // SDK as it stands.
        aMap.clear(false)
        // 先添加酒店标记
        for (hotel in records) {
            // 加载 View
            val popLayout = LayoutInflater.from(this).inflate(
                R.layout.hotel_entry_price_anchor,
                binding.mapView,
                false
            )
            val tvPrice = popLayout.findViewById<AppCompatTextView>(R.id.tv_price)
            // 无最低价不添加标记
            if (hotel.minPrice == null) continue
            // The price label drops a zero fraction and keeps at most one decimal digit: 199.0
            // shows "199", 188.26 shows "188.3".
            tvPrice.text = hotel.minPrice?.let { DecimalFormat("0.#").format(it.toDouble()) } ?: ""
            // Hotels without a minimum price or without coordinates get no marker, so markers may
            // hold fewer entries than records.
            if (hotel.latitude == null || hotel.longitude == null) continue
            val lat = hotel.latitude!!
            val lng = hotel.longitude!!
            // The inflated layout becomes the marker icon, so the price text must be set before
            // fromView turns it into a bitmap.
            val marker = aMap.addMarker(
                MarkerOptions()
                    .position(LatLng(lat, lng))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(popLayout))
            )
            // 禁止点击
            marker.isClickable = false
            // 禁止 showInfoWindow 只显示 icon title snippet
            marker.isInfoWindowEnable = false

            // Only markers added here go into the list that the camera fit below reads.
            markers.add(marker)
        }
        // 再添加位置
        if ((cityEntity?.cityName == locationInfo?.cityName || markers.isEmpty())
            && locationInfo?.latitude != null && locationInfo?.longitude != null
        ) {
            // 当地址是当前定位的城市才添加定位的图标
            // 添加标记
            val locationMarker = aMap.addMarker(
                MarkerOptions()
                    .position(LatLng(locationInfo?.latitude!!, locationInfo?.longitude!!))
                    .anchor(0.5f, 0.5f)
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.icon_hotel_location_point)
                    )
            )
            // 禁止点击
            locationMarker.isClickable = false
            // 禁止 showInfoWindow 只显示 icon title snippet
            locationMarker.isInfoWindowEnable = false

            // The location point is added when the selected city has the same name as the located
            // city, or when no hotel got a marker; in both cases it needs known coordinates.
            markers.add(locationMarker)
        }
        // moveCamera
        if (markers.isNotEmpty()) {
            // 调整视角以包含所有标记
            val latLngBounds = LatLngBounds.builder()
            // The bounds grow to cover each marker position; one marker gives bounds that shrink
            // to a single point.
            markers.forEach {
                latLngBounds.include(it.position)
            }
            aMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    latLngBounds.build(),
                    100/*边界留空距离，单位：像素*/
                )
            )
        }
    }

    /*
     * 只显示 location icon，视角移动到当前位置
     */
    private fun goToLocation() {
        // With no location fix there is nothing to centre on, so the camera keeps its current
        // view.
        if (locationInfo == null) return
        // moveCamera
        aMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(locationInfo?.latitude ?: 0.0, locationInfo?.longitude ?: 0.0),
                14f/*地图级别*/
            )
        )
        // 添加定位标记
        val latitude = locationInfo?.latitude!!
        // These reads repeat the coordinates used for the camera move above, this time to place
        // the location point at the same spot at zoom 14.
        val longitude = locationInfo?.longitude!!
        // The map is not cleared first, so any overlays already drawn stay on screen alongside
        // this point.
        val marker = aMap.addMarker(
            MarkerOptions()
                .position(LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_hotel_location_point)
                )
        )
        // 禁止点击
        marker.isClickable = false
        // 禁止 showInfoWindow
        marker.isInfoWindowEnable = false
    }

    // ==================== 查询条件相关方法 ====================
    /**
     * 刷新日期
     */
    private fun refreshDates() {
        // Dates come from HotelCache, so a choice made on another screen shows here too.
        val checkedInDate = HotelCache.getCheckedInDate()
        val checkedOutDate = HotelCache.getCheckedOutDate()

        // Falls back to today and tomorrow when either date is missing or has no text, or when the
        // check-in day is already past; the check-out date is not compared with today.
        if (checkedInDate == null || checkedOutDate == null
            || checkedInDate.dateStr.isNullOrEmpty() || checkedOutDate.dateStr.isNullOrEmpty()
            || checkedInDate.isBeforeToday()
        ) {
            // 默认日期：今天和明天
            checkInDate = DateUtils.today()
            checkOutDate = DateUtils.tomorrow()
        } else {
            checkInDate = checkedInDate
            checkOutDate = checkedOutDate
        }

        // 更新日期显示
        showDates(checkInDate, checkOutDate)

        // 刷新价格星级显示
        val checkedPrice = HotelCache.getCheckedPrice()
        val checkedStar = HotelCache.getCheckedStar()
        // Reapplies the cached price and star filter, which also sets priceEntity and starList
        // through setPriceStarView.
        setPriceStarView(checkedPrice, checkedStar)
    }

    /**
     * 加载推荐酒店
     */
    private fun loadRecommendHotels() {
        // Coordinates are sent as strings; without a location fix, fixed coordinates are used
        // together with the fallback city name below.
        val lat: String
        val lng: String
        if (locationInfo != null) {
            lat = locationInfo?.latitude.toString()
            lng = locationInfo?.longitude.toString()
        } else {
            lat = "39.909187"
            lng = "116.397455"
        }
        // With no selected city the name falls back to "北京市", matching the default city built in
        // updateCityView.
        val cityName = cityEntity?.cityName ?: "北京市"
        viewModel.getRecommendHotelList(cityName, lat, lng)
    }

    /**
     * 请求定位（包含城市信息）
     *
     * @param isLocationMap 是否为地图定位地址
     */
    internal fun requestLocation(isLocationMap: Boolean) {
        // 获取当前位置
        LocationEngine.postCallback(this, HotelEntranceLocationCallback(this, isLocationMap))
    }

    /*
     * 设置定位引导 View 显示隐藏
     *
     * @param isVisible 是否显示
     */
    private fun setMapViewsVisible(isVisible: Boolean) {
        // All five guide views are shown or hidden together, so the guide can never be left half
        // visible.
        binding.guideCover.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.guideLocation.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.ivGuideLine.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.ivGuideHint.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvGuideHint.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // ==================== Activity 结果回调 ====================
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 城市选择页回调
        if (requestCode == 101 && Activity.RESULT_OK == resultCode) {
            // Result of the city or POI picker opened with request code 101 from city_view or
            // area_view; the picker returns a JSON string under "city".
            val cityStr = data?.getStringExtra("city")
            if (!cityStr.isNullOrEmpty()) {
                // If the JSON can't be parsed into an entity, the method returns without changing
                // the city or reloading the list.
                val poiHistoryEntity =
                    GsonUtils.fromJson3(cityStr, HotelPoiHistoryEntity::class.java) ?: return
                // 更新城市信息
                cityEntity = HotelCityEntity.CityEntity(
                    poiHistoryEntity.cityId, poiHistoryEntity.cityName,
                    poiHistoryEntity.cityLongitude, poiHistoryEntity.cityLatitude,
                    poiHistoryEntity.poiType
                )
                // The chosen city is cached right away, so updateCityView on a later resume reads
                // it back instead of the located city.
                HotelCache.setCheckedCity(cityEntity!!)
                // 显示城市名
                binding.hotelQueryLayout.tvCity.text = poiHistoryEntity.cityName
                // poiType decides the area field: 1 clears the POI, 2 to 5 show and cache
                // showName, and 5 also opens the hotel list; any other type leaves the area text
                // as it was.
                when (poiHistoryEntity.poiType) {
                    1 -> {
                        // 显示值清空
                        binding.hotelQueryLayout.tvArea.text = ""
                        binding.hotelQueryLayout.ivArea.visibility = View.GONE
                        // 清除已选 POI 缓存
                        HotelCache.clearCheckedPoiName()
                    }

                    2 -> {
                        binding.hotelQueryLayout.tvArea.text = poiHistoryEntity.showName ?: ""
                        binding.hotelQueryLayout.ivArea.visibility = View.VISIBLE
                        poiHistoryEntity.showName?.let { HotelCache.setCheckedPoiName(it) }
                    }

                    3, 4 -> {
                        binding.hotelQueryLayout.tvArea.text = poiHistoryEntity.showName ?: ""
                        binding.hotelQueryLayout.ivArea.visibility = View.VISIBLE
                        poiHistoryEntity.showName?.let { HotelCache.setCheckedPoiName(it) }
                    }

                    // Type 5 goes straight on to the hotel list with request code 2 after caching
                    // the POI, and the recommended list below is still reloaded.
                    5 -> {
                        binding.hotelQueryLayout.tvArea.text = poiHistoryEntity.showName ?: ""
                        binding.hotelQueryLayout.ivArea.visibility = View.VISIBLE
                        poiHistoryEntity.showName?.let { HotelCache.setCheckedPoiName(it) }
                        // 跳转酒店列表
                        TheRouter.build("lingyou://hotel/list")
                            .navigation(this, 2)
                    }
                }

                // 重新请求推荐列表
                loadRecommendHotels()
            }
        }
    }

    // 点击事件
    override fun onClick(view: View?) {
        // Taps that come too soon after the previous one are dropped for all buttons on the panel.
        if (CommonUtils.isFastClick()) return
        when (view?.id) {
            // ==================== 城市 ====================
            R.id.city_view -> {
                // 跳转城市选择页
                TheRouter.build("lingyou://hotel/citySelection")
                    .withBoolean("isCity", false)
                    .navigation(this, null, 101, null)
                // City and POI both open the same picker with request code 101; the isCity flag
                // selects the mode, and the answer is handled in onActivityResult.
                return
            }

            // ==================== 定位 ====================
            R.id.iv_location -> {
                // 显示定位中
                binding.hotelQueryLayout.ivLocation.visibility = View.GONE
                // The locate icon is swapped for a loading view and the city text is cleared;
                // updateCityView later sets both back.
                binding.hotelQueryLayout.locationLoading.visibility = View.VISIBLE
                // 清空位置文本
                binding.hotelQueryLayout.tvCity.text = ""
                // 标记已手动请求定位
                locateRequested = true
                // locateRequested stays true, so onResume, which runs when returning from a
                // permission screen, requests location again while permission is granted.
                requestLocation(true)
                return
            }

            // ==================== POI ====================
            R.id.area_view -> {
                // 跳转城市选择页面
                TheRouter.build("lingyou://hotel/citySelection")
                    .withBoolean("isCity", true)
                    .withString("poiName", HotelCache.getCheckedPoiName())
                    .navigation(this, null, 101, null)
                // The current POI name is passed along, so the picker can show what is already
                // chosen.
                return
            }

            R.id.iv_area -> {
                // 删除按钮
                binding.hotelQueryLayout.tvArea.text = ""
                binding.hotelQueryLayout.ivArea.visibility = View.GONE
                // 清除已选 POI 缓存
                HotelCache.clearCheckedPoiName()
                // Only the POI is cleared; the city and the hotel list stay as they are until the
                // next load.
                return
            }

            // ==================== 日期 ====================
            R.id.date_view -> {
                // 显示日历弹窗
                HotelCalendarDialog(this, checkInDate, checkOutDate) { checkIn, checkOut ->
                    showDates(checkIn, checkOut)
                }.show()
                // The dialog gets the current dates; its callback runs showDates, which updates
                // the fields and writes the new dates to HotelCache.
                return
            }

            // ==================== 价格星级 ====================
            R.id.price_star_view -> {
                // 显示价格星级弹窗
                HotelStarPriceDialog(this, priceEntity, starList, HotelEntranceHolder(this)).show()
                // The dialog starts from the current price and star filter;
                // HotelEntranceHolder(this) is handed in together with the activity.
                return
            }

            // ==================== 价格星级删除 ====================
            R.id.iv_price_star -> {
                // 删除按钮
                priceEntity = null
                // The filter is cleared in memory, on screen and in HotelCache, so refreshDates on
                // a later resume does not bring it back.
                starList = null
                binding.hotelQueryLayout.tvPriceStar.text = ""
                binding.hotelQueryLayout.ivPriceStar.visibility = View.GONE
                HotelCache.clearCheckedPrice()
                HotelCache.clearCheckedStar()
                return
            }

            // ==================== 查询 ====================
            R.id.btn_query -> {
                // 跳转酒店列表（列表模式）
                TheRouter.build("lingyou://hotel/list")
                    .withBoolean("isMap", false)
                    .navigation(this, 2)
                // List mode and map mode open the same hotel list route with request code 2; only
                // the isMap flag differs.
                return
            }

            // ==================== 进入地图模式 ====================
            R.id.map_cover -> {
                // 跳转酒店列表（地图模式）
                TheRouter.build("lingyou://hotel/list")
                    .withBoolean("isMap", true)
                    .navigation(this, 2)
                return
            }
        }
    }

    // ==================== Activity 生命周期 ====================
    override fun onPause() {
        // MapView needs the activity's lifecycle calls passed on by hand; each override here
        // forwards one.
        super.onPause()
        // 在当前方法中调用地图的onPause()方法
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 在当前方法中调用地图的onResume()方法
        binding.mapView.onResume()
        // 查询条件是否改变了
        val loader = ServiceLoader.load(OrderStateListener::class.java)
        // The query-change flag is read only when ServiceLoader finds an OrderStateListener
        // implementation; otherwise isChangeSearch is false and nothing is reloaded here.
        val isChangeSearch = loader.firstOrNull()?.let {
            ObjectRegistry.registry["query_condition_change"] as? Boolean ?: false
        } ?: false
        // When another screen changed the query, the city, POI, dates and filter are reread from
        // the cache and the list is reloaded once.
        if (isChangeSearch) {
            // 查询条件 set
            updateCityView(false, true)
            // refreshCheckInDate
            refreshDates()
            // 重置为 false
            if (ServiceLoader.load(OrderStateListener::class.java).firstOrNull() != null) {
                // The flag is reset after use, so the next resume does not reload the list again
                // for the same change.
                ObjectRegistry.registry["query_condition_change"] = false
            }
        }
        // 手动请求定位（用户点击定位按钮后返回）
        if (locateRequested && PermissionRequest.isGranted(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        ) {
            // 手动定位
            requestLocation(true)
        } else {
            // 重置标志位
            locateRequested = false
            // 更新城市视图（不刷新酒店列表）
            updateCityView(false, false)
        }
        // 是否开启个性化推荐
        if (MMKV.mmkvWithID("default_id")
                .decodeBool("individuality_open", true)
        ) {
            // The individuality_open flag in the default MMKV store defaults to true, which gives
            // the recommended title; false switches to the hot hotels title.
            binding.tvRecommendTitle.text = getString(R.string.hotel_recommend_hotel)
        } else {
            binding.tvRecommendTitle.text = getString(R.string.hotel_hot_hotel)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 在activity执行onSaveInstanceState时执行MapView.onSaveInstanceState (outState)，保存地图当前的状态
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * The map is destroyed before super.onDestroy, so the MapView is released while the activity
     * is still valid.
     */
    override fun onDestroy() {
        // 在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * 查询条件 set
     */
    internal fun updateCityView(isLocationMap: Boolean, isRefreshList: Boolean) {
        // isLocationMap true builds the city from the newest location fix, caches it and drops the
        // cached POI; false rebuilds the city from the caches as described below.
        if (isLocationMap) {
            // The poiType is 1 here, the same value for which onActivityResult clears the POI.
            cityEntity = HotelCityEntity.CityEntity(
                locationInfo?.cityId, locationInfo?.cityName,
                locationInfo?.longitude.toString(), locationInfo?.latitude.toString(),
                1
            )
            // 缓存城市信息
            HotelCache.setCheckedCity(cityEntity!!)
            // 清除已选 POI 缓存
            HotelCache.clearCheckedPoiName()
        } else {
            // 读取缓存的定位信息
            locationInfo = LocationCache.getLocationInfo(true)
            // A cached city always wins. Without one, the located city is used and cached, so the
            // list searches the city shown. With no location at all, the fixed default city is
            // used and cached, so later opens keep it even after location succeeds.
            cityEntity = if (null == HotelCache.getCheckedCity()) {
                // A location fix is only consulted when no city is cached yet.
                if (null == locationInfo) {// 定位失败/没定位就显示 北京
                    val defaultCity = HotelCityEntity.CityEntity(
                        "0101", "北京市",
                        "116.397455", "39.909187", null, true
                    )
                    HotelCache.setCheckedCity(defaultCity)
                    defaultCity
                } else {
                    val locatedCity = HotelCityEntity.CityEntity(
                        locationInfo!!.cityId, locationInfo?.cityName,
                        locationInfo?.longitude.toString(), locationInfo?.latitude.toString(),
                        1
                    )
                    HotelCache.setCheckedCity(locatedCity)
                    locatedCity
                }
            } else {
                // A cached city is used as it is, even when the location fix names a different
                // city.
                HotelCache.getCheckedCity()
            }
        }
        // 显示缓存的 CheckedPoiName
        if (!HotelCache.getCheckedPoiName().isNullOrEmpty()) {
            // The POI row follows HotelCache, so a POI cleared or set on another screen shows
            // correctly after a resume.
            binding.hotelQueryLayout.tvArea.text = HotelCache.getCheckedPoiName()
            // 显示删除按钮
            binding.hotelQueryLayout.ivArea.visibility = View.VISIBLE
        } else {
            binding.hotelQueryLayout.tvArea.text = ""
            // 隐藏删除按钮
            binding.hotelQueryLayout.ivArea.visibility = View.GONE
        }
        // The locate icon comes back and the loader goes away, ending the loading state started by
        // an iv_location tap.
        binding.hotelQueryLayout.tvCity.text = cityEntity?.cityName// 显示城市名
        // 显示定位图标
        binding.hotelQueryLayout.ivLocation.visibility = View.VISIBLE
        // isRefreshList false only refreshes the panel; onResume uses this so that ordinary
        // resumes don't reload hotels.
        binding.hotelQueryLayout.locationLoading.visibility = View.GONE
        // refreshRecommendHotels
        if (isRefreshList) loadRecommendHotels()
    }

    /**
     * 显示日期
     */
    internal fun showDates(checkIn: DateEntity, checkOut: DateEntity) {
        // Each date view is cleared and then rebuilt from two styled parts, with the day text at
        // size 18 and the weekday at size 12.
        val tvInDate = binding.hotelQueryLayout.tvInDate
        tvInDate.text = ""
        tvInDate.apply {
            // The check-in view shows the day first and then the weekday, while check-out below
            // shows the weekday first; the order is kept by the chained append calls.
            append(checkIn.textStr(), ContextCompat.getColor(this@HotelEntranceActivity, com.obsato.design.R.color.design_black), 18, true)
                .append(checkIn.weekStr(), ContextCompat.getColor(this@HotelEntranceActivity, com.obsato.design.R.color.design_black), 12, false)
        }
        val tvOutDate = binding.hotelQueryLayout.tvOutDate
        tvOutDate.text = ""
        tvOutDate.apply {
            append(checkOut.weekStr(), ContextCompat.getColor(this@HotelEntranceActivity, com.obsato.design.R.color.design_black), 12, false)
                .append(checkOut.textStr(), ContextCompat.getColor(this@HotelEntranceActivity, com.obsato.design.R.color.design_black), 18, true)
        }
        // 计算天数
        val nightCount = DateUtils.nightsBetween(checkIn.dateStr!!, checkOut.dateStr!!)
        // The night count comes from the dateStr values; both must be non-null, which refreshDates
        // checks for the cached dates.
        binding.hotelQueryLayout.tvNight.text = getString(R.string.hotel_home_night, nightCount.toString())
        // 缓存日期
        checkInDate = checkIn
        // Fields and cache are updated together, so a reopened calendar starts from these dates
        // and other screens read the same ones.
        checkOutDate = checkOut
        HotelCache.setCheckedDates(checkIn, checkOut)
    }

    /**
     * 设置价格星级
     */
    internal fun setPriceStarView(
        priceEntity: HotelPriceStarEntity.PriceEntity?,
        starList: MutableList<HotelPriceStarEntity.StarEntity>?
    ) {
        // Both fields are replaced, even with null, so the dialog reopens with exactly what is
        // shown.
        this.priceEntity = priceEntity
        this.starList = starList

        // 拼接星级文本
        val starStr = starList?.joinToString("、") { (it.text ?: "") }

        // 拼接价格文本
        val priceStr = if (priceEntity == null) {
            // Price text is chosen in order: the entity's own text, then "￥low" when high is null,
            // then "￥low-high"; for example low 100 and high 300 give "￥100-300".
            null
        } else if (!priceEntity.text.isNullOrEmpty()) {
            priceEntity.text
        } else if (priceEntity.high == null) {
            "￥" + priceEntity.low
        } else {
            "￥" + priceEntity.low + "-" + priceEntity.high
        }

        // 设置价格星级文本
        if (!starStr.isNullOrEmpty()) {
            if (!priceStr.isNullOrEmpty()) {
                // Stars and price are joined with a slash, for example "四星、五星/￥100-300"; either
                // part alone is shown without the slash.
                binding.hotelQueryLayout.tvPriceStar.text = "$starStr/$priceStr"
            } else {
                binding.hotelQueryLayout.tvPriceStar.text = starStr
            }
        } else {
            // With no stars this sets priceStr, which may be null, leaving the field empty.
            binding.hotelQueryLayout.tvPriceStar.text = priceStr
        }

        // 显示/隐藏 item 的删除按钮
        if (!starStr.isNullOrEmpty() || !priceStr.isNullOrEmpty()) {
            // The delete button shows whenever either part has text, so it can clear a filter that
            // holds only a price or only stars.
            binding.hotelQueryLayout.ivPriceStar.visibility = View.VISIBLE
        } else {
            binding.hotelQueryLayout.ivPriceStar.visibility = View.GONE
        }
    }
}
