/*
 * Screen for searching orders, driven by OrderViewModel. Input, clicks, pull-to-refresh and
 * load-more are passed to listener classes, each given this activity and a kind number; the
 * debounced text path sets keyword and calls loadOrders, which sends it with pageIndex to the view
 * model. The view model's LiveData streams then update the UI: order pages replace or extend the
 * list depending on pageIndex, errors show the empty or error layout, and a successful delete
 * reloads page one. The listeners share the mutable fields pageIndex, keyword, isLoading and
 * pendingDeleteIndex with the observers.
 */
package com.obsato.order

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.obsato.base.BaseActivity
import com.obsato.hotel.HotelTouchListener
import com.obsato.order.adapter.OrderAdapter
import com.obsato.order.adapter.OrderClassifyAdapter
import com.obsato.order.adapter.OrderHistoryAdapter
import com.obsato.order.databinding.ActivityOrderSearchBinding
import com.obsato.order.databinding.WidgetNetworkErrorLayoutBinding
import com.obsato.order.entity.OrderListParams
import com.obsato.order.vm.OrderViewModel
import com.obsato.utils.CommonUtils
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import com.obsato.widget.decoration.GridItemDecoration
import R.MultiHandler
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import kotlinx.coroutines.Job

class OrderSearchActivity : BaseActivity() {

    /**
     * The binding is created lazily, so layoutInflater is first used when onCreate touches
     * binding, not while the activity is being constructed.
     */
    val bindingLazy = lazy { ActivityOrderSearchBinding.inflate(layoutInflater) }
    val binding get() = bindingLazy.value
    val viewModel: OrderViewModel by viewModels()

    lateinit var classifyAdapter: OrderClassifyAdapter
    lateinit var adapter: OrderAdapter
    lateinit var loadMoreHelper : QuickAdapterHelper
    lateinit var historyAdapter: OrderHistoryAdapter

    /**
     * Holds the running debounced search coroutine, if any.
     */
    var searchJob: Job? = null
    /**
     * Search text that loadOrders sends to the view model; empty text leaves the previous keyword
     * in place.
     */
    var keyword = ""
    val debounceMillis = 1000L
    /**
     * Page to request next: 1 means a fresh search, whose result replaces the list, and any higher
     * value appends.
     */
    var pageIndex = 1
    /**
     * Reset to false by both order-list observers once a response or error arrives.
     */
    var isLoading = false
    /**
     * -1 means no delete is pending; deleteResult reacts only when some other value was stored
     * before the result arrived.
     */
    var pendingDeleteIndex: Int = -1

    companion object {
        const val INITIAL_STATE = 0

        /** Read by HotelTouchListener kind 7 to load this class; holds no state. */
        @JvmField
        val initMarker = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        val topPadding = CommonUtils.dpToPx(3, this)
        // Top padding is the status-bar inset plus 3 dp. The insets are returned unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top + topPadding, systemBars.right, systemBars.bottom)
            insets
        }
        with(binding) {
            editSearch.addTextChangedListener(OrderSearchTextWatcher(this@OrderSearchActivity))
            tvCancelSearch.setOnClickListener(OrderSearchClickListener(this@OrderSearchActivity, 3))
            ivClear.setOnClickListener(OrderSearchClickListener(this@OrderSearchActivity, 0))
            editSearch.setOnEditorActionListener(SearchEditorActionListener(this@OrderSearchActivity))
            //历史记录
            with(rvHistory){
                // A wrapping row flexbox lets history chips of different widths flow onto new
                // lines.
                layoutManager = FlexboxLayoutManager(this@OrderSearchActivity).also { manager ->
                    manager.flexDirection = FlexDirection.ROW
                    manager.flexWrap = FlexWrap.WRAP
                }
                addItemDecoration(
                    GridItemDecoration(CommonUtils.dpToPx(4, this@OrderSearchActivity),
                    ContextCompat.getColor(this@OrderSearchActivity, com.obsato.design.R.color.design_transparent)
                ))
                historyAdapter = OrderHistoryAdapter()
                // Inside with(rvHistory) an unqualified adapter is the RecyclerView's own; the
                // activity's OrderAdapter field is reached only through this@OrderSearchActivity,
                // as in the order list below.
                adapter = historyAdapter

                val historyListener = OrderSearchEventListener(this@OrderSearchActivity, 1)
                historyAdapter.setOnItemClickListener { a, v, p -> historyListener.onItemClick(a, v, p) }
                // Needs historyAdapter to be assigned, which happens just above.
                refreshHistory()
            }
            ivDelete.setOnClickListener(OrderSearchClickListener(this@OrderSearchActivity, 1))
            tvClear.setOnClickListener(OrderSearchClickListener(this@OrderSearchActivity, 2))
            //订单状态分类
            with(rvFilterGroup){
                layoutManager = LinearLayoutManager(this@OrderSearchActivity)
                classifyAdapter = OrderClassifyAdapter()
                adapter = classifyAdapter
                classifyAdapter.optionSelector = SearchActivityHolder(this@OrderSearchActivity)
            }
            refreshLay.setProgressBackgroundColorSchemeResource(com.obsato.design.R.color.design_white)
            refreshLay.setColorSchemeResources(com.obsato.design.R.color.design_theme)
            // The spinner scales in while moving from -20 px to 60 px from the top of the layout.
            refreshLay.setProgressViewOffset(true, -20, 60)
            refreshLay.setOnRefreshListener(OrderSearchEventListener(this@OrderSearchActivity, 0))
            skeletonLayout.root.setOnTouchListener(HotelTouchListener(7))
            //订单数据
            with(rvOrder){
                layoutManager = LinearLayoutManager(this@OrderSearchActivity)
                this@OrderSearchActivity.adapter = OrderAdapter()
                //添加自定义加载更多组件
                loadMoreHelper = QuickAdapterHelper.Builder(this@OrderSearchActivity.adapter)
                    .setTrailingLoadStateAdapter(CustomLoadMoreAdapter().apply {
                        // With auto load-more, the trailing adapter calls the listener on its own
                        // as the end nears, and preloadSize sets how many items before the end
                        // this happens.
                        isAutoLoadMore = true
                        preloadSize = 2 // 设置预加载阈值
                        setOnLoadMoreListener(MultiHandler(this@OrderSearchActivity, 17))
                    })
                    .setConfig(ConcatAdapter.Config.DEFAULT).build()
                // The RecyclerView gets the combined adapter from the helper, so the load-more
                // footer appears after the orders.
                adapter = loadMoreHelper.adapter // 设置为合并后的adapter
                val orderListener = OrderSearchEventListener(this@OrderSearchActivity, 2)
                this@OrderSearchActivity.adapter.setOnItemClickListener { a, v, p -> orderListener.onItemClick(a, v, p) }
                this@OrderSearchActivity.adapter.addOnItemChildClickListener(R.id.btn_again,OrderSearchItemClickListener(this@OrderSearchActivity, 1))
                this@OrderSearchActivity.adapter.addOnItemChildClickListener(R.id.btn_pay,OrderSearchItemClickListener(this@OrderSearchActivity, 2))
                this@OrderSearchActivity.adapter.addOnItemChildClickListener(R.id.iv_delete,OrderSearchItemClickListener(this@OrderSearchActivity, 0))
            }
        }

        // Observers are registered before the filter request at the end of onCreate, and
        // classifyAdapter is already assigned when the first data arrives.
        viewModel.filterData.observe(this) { data->
            classifyAdapter.submitList(data)
        }
        viewModel.filterError.observe(this) { msg->
            showToast(msg.message)
        }
        viewModel.orderListData.observe(this) { data->
            when {
                // For example, a first page of 7 items replaces the list and sets
                // end-of-pagination because 7 < 10; a later page of 10 is appended and keeps
                // load-more active.
                data.isNotEmpty() -> {
                    if (pageIndex == 1) {
                        adapter.submitList(data)
                    } else {
                        adapter.addAll(data)
                    }
                    loadMoreHelper.trailingLoadState = LoadState.NotLoading(data.size < 10)
                    binding.emptyLayout.root.visibility = View.GONE
                }
                // An empty first page clears the list, shows the empty layout and stops load-more;
                // an empty later page only stops load-more and keeps the rows already shown.
                pageIndex == 1 -> {
                    adapter.submitList(null)
                    binding.emptyLayout.root.visibility = View.VISIBLE
                    loadMoreHelper.trailingLoadState = LoadState.NotLoading(true)
                }
                else -> {
                    loadMoreHelper.trailingLoadState = LoadState.NotLoading(true)
                }
            }
            // Runs for every case above, so the skeleton and any earlier error layout are hidden
            // whenever data arrives.
            this@OrderSearchActivity.isLoading = false
            binding.errorLayout.root.visibility = View.GONE
            binding.skeletonLayout.root.visibility = View.GONE
        }
        viewModel.orderListError.observe(this) { msg->
            if (pageIndex == 1) {
                if(msg.isEmpty){
                    binding.emptyLayout.root.visibility = View.VISIBLE
                }else{
                    binding.errorLayout.root.visibility = View.VISIBLE
                }
                adapter.submitList(null)
            } else {
                loadMoreHelper.trailingLoadState = LoadState.NotLoading(true)
            }
            this@OrderSearchActivity.isLoading = false
            binding.skeletonLayout.root.visibility = View.GONE
        }
        viewModel.deleteResult.observe(this) {
            // A recreated activity starts with pendingDeleteIndex at -1, so a true value
            // redelivered by LiveData does not toast or reload again.
            if (it && pendingDeleteIndex != -1) {
                showToast("订单删除成功！")
                pageIndex = 1
                loadOrders()
            }
            // Cleared on success and failure alike, so each delete result is handled at most once.
            pendingDeleteIndex = -1 // 清除待删除索引
        }
        //错误观察
        viewModel.deleteError.observe(this) {msg->
            showToast(msg.message)
            this@OrderSearchActivity.pendingDeleteIndex = -1
        }
        viewModel.getOrderFilters("orderCondition")
    }
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the search field's window token, so the keyboard opened for that field is closed.
        imm.hideSoftInputFromWindow(binding.editSearch.windowToken, 0)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, while binding still holds the inflated views.
        hideKeyboard()
    }

    fun refreshHistory() {
        // The history title, clear text, chip list and delete icon are shown or hidden together;
        // null is treated the same as an empty list.
        val historyList = SearchHistory.read()
        historyAdapter.submitList(historyList)
        if (historyList.isNullOrEmpty()) {
            binding.tvHistory.visibility = View.GONE
            binding.tvClear.visibility = View.GONE
            binding.rvHistory.visibility = View.GONE
            binding.ivDelete.visibility = View.GONE
        } else {
            binding.tvHistory.visibility = View.VISIBLE
            binding.tvClear.visibility = View.VISIBLE
            binding.rvHistory.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.VISIBLE
        }
    }
    fun loadOrders() {
        val params = OrderListParams(
            pageIndex = pageIndex,
            pageSize = 10,
            keyword = keyword
        )
        // A search hides the filter panel and shows the refreshable order list in its place.
        binding.llFilter.visibility = View.GONE
        binding.refreshLay.visibility = View.VISIBLE
        // The skeleton covers only first-page loads, so the list stays visible while later pages
        // load; both order-list observers hide it again.
        if (pageIndex == 1) binding.skeletonLayout.root.visibility = View.VISIBLE
        viewModel.getOrderList(params)
    }

}
