/*
 * Shows the signed-in user's tour orders as a paged list with pull-to-refresh, automatic
 * load-more, and skeleton, empty and error views. Every reload goes through loadOrders, which
 * checks login, shows the skeleton on page one and asks the view model for a page of ten orders
 * filtered by filterId. Results come back through view-model observers that use pageNum to decide
 * whether to replace or append the list, and that update the trailing load state. Login and logout
 * events, filter-change events, a pending needRefresh on resume and a successful deletion each
 * reset pageNum to 1 and reload.
 */
package com.obsato.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.base.BaseFragment
import com.obsato.design.R as DesignR
import com.obsato.hotel.HotelTouchListener
import com.obsato.order.R
import com.obsato.order.adapter.TourOrderAdapter
import com.obsato.order.databinding.FragmentTourOrderBinding
import com.obsato.order.entity.TourOrderParams
import com.obsato.order.vm.OrderViewModel
import com.obsato.utils.EventBusHelper
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import R.MultiHandler
import com.therouter.TheRouter
import login.LoginService
import app.text.StringHelper.loadService

/**
 * 旅游订单列表 Fragment
 * 支持分页加载、下拉刷新、上拉加载更多
 */
class TourOrderFragment : BaseFragment<FragmentTourOrderBinding>() {

    // 筛选类型 ID（null 表示全部）
    private var filterId: Int? = null

    // 是否正在加载
    var loading = false

    // ViewModel 委托
    private val viewModelDelegate by viewModels<OrderViewModel>()

    /**
     * Public so helper actions such as the delete confirmation can reach the same view-model
     * instance.
     */
    val viewModel: OrderViewModel
        get() = viewModelDelegate

    // 列表适配器
    lateinit var adapter: TourOrderAdapter

    // 适配器助手，用于管理加载更多
    private lateinit var helper: QuickAdapterHelper

    // 刷新标记
    var needRefresh = false

    // 当前页码
    var pageNum = 1

    // 正在删除的订单位置
    var deletingPosition = -1

    /**
     * 创建 ViewBinding
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTourOrderBinding =
        FragmentTourOrderBinding.inflate(inflater, container, false)

    /**
     * 页面恢复时检查是否需要刷新
     */
    override fun onResume() {
        super.onResume()
        // The flag is cleared only after the reload has started, so each request for a refresh
        // reloads once.
        if (needRefresh) {
            pageNum = 1
            loadOrders()
            needRefresh = false
        }
    }

    /**
     * 初始化视图和事件监听
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置触摸监听
        binding!!.skeletonLayout.root.setOnTouchListener(HotelTouchListener(9))
        // 设置下拉刷新颜色
        binding!!.refreshLay.setProgressBackgroundColorSchemeResource(DesignR.color.design_white)
        binding!!.refreshLay.setColorSchemeResources(DesignR.color.design_theme)
        binding!!.refreshLay.setProgressViewOffset(true, 0, 100)
        binding!!.refreshLay.setOnRefreshListener(TourOrderRefreshListener(this))

        // 初始化列表
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.orderList.layoutManager = layoutManager
        adapter = TourOrderAdapter()

        // 配置加载更多适配器
        val loadMoreAdapter = CustomLoadMoreAdapter()
        // With auto load-more and a preload size of 2, the next page is requested while scrolling
        // near the end rather than only at the last item.
        loadMoreAdapter.isAutoLoadMore = true
        loadMoreAdapter.preloadSize = 2
        loadMoreAdapter.setOnLoadMoreListener(MultiHandler(this, 21))
        helper = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(loadMoreAdapter)
            .setConfig(ConcatAdapter.Config.DEFAULT).build()

        // The helper's combined adapter carries the load-more footer, and attaching the plain list
        // adapter would drop it.
        binding!!.orderList.adapter = helper.adapter

        // 设置点击事件
        adapter.setOnItemClickListener(TourOrderRefreshListener(this))
        adapter.addOnItemChildClickListener(R.id.btn_pay, TourOrderItemClickListener(this, 1))
        adapter.addOnItemChildClickListener(R.id.btn_invoice, TourOrderItemClickListener(this, 2))
        adapter.addOnItemChildClickListener(R.id.iv_delete, TourOrderItemClickListener(this, 0))

        binding!!.emptyLayout.btnLogin.setOnClickListener {
            TheRouter.build("lingyou://account/login").navigation(this)
        }
        binding!!.errorLayout.btnReload.setOnClickListener(FragmentRetryClickListener(this, 1))

        // 监听订单列表数据
        viewModel.listData.observe(viewLifecycleOwner) { data ->
            if (data.isNotEmpty()) {
                // pageNum must still hold the requested page when data arrives. Page 1 replaces
                // the list, and later pages append to it.
                if (pageNum == 1) {
                    adapter.submitList(data)
                } else {
                    adapter.addAll(data)
                }
                // 根据是否还有更多数据设置加载状态
                helper.trailingLoadState = LoadState.NotLoading(data.size < 10)
                binding!!.emptyLayout.root.visibility = View.GONE
            } else if (pageNum == 1) {
                // 第一页无数据时显示空视图
                adapter.submitList(emptyList())
                binding!!.emptyLayout.root.visibility = View.VISIBLE
                helper.trailingLoadState = LoadState.NotLoading(true)
            } else {
                // 加载更多无数据时设置无更多状态
                helper.trailingLoadState = LoadState.NotLoading(true)
            }
            // Whatever the outcome, loading is cleared and the skeleton and error views are hidden
            // so the list shows.
            loading = false
            binding!!.errorLayout.root.visibility = View.GONE
            binding!!.skeletonLayout.root.visibility = View.GONE
        }

        // 监听加载失败
        viewModel.listFailData.observe(viewLifecycleOwner) { error ->
            if (pageNum == 1) {
                // On page one, an error whose isEmpty is true is shown as the empty view. Anything
                // else shows the error view with its reload button.
                if (error.isEmpty) {
                    binding!!.emptyLayout.root.visibility = View.VISIBLE
                } else {
                    binding!!.errorLayout.root.visibility = View.VISIBLE
                }
                adapter.submitList(emptyList())
            } else {
                // 加载更多失败时设置无更多状态
                helper.trailingLoadState = LoadState.NotLoading(true)
            }
            loading = false
            binding!!.skeletonLayout.root.visibility = View.GONE
        }

        // 监听删除成功
        viewModel.deleteSuccessData.observe(viewLifecycleOwner) { data ->
            if (data == true && deletingPosition != -1) {
                showToast("订单删除成功！")
                // A successful delete reloads from page one rather than removing the row locally.
                pageNum = 1
                loadOrders()
            }
            deletingPosition = -1
        }

        // 监听删除失败
        viewModel.deleteFailData.observe(viewLifecycleOwner) { error ->
            showToast(error.message)
            deletingPosition = -1
        }

        // 加载订单数据
        loadOrders()
        // 监听登录状态变化
        EventBusHelper.stickyEvent<String>("event_account").observeSticky(viewLifecycleOwner, true) { event ->
            when (event) {
                "event_login", "event_logout" -> {
                    // Both login and logout restart from page one, and loadOrders then either
                    // fetches or shows the login prompt.
                    pageNum = 1
                    loadOrders()
                }
            }
        }
        //订单类型修改事件
        EventBusHelper.stickyEvent<Int>("event_order_tour").observeSticky(viewLifecycleOwner, false) { event ->
            if (filterId != event) {
                // An event of -1 is stored as null, which the filter field treats as all types.
                filterId = if (event == -1) null else event
                pageNum = 1
                loadOrders()
            }
        }
    }

    /**
     * 加载订单列表
     */
    fun loadOrders() {
        val loginService = loadService(LoginService::class.java)
        // Without a logged-in user no request is made. The empty view shows with its login button,
        // and the skeleton and error views are hidden.
        if (loginService?.isLogin() != true) {
            binding!!.skeletonLayout.root.visibility = View.GONE
            binding!!.errorLayout.root.visibility = View.GONE
            binding!!.emptyLayout.root.visibility = View.VISIBLE
            binding!!.emptyLayout.btnLogin.visibility = View.VISIBLE
            return
        } else {
            binding!!.emptyLayout.btnLogin.visibility = View.GONE
        }
        val params = TourOrderParams(
            pageIndex = pageNum,
            pageSize = 10,
            status = filterId
        )
        // Only the first page shows the skeleton, and later pages rely on the load-more footer.
        if (pageNum == 1) {
            // 第一页时显示骨架屏
            binding!!.skeletonLayout.root.visibility = View.VISIBLE
        }
        // Results are handled by the listData and listFailData observers set up in onViewCreated.
        viewModel.getTourOrderList(params)
    }
}
