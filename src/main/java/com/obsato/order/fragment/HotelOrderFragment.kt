/*
 * Shows a paged list of hotel orders: loadOrders builds a ten-row request from page and filterId
 * and passes it to OrderViewModel. The observers registered in onViewCreated turn each result or
 * failure into list contents, the trailing load state, and which of the skeleton, empty and error
 * layouts is visible. page decides whether a result replaces the list (page 1) or is appended to
 * it. Account events, filter events and a successful delete while deletingIndex is set all reset
 * page to 1 and reload. adapter and helper are lateinit and set only in onViewCreated, which the
 * observers depend on.
 */
package com.obsato.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.obsato.base.BaseFragment
import com.obsato.design.R as DesignR
import com.obsato.hotel.HotelTouchListener
import com.obsato.order.R
import com.obsato.order.adapter.HotelOrderAdapter
import com.obsato.order.databinding.FragmentHotelOrderBinding
import com.obsato.order.databinding.WidgetNetworkErrorLayoutBinding
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.OrderEntity
import com.obsato.order.entity.OrderListParams
import com.obsato.order.vm.OrderViewModel
import com.obsato.utils.EventBusHelper
import com.therouter.TheRouter
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import R.MultiHandler
import login.LoginService
import app.text.StringHelper

class HotelOrderFragment : BaseFragment<FragmentHotelOrderBinding>() {

    /**
     * Wraps adapter together with the load-more footer; its trailingLoadState tells the footer
     * whether further pages can load.
     */
    lateinit var helper: QuickAdapterHelper
    lateinit var adapter: HotelOrderAdapter
    val viewModel by viewModels<OrderViewModel>()
    /**
     * Filter sent with each request; null means no filter, and a filter event value of -1 is
     * mapped to null.
     */
    var filterId: Int? = null
    /**
     * Page sent with the next request; 1 replaces the list and shows the skeleton, while any other
     * value appends.
     */
    var page = 1
    /**
     * Cleared whenever a list result or failure arrives.
     */
    var loading = false
    /**
     * -1 means no delete is pending; a successful delete reloads only when this differs from -1,
     * and both delete observers reset it.
     */
    var deletingIndex: Int = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHotelOrderBinding =
        FragmentHotelOrderBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.skeletonLayout.apply {
            root.setOnTouchListener(HotelTouchListener(9))
        }
        binding!!.refreshLay.apply {
            setProgressBackgroundColorSchemeResource(DesignR.color.design_white)
            setColorSchemeResources(DesignR.color.design_theme)
            setProgressViewOffset(true, 0, 100)
            setOnRefreshListener(HotelOrderListener(this@HotelOrderFragment))
        }
        binding!!.orderList.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            adapter = HotelOrderAdapter().apply {
                setOnItemClickListener(HotelOrderListener(this@HotelOrderFragment))
                addOnItemChildClickListener(R.id.btn_again, HotelOrderItemClickListener(this@HotelOrderFragment, 1))
                addOnItemChildClickListener(R.id.btn_pay, HotelOrderItemClickListener(this@HotelOrderFragment, 2))
                addOnItemChildClickListener(R.id.iv_delete, HotelOrderItemClickListener(this@HotelOrderFragment, 0))
            }
            val loadMoreAdapter = CustomLoadMoreAdapter().apply {
                this.isAutoLoadMore = true
                this.preloadSize = 2
                setOnLoadMoreListener(MultiHandler(this@HotelOrderFragment, 19))
            }
            // The RecyclerView gets helper.adapter, a ConcatAdapter of the order adapter and the
            // load-more footer, not adapter alone.
            helper = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(loadMoreAdapter)
                .setConfig(ConcatAdapter.Config.DEFAULT).build()
            it.adapter = helper.adapter
        }
        binding!!.emptyLayout.btnLogin.setOnClickListener {
            TheRouter.build("lingyou://account/login").navigation(this)
        }
        binding!!.errorLayout.btnReload.setOnClickListener(FragmentRetryClickListener(this, 0))
        viewModel.apply {
            orderListData.observe(viewLifecycleOwner) { data: List<OrderEntity.DataEntity> ->
                if (data.isNotEmpty()) {
                    if (page == 1) adapter.submitList(data) else adapter.addAll(data)
                    // A short page marks the end: 7 rows give NotLoading(true), so load more
                    // stops, while exactly 10 rows keep it open.
                    helper.trailingLoadState = LoadState.NotLoading(data.size < 10)
                    binding!!.emptyLayout.root.visibility = View.GONE
                } else {
                    // An empty later page keeps the rows already shown and only ends load more; an
                    // empty first page clears the list and shows the empty layout.
                    if (page == 1) {
                        adapter.submitList(emptyList())
                        binding!!.emptyLayout.root.visibility = View.VISIBLE
                    }
                    helper.trailingLoadState = LoadState.NotLoading(true)
                }
                loading = false
                binding!!.errorLayout.root.visibility = View.GONE
                binding!!.skeletonLayout.root.visibility = View.GONE
            }
            orderListError.observe(viewLifecycleOwner) { failed: FailEntity ->
                if (page == 1) {
                    // On page 1, a failure flagged isEmpty shows the empty layout and any other
                    // failure shows the error layout; on later pages the footer only stops loading
                    // more.
                    if (failed.isEmpty) {
                        binding!!.emptyLayout.root.visibility = View.VISIBLE
                    } else {
                        binding!!.errorLayout.root.visibility = View.VISIBLE
                    }
                    adapter.submitList(emptyList())
                } else {
                    helper.trailingLoadState = LoadState.NotLoading(true)
                }
                loading = false
                binding!!.skeletonLayout.root.visibility = View.GONE
            }
            deleteResult.observe(viewLifecycleOwner) {
                // A false result only clears deletingIndex.
                if (it) {
                    if (deletingIndex != -1) {
                        showToast("订单删除成功！")
                        page = 1
                        loadOrders()
                    }
                }
                deletingIndex = -1
            }
            deleteError.observe(viewLifecycleOwner) {
                showToast(it.message)
                deletingIndex = -1
            }
        }
        // The first page loads at once; the status and account events below reload it.
        loadOrders()
        // Login or logout restarts from page 1 so the list follows the current account; other
        // account strings are ignored.
        EventBusHelper.with<String>("event_account").observeSticky(viewLifecycleOwner, true) {
            if (it == "event_login" || it == "event_logout") {
                page = 1
                loadOrders()
            }
        }
        EventBusHelper.with<Int>("event_order_hotel").observeSticky(viewLifecycleOwner, false) {
            // Reloads when the value differs from the current filter, or whenever no filter is
            // set, so a repeated -1 reloads every time because it maps back to null.
            if (filterId == null || filterId != it) {
                filterId = if (it == -1) null else it
                page = 1
                loadOrders()
            }
        }
    }

    fun loadOrders() {
        // Orders are requested only when a login service is found and reports logged in; a null
        // service counts as logged out.
        if (StringHelper.loadService(LoginService::class.java, "load(...)")?.isLoggedIn() == true) {
            binding!!.emptyLayout.btnLogin.visibility = View.GONE
            // Requests 10 rows of the current page with the current filter; the remaining fields
            // are left null.
            val request = OrderListParams(page, 10, filterId, null, null, null, null)
            if (page == 1) {
                // Only the first page shows the skeleton; later pages rely on the load-more
                // footer.
                binding!!.skeletonLayout.root.visibility = View.VISIBLE
            }
            viewModel.getOrderList(request)
        } else {
            // Not logged in: show the empty layout together with its action button
            binding!!.skeletonLayout.root.visibility = View.GONE
            binding!!.errorLayout.root.visibility = View.GONE
            binding!!.emptyLayout.root.visibility = View.VISIBLE
            binding!!.emptyLayout.btnLogin.visibility = View.VISIBLE
        }
    }

}
