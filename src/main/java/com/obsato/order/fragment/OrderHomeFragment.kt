/*
 * Shows the logged-in user's order list with paging, pull-to-refresh, state tabs and a filter
 * drawer. List requests are built in loadOrders, which packs pageNo, a page size of 10, orderType
 * and the three filter keys into OrderListParams and hands them to OrderViewModel. Results come
 * back through LiveData observers set up in onViewCreated, which replace or append rows depending
 * on pageNo and switch between the skeleton, empty and error layouts. Changes to the drawer's
 * filter selection, login and logout events, successful deletions and a state-change flag read in
 * onResume can each reset pageNo to 1 and call loadOrders again.
 */
package com.obsato.order.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.base.BaseFragment
import com.obsato.hotel.HotelTouchListener
import com.obsato.order.R
import com.obsato.order.adapter.OrderAdapter
import com.obsato.order.adapter.OrderFilterGroupAdapter
import com.obsato.order.databinding.FragmentOrderHomeBinding
import com.obsato.order.databinding.WidgetEmptyDataLayoutBinding
import com.obsato.order.databinding.WidgetNetworkErrorLayoutBinding
import com.obsato.order.entity.OrderListParams
import com.obsato.order.vm.OrderViewModel
import com.obsato.utils.CommonUtils
import com.obsato.utils.EventBusHelper
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import app.listener2.BottomNavListener
import app.listener2.OrderStateListener
import app.registry.ObjectRegistry
import login.LoginService
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import R.MultiHandler
import java.util.ServiceLoader

/**
 * Also acts as the click listener for the search and filter bars. pageNo, orderType and the filter
 * keys are shared state that loadOrders reads at the moment it builds each request.
 */
class OrderHomeFragment : BaseFragment<FragmentOrderHomeBinding>(), View.OnClickListener {
    /**
     * Fragment-scoped view model whose LiveData results feed every observer registered in
     * onViewCreated.
     */
    val viewModel by viewModels<OrderViewModel>()
    /**
     * Set in onViewCreated. It wraps adapter with the trailing load-more footer, and its
     * trailingLoadState decides whether more pages can load.
     */
    lateinit var helper: QuickAdapterHelper
    lateinit var adapter: OrderAdapter
    /**
     * Starts as null and is passed unchanged as the third argument of each OrderListParams.
     */
    var orderType: Int? = null

    /** The status the state tabs pick (motion.widget.a_2 kind 23 writes it); the request reads orderType. */
    var orderStatus: Int?
        get() = orderType
        set(value) {
            orderType = value
        }
    lateinit var filterGroupAdapter: OrderFilterGroupAdapter
    var statusBarHeight: Int? = null
    /**
     * -1 means no delete is pending. The delete result reloads the list only when this is not -1,
     * and both delete observers reset it to -1.
     */
    var pendingDeleteIndex = -1
    /**
     * Both list observers clear this flag once a response or an error arrives.
     */
    var isLoading = false

    var bottomNavListener: BottomNavListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement BottomNavListener, and then the drawer's
        // bottom-nav calls do nothing.
        bottomNavListener = context as? BottomNavListener
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment keeps no reference to an activity it has left.
        bottomNavListener = null
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentOrderHomeBinding {
        // Uses false because the fragment framework adds the returned root to the container
        // itself.
        return FragmentOrderHomeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.skeletonLayout.root.setOnTouchListener(HotelTouchListener(9))
        // 120dp in pixels. The refresh spinner starts at this offset and can travel 100 px further
        // down.
        val topPadding = CommonUtils.dpToPx(120, requireContext())
        binding!!.refreshLay.setProgressBackgroundColorSchemeResource(com.obsato.design.R.color.design_white)
        binding!!.refreshLay.setColorSchemeResources(
            com.obsato.design.R.color.design_theme
        )
        binding!!.refreshLay.setProgressViewOffset(
            true, topPadding, topPadding + 100
        )
        binding!!.refreshLay.setOnRefreshListener(OrderHomeRefreshListener(this))
        // Locked closed so the drawer cannot be swiped open; onClick opens it in code instead.
        binding!!.root.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // 未重写的回调交给空实现处理
        binding!!.root.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                // The close callback below sends false, so the bottom nav returns when the drawer
                // shuts.
                bottomNavListener?.onCloseBottomNav(true)
            }

            override fun onDrawerClosed(drawerView: View) {
                bottomNavListener?.onCloseBottomNav(false)
                // 关闭抽屉，更新筛选数据
                updateFilterState()
            }
        })
        binding!!.searchBg.setOnClickListener(this)
        binding!!.filterBg.setOnClickListener(this)
        binding!!.rgState.setOnCheckedChangeListener(OrderTabCheckedListener(this, 2))
        binding!!.rvFilterGroup.layoutManager = LinearLayoutManager(requireContext())
        filterGroupAdapter = OrderFilterGroupAdapter()
        binding!!.rvFilterGroup.adapter = filterGroupAdapter
        binding!!.btnReset.setOnClickListener(OrderHomeViewClickListener(this, 1))
        binding!!.btnComplete.setOnClickListener(OrderHomeViewClickListener(this, 2))
        binding!!.orderList.layoutManager = LinearLayoutManager(requireContext())
        adapter = OrderAdapter()
        // Loads the next page automatically once the list scrolls to within 2 items of the end.
        helper = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(CustomLoadMoreAdapter().apply {
            isAutoLoadMore = true
            preloadSize = 2
            setOnLoadMoreListener(MultiHandler(this@OrderHomeFragment, 20))
        }).setConfig(ConcatAdapter.Config.DEFAULT).build()
        // The RecyclerView gets the helper's combined adapter rather than OrderAdapter directly,
        // so the load-more footer sits after the order rows.
        binding!!.orderList.adapter = helper.adapter
        adapter.setOnItemClickListener(OrderHomeRefreshListener(this))
        adapter.addOnItemChildClickListener(
            R.id.btn_again,
            OrderHomeItemClickListener(this, 1)
        )
        adapter.addOnItemChildClickListener(
            R.id.btn_pay,
            OrderHomeItemClickListener(this, 2)
        )
        adapter.addOnItemChildClickListener(
            R.id.iv_delete,
            OrderHomeItemClickListener(this, 0)
        )
        binding!!.emptyLayout.btnLogin.setOnClickListener {
            // loadOrders shows this button only when nobody is logged in.
            TheRouter.build("lingyou://account/login").navigation(this)
        }
        binding!!.errorLayout.btnReload.setOnClickListener(OrderHomeViewClickListener(this, 0))
        // 获取筛选条件
        viewModel.filterData.observe(viewLifecycleOwner) {
            // 更新到适配器
            filterGroupAdapter.submitList(it)
            // A successful fetch hides the no-filters placeholder that an earlier failure may have
            // shown.
            binding!!.filterEmptyLayout.root.visibility = View.GONE
        }
        // 获取筛选数据失败时调用
        viewModel.filterError.observe(viewLifecycleOwner) {
            showToast(it.message)
            binding!!.filterEmptyLayout.root.visibility = View.VISIBLE
        }
        viewModel.orderListData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                // Page 1 replaces the rows and later pages append. A page with fewer than 10
                // items, the page size used in loadOrders, marks the end: for example, 7 rows set
                // NotLoading(true), which stops further load-more.
                if (pageNo == 1) adapter.submitList(it)
                else adapter.addAll(it)
                // 更新分页加载状态，不足一页时表示没有更多数据
                helper.trailingLoadState = LoadState.NotLoading(it.size < 10)
                // 取消页面空布局
                binding!!.emptyLayout.root.visibility = View.GONE
            } else {
                // 列表数据为空且页码为1
                if (pageNo == 1) {
                    // Clears rows left over from an earlier filter or account so they do not
                    // remain above the empty layout.
                    adapter.submitList(null)
                    // 设置页面空布局
                    binding!!.emptyLayout.root.visibility = View.VISIBLE
                }
                // 目前没有更多数据了
                helper.trailingLoadState = LoadState.NotLoading(true)
            }
            // Both branches end here, hiding the error and skeleton layouts whichever page
            // arrived.
            isLoading = false
            // 取消错误页面
            binding!!.errorLayout.root.visibility = View.GONE
            // 取消骨架屏布局
            binding!!.skeletonLayout.root.visibility = View.GONE
        }
        // 获取最新列表数据为空或者网络错误
        viewModel.orderListError.observe(viewLifecycleOwner) {
            // 列表数据为空或者网络错误且页码为1时显示空布局
            if (pageNo == 1) {
                // 显示空布局
                if (it.isEmpty) binding!!.emptyLayout.root.visibility = View.VISIBLE
                else binding!!.errorLayout.root.visibility = View.VISIBLE
                // On page 1 the list is cleared for both empty and error results. On later pages
                // only the footer is ended, so rows already shown stay.
                adapter.submitList(null)
                // 页码非1时，加载更多数据时，没网络情况
            } else helper.trailingLoadState = LoadState.NotLoading(true)
            isLoading = false
            // 取消骨架屏布局
            binding!!.skeletonLayout.root.visibility = View.GONE
        }
        // 订单删除成功时调用
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            if (it) {
                // A true result reloads from page 1 only when an index was recorded; with -1 the
                // result just falls through to the reset.
                if (pendingDeleteIndex != -1) {
                    showToast("订单删除成功！")
                    pageNo = 1
                    loadOrders()
                }
            }
            // Reset whatever the outcome so a later result is not treated as pending.
            pendingDeleteIndex = -1
        }
        // 删除订单失败时调用
        viewModel.deleteError.observe(viewLifecycleOwner) {
            showToast(it.message)
            pendingDeleteIndex = -1
        }
        // Each check asks ServiceLoader for the first LoginService. With none registered, the
        // chain gives null, which counts as logged out.
        if (ServiceLoader.load(LoginService::class.java).firstOrNull()?.isLoggedIn() == true) {
            // 获取筛选条件
            viewModel.getOrderFilters("filterCondition")
        }
        // Runs even when logged out, so loadOrders can show the empty layout with its login
        // button.
        loadOrders()
        // 监听登录或退出成功状态
        EventBusHelper.stickyLiveData<String>("event_account")
            .observeSticky(viewLifecycleOwner, true) {
                // Both events restart at page 1; only login also fetches the filter groups again.
                if (it == "event_login") {
                    // 登录成功后重新获取筛选条件
                    viewModel.getOrderFilters("filterCondition")
                    // 重置页码
                    pageNo = 1
                    // 强制刷新列表数据
                    loadOrders()
                } else if (it == "event_logout") {
                    // 重置页码
                    pageNo = 1
                    // 强制刷新列表数据
                    loadOrders()
                }
            }
    }

    /**
     * 1-based page number sent with each request. The observers compare it with 1 to choose
     * between replacing and appending rows.
     */
    var pageNo = 1

    /** The page the state tabs reset (motion.widget.a_2 kind 23 writes it); the request reads pageNo. */
    var page: Int
        get() = pageNo
        set(value) {
            pageNo = value
        }
    /**
     * Keys of the filter options sent with the latest request; null means nothing is selected in
     * that group. updateFilterState compares the new selection against these.
     */
    var orderStatusKey: String? = null
    var reserveTimeKey: String? = null
    var travelProductsKey: String? = null

    /**
     * Reads the chosen option of each filter group by its type, updates the filter icon and
     * summary text, and reloads from page 1 only if one of the three keys differs from the stored
     * ones. Groups with any other type are ignored, and a later group of the same type overwrites
     * an earlier one.
     */
    fun updateFilterState() {
        // 获取全部数据
        val stateList = filterGroupAdapter.items
        var tempOrderStatusKey: String? = null
        var tempReserveTimeKey: String? = null
        var tempTravelProductsKey: String? = null
        var orderStatusFilter: String? = null
        var reserveTimeFilter: String? = null
        var travelProductsFilter: String? = null
        stateList.forEachIndexed { _, item ->
            // 获取当前筛选项中选中的选项
            val selectList = item.options?.filter { iconItem -> iconItem.isChoose }
            // 当前项选中的筛选实体类
            val stateEntity = selectList?.firstOrNull()
            // 根据当前筛选项的类型，设置对应的 key 值，用于后续请求列表数据
            when (item.type) {
                "orderStatus" -> {
                    tempOrderStatusKey = stateEntity?.key
                    orderStatusFilter = stateEntity?.value
                }

                "reserveTime" -> {
                    tempReserveTimeKey = stateEntity?.key
                    reserveTimeFilter = stateEntity?.value
                }

                "travelProducts" -> {
                    tempTravelProductsKey = stateEntity?.key
                    travelProductsFilter = stateEntity?.value
                }
            }
        }

        // 如果没有任何筛选项被选中
        if (tempOrderStatusKey == null && tempReserveTimeKey == null && tempTravelProductsKey == null) {
            // 设置普通样式的筛选图标
            binding!!.ivFilter.setImageResource(com.obsato.widget.R.drawable.icon_filter_black)
            // 清空筛选条件文本
            binding!!.tvFilter.text = ""
        } else {
            // 设置选中样式的筛选图标
            binding!!.ivFilter.setImageResource(com.obsato.widget.R.drawable.icon_filter_theme)
            // 拼接当前选中的筛选条件文本
            val selectText = StringBuilder()
            // For example, values "Paid" and "Tomorrow" with no product give "Paid、Tomorrow、", and
            // the trailing 、 is removed below.
            orderStatusFilter?.let { selectText.append("$it、") }
            reserveTimeFilter?.let { selectText.append("$it、") }
            travelProductsFilter?.let { selectText.append("$it、") }
            // 删除末尾多余的顿号
            val filterStatus = selectText.deleteCharAt(selectText.length - 1).toString()
            // 显示当前筛选条件文本
            binding!!.tvFilter.text = filterStatus
        }
        // 只有筛选条件发生变化时才刷新数据，减少请求次数
        if (tempOrderStatusKey == orderStatusKey && tempReserveTimeKey == reserveTimeKey && tempTravelProductsKey == travelProductsKey) return
        // Stored only after the comparison, so the next call compares against what was actually
        // requested.
        orderStatusKey = tempOrderStatusKey
        reserveTimeKey = tempReserveTimeKey
        travelProductsKey = tempTravelProductsKey
        // A changed filter restarts paging so the new results replace the list instead of being
        // appended.
        pageNo = 1
        loadOrders()
    }

    /**
     * All list requests go through here. When logged out it shows the empty layout with the login
     * button and sends nothing. Otherwise it hides that button, shows the skeleton for page 1 only
     * and requests the current page; results arrive through the orderListData and orderListError
     * observers.
     */
    fun loadOrders() {
        // 检查是否有用户登录
        val isLoggedIn = ServiceLoader.load(LoginService::class.java).firstOrNull()?.isLoggedIn()
        if (isLoggedIn != true) {
            binding!!.skeletonLayout.root.visibility = View.GONE
            binding!!.errorLayout.root.visibility = View.GONE
            binding!!.emptyLayout.root.visibility = View.VISIBLE
            binding!!.emptyLayout.btnLogin.visibility = View.VISIBLE
            return
        }
        binding!!.emptyLayout.btnLogin.visibility = View.GONE
        // The page size of 10 has to match the fewer-than-10 end-of-list check in the
        // orderListData observer.
        val params = OrderListParams(
            pageNo,
            10,
            orderType,
            orderStatusKey,
            reserveTimeKey,
            travelProductsKey,
            null
        )
        // Later pages keep the list visible and rely on the load-more footer instead.
        if (pageNo == 1) {
            // 显示为刷新加载状态
            binding!!.skeletonLayout.root.visibility = View.VISIBLE
        }
        viewModel.getOrderList(params)
    }

    override fun onClick(v: View?) {
        // Ignores rapid repeat taps before routing by view id.
        if (CommonUtils.isFastClick()) return
        when (v?.id) {
            R.id.search_bg -> TheRouter.build("lingyou://order/search")
                .withString("needLogin", "true")
                .navigation(this)

            R.id.filter_bg -> {
                // Logged-out users go to login instead of the drawer, because filter groups are
                // fetched only after login.
                if (ServiceLoader.load(LoginService::class.java).firstOrNull()
                        ?.isLoggedIn() != true
                ) {
                    TheRouter.build("lingyou://account/login").navigation(this)
                } else {
                    // Sent before opening, and the drawer's onDrawerOpened sends the same signal
                    // again once it is open.
                    bottomNavListener?.onCloseBottomNav(true)
                    binding!!.root.openDrawer(GravityCompat.END)
                }
            }
        }
    }

    /**
     * Runs on every return to the page. It resizes the toolbar for the stored height, applies a
     * one-time tab index from ObjectRegistry and reloads from page 1 when a state-change flag is
     * set. Both registry entries are read and cleared only when an OrderStateListener service is
     * found.
     */
    override fun onResume() {
        super.onResume()
        // 根据状态栏高度调整标题栏布局
        val baseHeight = CommonUtils.dpToPx(44, requireContext())
        // The value read here is added to the 44dp base height and used as the toolbar's top
        // margin. For example, 44dp is 132 px at 3x density, and 72 added gives 204 px.
        val statusHeight = MMKV.mmkvWithID("default_id").c()
        val statusLayoutParams = binding!!.toolbarView.layoutParams as ViewGroup.MarginLayoutParams
        statusLayoutParams.height = baseHeight + statusHeight
        binding!!.toolbarView.layoutParams = statusLayoutParams

        val params = binding!!.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusHeight
        binding!!.toolbar.layoutParams = params
        // 切换订单指定tab
        val stateListener = ServiceLoader.load(OrderStateListener::class.java).firstOrNull { true }
        val orderStateKey = "order_status_tab"
        val tabValue = if (stateListener != null) {
            ObjectRegistry.registry.get(orderStateKey)
        } else null
        // A null or empty-string value means no tab was requested. An empty string is also what
        // gets written back after use.
        if (!(tabValue == null || tabValue == "")) {
            var tabIndex = tabValue as Int
            // 超出范围时默认选中全部
            if (tabIndex < 0 || tabIndex >= 4) tabIndex = 0
            when (tabIndex) {
                1 -> binding!!.rgState.check(R.id.pay_btn)
                2 -> binding!!.rgState.check(R.id.trip_btn)
                3 -> binding!!.rgState.check(R.id.completed_btn)
                else -> binding!!.rgState.check(R.id.all_btn)
            }
            val listener = ServiceLoader.load(OrderStateListener::class.java).firstOrNull { true }
            // Cleared to an empty string so the tab switch happens once per request, not on every
            // resume.
            if (listener != null) ObjectRegistry.registry.put(orderStateKey, "")
        }
        val orderStateChangeKey = "order_state_change"
        val orderStateChangeListener =
            ServiceLoader.load(OrderStateListener::class.java).firstOrNull { true }
        // A value that is not a Boolean becomes null and is ignored.
        val orderStateChange = if (orderStateChangeListener != null) {
            val value = ObjectRegistry.registry.get(orderStateChangeKey)
            (value as? Boolean?)
        } else null
        if (orderStateChange == true) {
            pageNo = 1
            loadOrders()
            val listener =
                ServiceLoader.load(OrderStateListener::class.java).firstOrNull { true }
            // Reset to false so the forced reload from page 1 runs once per flag.
            if (listener != null) ObjectRegistry.registry.put(orderStateChangeKey, false)
        }
    }
}
