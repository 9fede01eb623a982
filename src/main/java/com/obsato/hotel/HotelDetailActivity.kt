/*
 * Shows one hotel's details and rooms for the cached check-in and check-out dates. onCreate reads
 * a hotel id from the intent, wires the views and calls requestDetail(null). The view model's
 * createOrderSuccess observer then fills the banner, category menu, filter chips, hotel info,
 * policies, facilities and the room list. Later requests come from filter toggles, the calendar, a
 * reload or a return from the order page. They set filterChanged, so later responses refresh only
 * the favourite flag, price and rooms. Scroll position and the favourite flag together decide the
 * toolbar look through updateToolbarStyle.
 */
package com.obsato.hotel

import android.Manifest
import android.content.Intent
import android.icu.text.DecimalFormat
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.base.BaseActivity
import com.obsato.design.R as DesignR
import com.obsato.hotel.adapter.HotelBannerAdapter
import com.obsato.hotel.adapter.HotelDetailFilterAdapter
import com.obsato.hotel.adapter.HotelFacilitiesAdapter
import com.obsato.hotel.adapter.HotelImgMenuAdapter
import com.obsato.hotel.adapter.HotelPolicyAdapter
import com.obsato.hotel.adapter.HotelRoomAdapter
import com.obsato.hotel.databinding.ActivityHotelDetailBinding
import com.obsato.hotel.dialog.HotelCalendarDialog
import com.obsato.hotel.entity.BannerEntity
import com.obsato.hotel.entity.DateEntity
import com.obsato.hotel.entity.HotelDetailEntity
import com.obsato.hotel.entity.HotelDetailParams
import com.obsato.hotel.entity.HotelRoomEntity
import com.obsato.hotel.utils.DateUtils
import com.obsato.hotel.utils.PhoneCallPermissionCallback
import com.obsato.hotel.vm.HotelViewModel
import com.obsato.location.LocationCache
import com.obsato.permission.PermissionDialogHandler
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import com.obsato.widget.R as WidgetR
import com.obsato.widget.dialog.MapNavDialog
import com.therouter.TheRouter
import com.youth.banner.listener.OnPageChangeListener
import app.listener2.OrderStateListener
import login.LoginService
import R.PermissionRequest
import app.registry.ObjectRegistry
import app.hotel.storage.HotelCache
import java.util.ServiceLoader

/**
 * Listens to its own views: every view registered with setOnClickListener(this) goes through the
 * single onClick below.
 */
class HotelDetailActivity: BaseActivity(), View.OnClickListener {
    /**
     * Lazy, so the views are created once, at the setContentView call in onCreate, and every later
     * access sees those same views.
     */
    internal val _binding: ActivityHotelDetailBinding by lazy {
        ActivityHotelDetailBinding.inflate(layoutInflater)
    }

    private val viewModel: HotelViewModel by viewModels()
    private lateinit var filterAdapter: HotelDetailFilterAdapter
    private lateinit var roomAdapter: HotelRoomAdapter
    /**
     * Assigned only inside the success observer, and only when the first full load yields at least
     * one image category; changeMenu and the menu click listener read it.
     */
    private lateinit var imgMenuAdapter: HotelImgMenuAdapter
    private lateinit var facilitiesAdapter: HotelFacilitiesAdapter
    private lateinit var policyAdapter: HotelPolicyAdapter
    /**
     * False until the first re-request; while false, a success response also rebuilds the static
     * sections. Nothing sets it back to false, so later responses refresh only the flag, price and
     * rooms.
     */
    private var filterChanged = false
    /**
     * Latest response; filterList is read from it on a full load, and roomKey is read when opening
     * the order page.
     */
    private var detailData: HotelDetailEntity.DataEntity? = null
    /**
     * Set only on a full load; the facilities, policy, map and phone clicks return early while it
     * is null.
     */
    private var hotelStaticInfo: HotelDetailEntity.HotelStaticEntity? = null

    // 定义滚动阈值（可根据需求调整，单位px）
    private val SCROLL_THRESHOLD = 150
    /**
     * Current toolbar state, kept so that handleScrollDistance restyles only when the threshold is
     * crossed, not on every scroll event.
     */
    private var scrolledDown = false
    /**
     * Favourite state: taken from the response's favorite field, then changed by the collect and
     * cancel results; it picks the collect icon in updateToolbarStyle.
     */
    private var collected = false
    private var hotelId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(_binding.root)
        // Takes left, right and bottom padding from the system bars but keeps the view's own top
        // padding, so content can draw under the status bar behind the transparent toolbar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)
            insets
        }
        // A missing or empty id shows a toast and finishes; the return skips all setup, so this
        // path never reaches requestDetail's hotelId!!.
        hotelId = intent.getStringExtra("hotelId")
        if (hotelId.isNullOrEmpty()) {
            showToast("获取数据失败，请稍后重试！")
            finish()
            return
        }

        // 初始化Toolbar（背景透明，无高度）
        _binding.toolbar.title = ""
        setSupportActionBar(_binding.toolbar)
        _binding.toolbar.elevation = 0f // 移除阴影（部分机型可能出现阴影）
        // 初始：透明背景时使用白色返回箭头
        _binding.toolbar.setNavigationIcon(WidgetR.drawable.icon_back_white)
        _binding.toolbarTitle.visibility = View.GONE
        _binding.ivPhone.setOnClickListener(this)
        _binding.ivCollect.setOnClickListener(this)
        _binding.ivShare.setOnClickListener(this)
        _binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        val filterLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        _binding.rvFilter.layoutManager=filterLayoutManager
        filterAdapter=HotelDetailFilterAdapter()
        _binding.rvFilter.adapter=filterAdapter
        // Flips the tapped chip, then sends every chosen chip's filterId as a string. Example:
        // chips with ids 3 and 7 both chosen give ["3","7"]. With none chosen this sends an empty
        // list, while the reload button sends null.
        filterAdapter.setOnItemClickListener { _, _, position ->
            //切换筛选条件的选中状态
            val item = filterAdapter.items[position]
            item.isChoose = !item.isChoose
            filterAdapter.notifyItemChanged(position)
            //联网请求刷新列表
            filterChanged = true
            val lstFilters = filterAdapter.items.filter { it.isChoose }.map { it.filterId.toString() }
            requestDetail(lstFilters as ArrayList<String>?)
        }

        val roomLayout = LinearLayoutManager(this)
        _binding.rvRoom.layoutManager=roomLayout
        roomAdapter=HotelRoomAdapter()
        _binding.rvRoom.adapter=roomAdapter
        //点击预定，创建订单------------------
        roomAdapter.callback = HotelDetailHolder(this)

        // 日历初始设置
        updateDates(false,HotelCache.getCheckedInDate(),HotelCache.getCheckedOutDate())
        val policyLayoutManager = LinearLayoutManager(this)
        _binding.rvPolicy.layoutManager=policyLayoutManager
        policyAdapter=HotelPolicyAdapter()
        _binding.rvPolicy.adapter=policyAdapter
        // Facilities are laid out two per row.
        val facLayoutManager = GridLayoutManager(this, 2)
        _binding.rvFacilities.layoutManager=facLayoutManager
        facilitiesAdapter=HotelFacilitiesAdapter()
        _binding.rvFacilities.adapter=facilitiesAdapter

        _binding.tvDate.setOnClickListener(this)
        _binding.tvNight.setOnClickListener(this)
        _binding.tvLightFacilities.setOnClickListener(this)
        _binding.llMorePolicy.setOnClickListener(this)
        _binding.llMoreFacilities.setOnClickListener(this)
        _binding.navigationView.setOnClickListener(this)
        _binding.btnTop.setOnClickListener {
            _binding.scrollView.smoothScrollTo(0, 0)
        }

        // The full-page skeleton consumes every touch, so the page under it cannot be used while
        // it is showing.
        _binding.pageSkeleton.root.setOnTouchListener { _, _ ->
            true // 消费事件，不传递给底层
        }
        // Only the vertical offset matters; it drives the toolbar switch in handleScrollDistance.
        _binding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,  // 当前X轴滚动距离
                scrollY: Int,  // 当前Y轴（垂直）滚动距离
                oldScrollX: Int,  // 之前X轴滚动距离
                oldScrollY: Int   // 之前Y轴（垂直）滚动距离
            ) {
                // 根据垂直滚动距离切换导航栏样式
                handleScrollDistance(scrollY)
            }
        })
        // errorPage picks which skeleton to show, depending on whether any success has arrived.
        // The request then uses the chosen filters, or null when no chip is chosen.
        _binding.errorLayout.btnReload.setOnClickListener {
            errorPage()
            val lstFilters = filterAdapter.items.filter { it.isChoose }.map { it.filterId.toString() }
            requestDetail(if (lstFilters.isEmpty()) null else lstFilters as ArrayList<String>?)
        }

        // Delivers the hotel detail data. Every response updates the favourite flag, toolbar
        // icons, price and rooms. The banner, filters and hotel info are rebuilt only while
        // filterChanged is still false.
        viewModel.createOrderSuccess.observe(this){
            detailData=it
            // Comparing with true makes a null favorite count as not collected.
            collected = it.favorite==true
            _binding.ivPhone.visibility= View.VISIBLE
            _binding.ivCollect.visibility= View.VISIBLE
            _binding.ivShare.visibility= View.GONE
            // Re-applied here so the collect icon matches the new collected value in the current
            // scroll style.
            updateToolbarStyle(scrolledDown)
            //隐藏+显示数据
            if (!filterChanged){
                //设置轮播图等信息
                val hotelImages = it.hotelStaticInfo?.hotelImages
                if (hotelImages != null) {
                    // Builds one menu entry per category with images, each holding the flat
                    // position of its first image. Example: category A with 3 images and B with 2
                    // give A index 0 and B index 3.
                    val usableImgs = hotelImages.filter { img -> img.imageList.isNullOrEmpty()==false }
                    var index = 0
                    val cateList = usableImgs.mapNotNull { img ->
                        if (img.imageList.isNullOrEmpty()) return@mapNotNull null
                        val bannerCateEntity = BannerEntity(img.category,index, img.imageList)
                        index+=img.imageList?.size?:0
                        return@mapNotNull bannerCateEntity
                    }
                    if (cateList.isNotEmpty()){
                        // The first category starts as the selected menu item, which matches
                        // lastIndex starting at 0.
                        cateList.first().isChoose = true
                        // Flattens every category into one page per image, each tagged with its
                        // category's start index; with A(3) and B(2) that is 5 pages, and the last
                        // two carry 3.
                        val banner = cateList.flatMap { cate->
                            val imageList = cate.imageList.orEmpty()
                            imageList.map { nileImg->BannerEntity.BannerImageEntity(nileImg,cate.index) }
                        }

                        // Ties the banner to this activity's lifecycle.
                        _binding.banner.addBannerLifecycleObserver(this@HotelDetailActivity)
                        _binding.banner.setAdapter(HotelBannerAdapter(banner))
                        _binding.banner.isAutoLoop(banner.isEmpty()==false)
                        _binding.banner.setLoopTime(3000L)
                        _binding.banner.setScrollTime(500)
                        // Captured by the listener below and kept across page changes; starting at
                        // 0 matches the first category, so the opening page does not re-select the
                        // menu.
                        var lastIndex = 0
                        var menuPosition = 0
                        _binding.banner.addOnPageChangeListener(object :OnPageChangeListener{
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            // The position is used directly as an index into the flat list; an
                            // out-of-range position returns via getOrNull. Example: position 3
                            // carries index 3, which differs from 0, so the menu entry with index
                            // 3 (B) is selected.
                            override fun onPageSelected(position: Int) {
                                // 图片切换到新的分类时同步选中分类菜单
                                val imageIndex = banner.getOrNull(position)?.bannerIndex ?: return
                                if (imageIndex == lastIndex) return
                                lastIndex = imageIndex
                                menuPosition = imgMenuAdapter.items.indexOfFirst { cate -> cate.index == imageIndex }
                                changeMenu(menuPosition)
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                            }

                        })
                        val layoutManager = LinearLayoutManager(
                                this, LinearLayoutManager.HORIZONTAL, false)

                        // The only place the menu adapter is created; it is paired with the banner
                        // listener registered above.
                        imgMenuAdapter=HotelImgMenuAdapter()
                        _binding.rvImageMenu.layoutManager=layoutManager
                        _binding.rvImageMenu.adapter=imgMenuAdapter
                        // With the A(3)/B(2) example, tapping B moves the banner to item 4.
                        imgMenuAdapter.setOnItemClickListener { _, _, position ->
                            val startIndex = imgMenuAdapter.items[position].index ?: 0
                            // 循环模式下首个真实页面位于1
                            _binding.banner.setCurrentItem(startIndex + 1, true)
                        }
                        imgMenuAdapter.submitList(cateList)
                    }
                }
                //设置筛选条件：筛选条件
                val filterList = detailData?.filterList
                // Chips come from every group's subFilters, flattened into one row; groups with
                // null subFilters are skipped, and the row stays hidden if nothing remains.
                if (filterList.isNullOrEmpty()==false){
                    val flatMap = filterList.mapNotNull {
                        return@mapNotNull it.subFilters
                    }.flatten<HotelDetailEntity.SubFilterEntity>()
                    if (flatMap.isEmpty()==false){
                        filterAdapter.submitList(flatMap)
                        _binding.rvFilter.visibility= View.VISIBLE
                    }

                }
                // Kept in hotelStaticInfo for the click handlers and for the JSON sent to the
                // order page.
                it.hotelStaticInfo?.let { hotel->
                    hotelStaticInfo=hotel
                    _binding.toolbarTitle.text=hotel.hotelName
                    _binding.tvHotelName.text=hotel.hotelName
                    // Shows the distance text when present, otherwise the business zone name,
                    // otherwise empty.
                    _binding.tvNearby.text= hotel.distance?:hotel.businessZoneName.orEmpty()
                    _binding.tvHotelAddress.text=hotel.hotelAddress
                    _binding.tvFitment.text=hotel.decorateDateDesc
                    // Tags are shown on one line, separated by spaces.
                    hotel.hotelTag?.let { tags->
                        _binding.tvFitmentDesc.text=tags.joinToString(" ")
                    }
                    hotel.policy?.let {
                        policyAdapter.submitList(it.policys)
                    }
                    hotel.facilities?.let {
                        facilitiesAdapter.submitList(it.list)
                    }
                    _binding.tvPriceExplain.text=hotel.priceDescription?.description
                }
            }

            // Rooms matching the chosen filters go first, then the unmatched ones. Each rate is
            // paired with the base room that has the same roomId; a rate with no such base room is
            // dropped.
            val dataList = mutableListOf<HotelRoomEntity>()
            //房型：固定报价;协议的房型
            val roomInfoList = it.roomInfoList
            // Both lists must be non-empty; without base rooms no matched rate is listed and the
            // price is not updated.
            if (roomInfoList.isNullOrEmpty()==false){
                val baseRoomList = it.baseMRoomList
                if (baseRoomList.isNullOrEmpty()==false){
                    roomInfoList.forEach {roomRate->
                        baseRoomList.find { roomBase-> roomBase.roomId==roomRate.roomId }?.let { roomBase-> dataList.add(HotelRoomEntity(baseRoom = roomBase,
                            itemRoom = roomRate)) }
                    }
                    //显示：起
                    val averageRate = roomInfoList.first().rpList?.firstOrNull()?.averageRate?.toDouble()
                    // The price is the averageRate of the first room's first rate plan, formatted
                    // with "0.#": 268.0 shows "268" and 268.5 shows "268.5". If any link is null,
                    // the previous price text stays.
                    averageRate?.let { rate->
                        val priceStr = DecimalFormat("0.#").format(rate)
                        // Cleared first, because the calls that follow add to the existing text.
                        _binding.tvPrice.text = ""
                        _binding.tvPrice.appendColorText("￥", ContextCompat.getColor(this,
                            DesignR.color.design_theme),10, false).appendColorText(priceStr, ContextCompat.getColor(this,
                            DesignR.color.design_theme),22, true).appendColorText("起", ContextCompat.getColor(this,
                            DesignR.color.design_theme),10, false)
                    }
                }

            }
            //房型：不满足的下台房型
            val unMatchRoomInfoList = it.unMatchRoomInfoList
            // The notice names the chosen chips by name, joined with commas, for example "A,B".
            // Only the first unmatched room that finds a base room carries it; later rooms get an
            // empty string.
            if (unMatchRoomInfoList.isNullOrEmpty()==false){
                val baseRoomList = it.baseMRoomList
                if (baseRoomList.isNullOrEmpty()==false){
                    val filter = filterAdapter.items.filter { it.isChoose }.map { it.name.toString() }.joinToString(",")
                    //仅提醒一次
                    var show:Boolean = true
                    unMatchRoomInfoList.forEach {roomRate->
                        baseRoomList.find { roomBase-> roomBase.roomId==roomRate.roomId }?.let { roomBase->
                            dataList.add(HotelRoomEntity(
                                unqualifiedStr = if (show) { "不满足\"$filter\"等筛选条件的房型" } else { "" },
                                baseRoom = roomBase,
                                itemRoom = roomRate))
                            // Set only after a pair is added, so a rate with no base room does not
                            // use up the notice.
                            show = false
                        }
                    }
                }
            }
            // When no room could be paired, an empty list replaces whatever the adapter held.
            roomAdapter.submitList(dataList)
            // Each success hides both skeletons and the error layout, whether this was a full load
            // or a room refresh.
            _binding.pageSkeleton.root.visibility= View.GONE
            _binding.roomSkeleton.root.visibility= View.GONE
            _binding.errorLayout.root.visibility= View.GONE
        }
        // On failure both skeletons are hidden and the error layout with its reload button is
        // shown.
        viewModel.createOrderFailure.observe(this){
            showToast(it.message)
            _binding.pageSkeleton.root.visibility= View.GONE
            _binding.roomSkeleton.root.visibility= View.GONE
            _binding.errorLayout.root.visibility= View.VISIBLE
        }
        // Carries the collect result: only a true result marks the hotel collected and restyles
        // the toolbar; false leaves the state unchanged.
        viewModel.cityListFailure.observe(this){
            if (it.result){
                collected=true
                //更新toolbar样式
                updateToolbarStyle(scrolledDown)
                showToast("收藏成功")
            }
        }
        viewModel.hotelListFailure.observe(this){
            showToast(it.message)
        }
        // Only true clears the collected state; false changes nothing.
        viewModel.cancelCollectSuccess.observe(this) {
            if (it){
                collected=false
                updateToolbarStyle(scrolledDown)
                showToast("取消收藏")
            }
        }
        viewModel.errorMessage.observe(this){
            showToast(it.message)
        }

        // The first request has no filters, and filterChanged is still false, so its response
        // builds the whole page.
        requestDetail(null)
    }

    /**
     * Builds the request from cached dates, current location and the given filter ids, then hands
     * it to the view model; the result arrives through the observers in onCreate.
     */
    fun requestDetail(filterValue: ArrayList<String>?) {
        val locationInfo = LocationCache.getLocationInfo(true)
        val mapPosition = HotelDetailParams.PositionEntity()
        var checkedInDate = HotelCache.getCheckedInDate()
        var checkedOutDate = HotelCache.getCheckedOutDate()
        // Missing dates, or a check-in before today, are replaced in HotelCache by today and
        // tomorrow, the same fallback updateDates uses.
        if (checkedInDate==null || checkedOutDate==null || checkedInDate.dateStr==null || checkedOutDate.dateStr==null
            || checkedInDate.isBeforeToday()
        ){
            val defaultCheckIn = DateUtils.today()
            val defaultCheckOut = DateUtils.tomorrow()
            HotelCache.setCheckedDates(defaultCheckIn, defaultCheckOut)
            // Whether ServiceLoader finds any OrderStateListener implementation decides if the
            // registry flag "query_condition_change" is set.
            var hasListener = ServiceLoader.load(OrderStateListener::class.java).firstOrNull()!=null
            if (hasListener){
                ObjectRegistry.registry["query_condition_change"] = true
            }
            checkedInDate=defaultCheckIn
            checkedOutDate=defaultCheckOut
        }
        // The position is sent only when both coordinates are known; otherwise the parameter is
        // null.
        if (locationInfo!=null &&
            locationInfo.longitude!=null && locationInfo.latitude!=null){
            mapPosition.longitude = locationInfo.longitude
            mapPosition.latitude = locationInfo.latitude
        }
        val params = HotelDetailParams(
            hotelId!!,
            checkedInDate.dateStr,
            checkedOutDate.dateStr,
            if (mapPosition.longitude==null || mapPosition.latitude==null) null else mapPosition,
            filterValue
        )

        // Only re-requests show the room skeleton; the first load leaves the skeleton state
        // unchanged.
        if (filterChanged){
            _binding.roomSkeleton.root.visibility= View.VISIBLE
        }
        //加载成功后再隐藏骨架屏
        viewModel.getHotelDetail(params)
    }

    // 滚动回调方法：处理逻辑
    private fun handleScrollDistance(scrollY: Int) {
        // 情况1：滚动距离超过阈值 → 切换导航栏为白色背景样式
        if (scrollY > SCROLL_THRESHOLD && !scrolledDown) {
            // With the threshold at 150, scrollY 151 switches to the white style once, and
            // dropping to 149 switches back. At exactly 150 neither branch runs, so the current
            // style is kept.
            scrolledDown = true
            updateToolbarStyle(scrolledDown)
        }
        // 情况2：滚动距离回到阈值内 → 恢复透明样式
        else if (scrollY < SCROLL_THRESHOLD && scrolledDown) {
            scrolledDown = false
            updateToolbarStyle(scrolledDown)
        }
    }

    /**
     * The parameter shadows the field of the same name, but collected is always read from the
     * field. The title shows only in the white style.
     */
    private fun updateToolbarStyle(scrolledDown: Boolean) {
        if (scrolledDown) {
            // 滚动后：白色背景 + 黑色图标
            _binding.toolbarView.setBackgroundColor(ContextCompat.getColor(this, DesignR.color.design_white))
            _binding.toolbar.setNavigationIcon(WidgetR.drawable.icon_back_black)
            _binding.toolbarTitle.visibility = View.VISIBLE
            _binding.ivPhone.setImageResource(WidgetR.drawable.icon_phone_black)
            _binding.ivShare.setImageResource(WidgetR.drawable.icon_share_black)
            if (collected){
                _binding.ivCollect.setImageResource(WidgetR.drawable.icon_collect_select_black)
            }else{
                _binding.ivCollect.setImageResource(WidgetR.drawable.icon_collect_normal_black)
            }
        }else {
            // 初始（未滚动）：透明背景 + 白色图标
            _binding.toolbarView.setBackgroundColor(ContextCompat.getColor(this, DesignR.color.design_transparent))
            _binding.toolbar.setNavigationIcon(WidgetR.drawable.icon_back_white)
            _binding.toolbarTitle.visibility = View.GONE
            _binding.ivPhone.setImageResource(WidgetR.drawable.icon_phone_white)
            _binding.ivShare.setImageResource(WidgetR.drawable.icon_share_white)
            if (collected){
                _binding.ivCollect.setImageResource(WidgetR.drawable.icon_collect_select_white)
            }else{
                _binding.ivCollect.setImageResource(WidgetR.drawable.icon_collect_normal_white)
            }
        }
    }

    /**
     * Marks only the entry at position as chosen and notifies every item. A position of -1, from
     * indexOfFirst finding no match, clears every selection.
     */
    internal fun changeMenu(position: Int) {
        if (position <= imgMenuAdapter.items.size) {
            imgMenuAdapter.items.forEachIndexed { index, entity ->
                entity.isChoose = index == position
                imgMenuAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * The room, rate and hotel objects go to the order page as JSON strings; a null object is sent
     * as null. Request code 102 is the one onActivityResult checks.
     */
    private fun jumpToCreateOrder(
        roomId: String?,
        roomName: String?,
        baseRoom: HotelDetailEntity.BaseRoomEntity?,
        roomRate: HotelDetailEntity.RoomInfoEntity?
    ) {
        val baseRoomJson = baseRoom?.let { GsonUtils.toJson2(it) }
        val roomRateJson = roomRate?.let { GsonUtils.toJson2(it) }
        val hotelInfoJson = hotelStaticInfo?.let { GsonUtils.toJson2(it) }
        TheRouter.build("lingyou://hotel/createOrder")
            .withString("needLogin", "true")
            .withString("hotelInfo", hotelInfoJson)
            .withString("roomId", roomId)
            .withString("roomName", roomName)
            .withString("baseRoom", baseRoomJson)
            .withString("sonRoom", roomRateJson)
            .withString("roomKey", detailData?.roomKey)
            .navigation(this, 102)
    }

    /**
     * Only an OK result for request 102 is handled. The noOrderInfo extra set to true closes this
     * page; otherwise rooms are re-requested with the current chips and dates.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102 && resultCode == android.app.Activity.RESULT_OK){
            if(data?.getBooleanExtra("noOrderInfo", false)==true) {
                finish()
            }else{
                //查询筛选条件 + 日期，刷新接口房型列表
                filterChanged=true
                val lstFilters = filterAdapter.items.filter { it.isChoose }.map { it.filterId.toString() }
                requestDetail(lstFilters as ArrayList<String>?)
            }
        }
    }

    /**
     * onCreate passes false, which only fills in the date text. The calendar passes true, which
     * also re-requests rooms. Null or past dates fall back to today and tomorrow, as requestDetail
     * sends them, and are stored in HotelCache either way.
     */
    internal fun updateDates(changeByUser: Boolean, checkedInDate: DateEntity?, checkedOutDate: DateEntity?) {
        var defaultCheckIn = checkedInDate
        var defaultCheckOut = checkedOutDate
        if (defaultCheckIn == null || defaultCheckOut == null || defaultCheckIn.dateStr == null
            || defaultCheckOut.dateStr == null || defaultCheckIn.isBeforeToday()) {
            defaultCheckIn = DateUtils.today()
            defaultCheckOut = DateUtils.tomorrow()
        }
        HotelCache.setCheckedDates(defaultCheckIn, defaultCheckOut)
        // 设置日期显示
        _binding.tvDate.text = ""
        // Builds the line as check-in date and weekday, then " - ", then check-out date and
        // weekday, in black spans.
        val checkInText = _binding.tvDate.appendColorText(defaultCheckIn.textStr(), ContextCompat.getColor(this, DesignR.color.design_black), 20, true)
            .appendColorText(defaultCheckIn.weekStr(), ContextCompat.getColor(this, DesignR.color.design_black), 12, false)
        checkInText.append(" ")
        val separatorText = checkInText.appendColorText("-", ContextCompat.getColor(this, DesignR.color.design_black), 12, true)
        separatorText.append(" ")
        separatorText.appendColorText(defaultCheckOut.textStr(), ContextCompat.getColor(this, DesignR.color.design_black), 20, true)
            .appendColorText(defaultCheckOut.weekStr(), ContextCompat.getColor(this, DesignR.color.design_black), 12, false)
        // The non-null assertions hold for dates that passed the check above; the default dates
        // come from DateUtils.
        val nightNum = DateUtils.nightsBetween(defaultCheckIn.dateStr!!, defaultCheckOut.dateStr!!)
        _binding.tvNight.text=getString(R.string.hotel_home_night, "$nightNum")
        if (changeByUser){
            //日期选择后发起联网请求进行列表刷新------------------------
            //查询筛选条件 + 日期，刷新接口房型列表
            filterChanged=true
            val lstFilters = filterAdapter.items.filter { it.isChoose }.map { it.filterId.toString() }
            requestDetail(lstFilters as ArrayList<String>?)
        }
    }

    /**
     * The click is ignored when CommonUtils.isFastClick() returns true; this applies to every view
     * routed here.
     */
    override fun onClick(v: View?){
        if (CommonUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.tv_date,
            R.id.tv_night -> {
                // Only null dates are replaced here. A past check-in is left to updateDates, which
                // runs after the user picks dates and re-requests rooms.
                var checkedInDate = HotelCache.getCheckedInDate()
                var checkedOutDate = HotelCache.getCheckedOutDate()
                if ((checkedInDate==null) || (checkedOutDate==null)){
                    checkedInDate = DateUtils.today()
                    checkedOutDate = DateUtils.tomorrow()
                }
                val calendarDialog = HotelCalendarDialog(this@HotelDetailActivity,
                    checkedInDate, checkedOutDate
                ) { selectedCheckIn, selectedCheckOut ->
                    updateDates(true, selectedCheckIn, selectedCheckOut)
                }
                calendarDialog.show()
            }
            // Does nothing until a full load has stored hotelStaticInfo; then opens a web page
            // with the facilities jumpUrl.
            R.id.tv_light_facilities,
            R.id.ll_more_facilities ->{
                hotelStaticInfo?:return
                TheRouter.build("lingyou://web/page")
                    .withString("title", "酒店设施")
                    .withString("url", hotelStaticInfo?.facilities?.jumpUrl)
                    .navigation(this@HotelDetailActivity)
            }
            R.id.ll_more_policy ->{
                hotelStaticInfo?:return
                TheRouter.build("lingyou://web/page")
                    .withString("title", "酒店政策")
                    .withString("url", hotelStaticInfo?.policy?.jumpUrl)
                    .navigation(this@HotelDetailActivity)
            }
            R.id.navigation_view ->{
                hotelStaticInfo?:return
                MapNavDialog(this@HotelDetailActivity, hotelStaticInfo?.hotelAddress,
                        hotelStaticInfo?.lat.toString(), hotelStaticInfo?.lon.toString()).show()
            }
            R.id.iv_phone->{
                // Does nothing when the hotel has no telNo; otherwise the number is passed into
                // the permission callback.
                val phone = hotelStaticInfo?.telNo ?: return
                requestPermission(phone)
            }
            R.id.iv_collect->{
                // When no LoginService implementation is found, or it does not report a login, the
                // login route opens instead and nothing is collected.
                if (ServiceLoader.load(LoginService::class.java).firstOrNull()?.isLogin()!=true){
                    TheRouter.build("lingyou://account/login").navigation(this)
                    return
                }
                // The choice follows collected; the outcome returns through cityListFailure or
                // cancelCollectSuccess, which update the flag and the icon.
                if (collected){
                    hotelId?:return
                    viewModel.cancelCollectHotel(hotelId.orEmpty())
                }else{
                    hotelId?:return
                    viewModel.collectHotel(hotelId.orEmpty())
                }
            }
            R.id.iv_share->{
                showToast("分享")
            }
        }
    }

    /**
     * Asks for CALL_PHONE through PermissionRequest with PermissionDialogHandler as interceptor;
     * PhoneCallPermissionCallback receives the activity and the number.
     */
    private fun requestPermission(phoneNum: String) {
        // 使用 PermissionRequest 封装权限申请逻辑
        val request = PermissionRequest(this)
        request.permission(Manifest.permission.CALL_PHONE)
        request.interceptor = PermissionDialogHandler() // 自定义弹窗
        request.request(PhoneCallPermissionCallback(this, phoneNum))
    }

    /**
     * Before any success (createOrderSuccess.value is null) the full skeleton is shown; after one,
     * only the room skeleton, since the page content is already there. The error layout is hidden
     * in both cases.
     */
    private fun errorPage(){
        if (viewModel.createOrderSuccess.value==null){
            _binding.pageSkeleton.root.visibility= View.VISIBLE
            _binding.roomSkeleton.root.visibility= View.GONE
            _binding.errorLayout.root.visibility= View.GONE
        }else{
            _binding.pageSkeleton.root.visibility= View.GONE
            _binding.roomSkeleton.root.visibility= View.VISIBLE
            _binding.errorLayout.root.visibility= View.GONE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Read by HotelTouchListener kind 0 to load this class; holds no state. */
        @JvmField
        val initMarker = 0

        /**
         * 预订房型：进入下单页（房型列表的预订按钮）
         */
        @JvmStatic
        fun jumpToCreateOrder(
            activity: HotelDetailActivity,
            roomId: String?,
            roomInfoName: String?,
            baseRoom: HotelDetailEntity.BaseRoomEntity?,
            roomRate: HotelDetailEntity.RoomInfoEntity?
        ) {
            // Gives code outside the activity a static way to reach the private jumpToCreateOrder.
            activity.jumpToCreateOrder(roomId, roomInfoName, baseRoom, roomRate)
        }
    }
}
