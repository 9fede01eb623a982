/*
 * Builds the home screen: a pull-to-refresh page with two rows of business entry buttons, a banner
 * carousel, and a two-column staggered list of articles that loads page by page from the view
 * model. onViewCreated wires the click listeners, the list adapter chain and the LiveData
 * observers, then calls refresh(true), which asks the view model for banners and for page 1 of
 * articles. Results come back through the observers. They fill the banner or the list and update
 * the trailing load state, using the page and loading fields as shared state. onResume resizes the
 * toolbar and sets a time-of-day greeting each time the screen comes back.
 */
package com.obsato.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import R.MultiHandler
import app.listener.CallbackDispatcher
import login.LoginService
import app.text.StringHelper
import com.chad.library.adapter4.loadState.LoadState
import app.webdata.WebUrls
import com.obsato.base.BaseFragment
import com.obsato.home.R
import com.obsato.home.adapter.HomeArticleAdapter
import com.obsato.home.adapter.HomeBannerAdapter
import com.obsato.home.databinding.FragmentNewHomeBinding
import com.obsato.home.entity.BannerEntity
import com.obsato.home.outer.dialog.DismissClickListener
import com.obsato.home.outer.dialog.FlightServiceDialog
import com.obsato.home.vm.HomeViewModel
import com.obsato.utils.CommonUtils
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import com.therouter.TheRouter
import com.tencent.mmkv.MMKV
import com.youth.banner.util.BannerUtils
import java.util.Calendar
import com.obsato.design.R as DesignR
import com.obsato.utils.R as UtilsR

class HomeNewFragment : BaseFragment<FragmentNewHomeBinding>(), View.OnClickListener {

    /**
     * Scoped to this fragment by viewModels(). Its LiveData is observed with viewLifecycleOwner,
     * so the observers are dropped when the view is destroyed.
     */
    val viewModel by viewModels<HomeViewModel>()
    /**
     * Assigned in onViewCreated. As lateinit fields, this and helper throw if read before that.
     */
    lateinit var articleAdapter: HomeArticleAdapter
    lateinit var helper: QuickAdapterHelper
    /**
     * Current article page. refresh resets it to 1, and the observers compare it with 1 to choose
     * between replacing the list and appending to it.
     */
    var page = 0
    /**
     * Cleared whenever an article result or an article failure arrives.
     */
    var loading = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewHomeBinding {
        return FragmentNewHomeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 下拉刷新控件相关
        binding.refreshLayout.setProgressBackgroundColorSchemeResource(DesignR.color.design_white)
        binding.refreshLayout.setColorSchemeResources(DesignR.color.design_theme)
        // The spinner starts at 20 px and rests at 120 px; true scales it in while it is pulled.
        binding.refreshLayout.setProgressViewOffset(true, 20, 120)
        binding.refreshLayout.setOnRefreshListener(HomeActionListener(this@HomeNewFragment))
        binding.businessEnter.run {
            hotelView.setOnClickListener(this@HomeNewFragment)
            airView.setOnClickListener(this@HomeNewFragment)
            strategyView.setOnClickListener(this@HomeNewFragment)
            customTourView.setOnClickListener(this@HomeNewFragment)
            carView.setOnClickListener(this@HomeNewFragment)
        }
        binding.businessSecondEnter.run {
            ticketView.setOnClickListener(this@HomeNewFragment)
            leagueView.setOnClickListener(this@HomeNewFragment)
            packageTourView.setOnClickListener(this@HomeNewFragment)
            dayTourView.setOnClickListener(this@HomeNewFragment)
            freeStrokeView.setOnClickListener(this@HomeNewFragment)
        }
        // 文章列表相关
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvList.layoutManager = manager
        // With no item animator, replacing or appending articles does not animate cells in the
        // staggered grid.
        binding.rvList.itemAnimator = null
        articleAdapter = HomeArticleAdapter()
        val loadStateAdapter = CustomLoadMoreAdapter().apply {
            // With auto load on, the trailing adapter asks for more on its own once scrolling
            // comes within preloadSize, here 2 items, of the list end.
            isAutoLoadMore = true
            preloadSize = 2
            setOnLoadMoreListener(MultiHandler(this@HomeNewFragment, 9))
        }
        // Joins the article adapter and the load-state footer in one ConcatAdapter. The
        // RecyclerView must use helper.adapter, not articleAdapter, or the footer never shows.
        helper = QuickAdapterHelper.Builder(articleAdapter).setTrailingLoadStateAdapter(loadStateAdapter)
            .setConfig(ConcatAdapter.Config.DEFAULT).build()
        binding.rvList.adapter = helper.adapter
        articleAdapter.setOnItemClickListener(HomeActionListener(this@HomeNewFragment))
        // viewModel
        viewModel.banners.observe(viewLifecycleOwner) { bindBanners(it ?: emptyList()) }
        viewModel.bannerFailure.observe(viewLifecycleOwner) {
            // A failure carrying code 200 hides the banner area without a message; any other code
            // shows its message as a toast.
            if (it.code == 200) {
                binding.banner.visibility = View.GONE
                binding.indicator.visibility = View.GONE
            } else {
                showToast(it.message)
            }
        }
        viewModel.flightUrl.observe(viewLifecycleOwner) {
            // Each URL the view model posts opens the web page route with that URL.
            TheRouter.build("lingyou://web/page")
                .withString("title", "出行首页")
                .withString("url", it)
                .navigation(this@HomeNewFragment)
        }
        viewModel.flightFailure.observe(viewLifecycleOwner) { showToast(it.message) }
        viewModel.articleList.observe(viewLifecycleOwner) {
            // Page 1 replaces the list and later pages append. A batch under 10 items marks the
            // end: 7 items gives NotLoading(true) and stops further loads, while 10 keeps
            // load-more active.
            if (it.isNotEmpty()) {
                if (page == 1) {
                    articleAdapter.submitList(it)
                } else {
                    articleAdapter.addAll(it)
                }
                helper.trailingLoadState = LoadState.NotLoading(it.size < 10)
                binding.emptyDataLayout.root.visibility = View.GONE
            } else {
                // An empty later page keeps the items already shown and only ends loading. An
                // empty first page clears the list and shows the empty state.
                if (page == 1) {
                    articleAdapter.submitList(emptyList())
                    binding.emptyDataLayout.root.visibility = View.VISIBLE
                }
                helper.trailingLoadState = LoadState.NotLoading(true)
            }
            loading = false
            // Hides the skeleton that refresh(true) showed, whatever the result.
            binding.skeletonLayout.root.visibility = View.GONE
        }
        viewModel.articleFailure.observe(viewLifecycleOwner) {
            // A failed first page shows the empty state. A failed later page keeps the loaded
            // items and ends paging.
            if (page == 1) {
                binding.emptyDataLayout.root.visibility = View.VISIBLE
                articleAdapter.submitList(emptyList())
            } else {
                helper.trailingLoadState = LoadState.NotLoading(true)
            }
            loading = false
            binding.skeletonLayout.root.visibility = View.GONE
        }
        binding.scrollView.setOnScrollChangeListener(ToolbarScrollListener(this@HomeNewFragment, 0))
        refresh(true)
    }

    /**
     * Reloads banners and restarts articles at page 1. needLoading shows the skeleton, which the
     * article observers hide when data or a failure arrives.
     */
    fun refresh(needLoading: Boolean) {
        viewModel.getBannerImg()
        page = 1
        if (needLoading) {
            binding.skeletonLayout.root.visibility = View.VISIBLE
        }
        viewModel.getArticleList(page)
    }

    override fun onResume() {
        super.onResume()
        // 标题栏高度与顶部边距
        val toolbarHeight = CommonUtils.dpToPx(44, requireContext())
        // The stored value is added to the 44 dp toolbar height and also used as the container's
        // top margin, so the toolbar content sits below that offset.
        val statusHeight = MMKV.mmkvWithID("default_id").c()
        binding.toolbarView.layoutParams =
            (binding.toolbarView.layoutParams as ViewGroup.MarginLayoutParams).apply { height = toolbarHeight + statusHeight }
        binding.toolbarContainer.layoutParams =
            (binding.toolbarContainer.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = statusHeight }

        val context = requireContext()
        // 问候语
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        // For example, hour 12 gives the noon greeting and hour 3 falls in 0..4, giving the night
        // greeting.
        val greeting = when {
            hour in 5..10 -> context.getString(UtilsR.string.utils_morning_greeting)
            hour in 11..13 -> context.getString(UtilsR.string.utils_noon_greeting)
            hour in 14..17 -> context.getString(UtilsR.string.utils_afternoon_greeting)
            hour in 18..20 -> context.getString(UtilsR.string.utils_evening_greeting)
            hour in 21..23 || hour in 0..4 -> context.getString(UtilsR.string.utils_night_greeting)
            else -> context.getString(UtilsR.string.utils_default_greeting)
        }
        binding.tvGreeting.text = greeting
    }

    override fun onClick(v: View?) {
        // Taps inside CommonUtils' fast-click window are ignored, so a quick double tap opens one
        // page, not two.
        if (CommonUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.hotel_view -> {
                TheRouter.build("lingyou://hotel/home").navigation(this)
            }

            R.id.air_view -> {
                // Login state comes from the LoginService loaded through StringHelper. A null
                // service or result does not count as logged in.
                val isLogin = StringHelper.loadService(LoginService::class.java, "load(...)")?.isLogin()
                if (isLogin != true) {
                    if (isLogin == true) {
                        showToast("请稍等，正在获取必要信息")
                    } else {
                        // A user who is not logged in is sent to the login route, and the dialog
                        // is not shown.
                        TheRouter.build("lingyou://account/login").navigation(this)
                    }
                    return
                }
                val context = requireContext()
                // Continue asks the view model for the flight URL, whose observer opens the web
                // page. Close only dismisses the dialog.
                FlightServiceDialog(context).run {
                    dialogView.value.findViewById<AppCompatButton>(R.id.btn_continue)
                        .setOnClickListener(DismissClickListener({
                            viewModel.getFlightUrl()
                        }, this@run, 1))
                    dialogView.value.findViewById<AppCompatButton>(R.id.btn_close)
                        .setOnClickListener(DismissClickListener({
                            dialog.dismiss()
                        }, this@run, 0))
                    // Neither back nor an outside tap closes the dialog, so it ends only through
                    // its two buttons.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    // Applied after show(), copying the window's current attributes so that only
                    // the width changes. For example, a 1080 px screen gives 864 px.
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(dialog.window?.attributes)
                    layoutParams.width = (CommonUtils.getScreenWidth(context) * .8).toInt()
                    dialog.window?.attributes = layoutParams
                }
            }

            R.id.car_view -> {
                TheRouter.build("lingyou://car/rental")
                    .withString("title", "租车")
                    .withString("url", "https://m.zuzuche.com/?pnid=PARTNER_ID")
                    .navigation(this)
            }

            R.id.custom_tour_view -> {
                TheRouter.build("lingyou://web/page")
                    .withString("title", "定制游")
                    .withString("url", WebUrls.CUSTOM_TOUR)
                    .navigation(this)
            }

            R.id.strategy_view -> {
                TheRouter.build("lingyou://web/page")
                    .withString("title", "文章列表")
                    .withString("url", WebUrls.ARTICLE_LIST)
                    .navigation(this)
            }
        }
    }

    private fun bindBanners(list: List<BannerEntity.DataEntity>) {
        // An empty list hides the banner and indicator instead of showing an empty carousel.
        if (list.isEmpty()) {
            binding.banner.visibility = View.GONE
            binding.indicator.visibility = View.GONE
        } else {
            // Ties the banner's looping to the view lifecycle.
            binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
            binding.banner.run {
                setAdapter(HomeBannerAdapter(list))
                // Auto loop runs only with two or more banners, so a single banner stays still.
                // Pages change every 5000 ms with a 500 ms scroll.
                isAutoLoop(list.size > 1)
                setLoopTime(5000L)
                setScrollTime(500)
                setBannerRound(BannerUtils.dp2px(16F).toFloat())
                // false keeps the layout's own indicator view in place instead of adding it inside
                // the banner.
                setIndicator(binding.indicator, false)
                setIndicatorNormalColorRes(R.color.home_banner_indicator_normal)
                // Normal dots are 4 dp wide and the selected dot 12 dp, all 4 dp tall.
                setIndicatorNormalWidth(BannerUtils.dp2px(4F).toInt())
                setIndicatorSelectedWidth(BannerUtils.dp2px(12F).toInt())
                setIndicatorHeight(BannerUtils.dp2px(4F).toInt())
                setIndicatorSelectedColorRes(R.color.home_banner_indicator_select)
                setOnBannerListener(CallbackDispatcher(12, list, this@HomeNewFragment))
            }
        }
    }
}
