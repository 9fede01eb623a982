/*
 * Hosts three pages in a ViewPager2 that cannot be swiped and switches between them with a custom
 * bottom bar made of three layouts. The bar is restyled on each switch so that only the chosen tab
 * shows its selected background, icon and label. onCreate sets up window insets, the pager, the
 * tab clicks, a blurred bar background, the back-press handler and two router navigations.
 * selectTab is the single path that changes the page, and it is called both by tab taps and by
 * onOrderStatusChange. selectedNavId and currentTab record the shown tab, and lastExitClickTime
 * holds the time of the first back press for the double-press exit.
 */
package com.obsato.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import com.obsato.base.BaseActivity
import com.obsato.home.adapter.HomeFragmentAdapter
import com.obsato.home.databinding.ActivityHomePageBinding
import com.obsato.utils.CommonUtils
import com.therouter.TheRouter
import jp.wasabeef.blurry.Blurry
import app.listener2.BottomNavListener
import app.listener2.OrderStateListener
import app.listener2.OrderStatusListener
import app.registry.ObjectRegistry
import app.text.StringHelper

class HomePageActivity : BaseActivity(), BottomNavListener, OrderStatusListener {

    /**
     * lazy defers inflation to its first access, the setContentView call in onCreate, when
     * layoutInflater is ready.
     */
    private val binding by lazy { ActivityHomePageBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate before any tab click listener exists.
     */
    private lateinit var fragmentAdapter: HomeFragmentAdapter
    /**
     * Pager index from 0 to 2, matching HomeFragmentAdapter positions; the starting value of 0
     * agrees with the pager's default first page.
     */
    private var currentTab = 0
    /**
     * A value of 0 means no earlier press, so the first back press always takes the toast branch.
     */
    private var lastExitClickTime = 0L
    /**
     * Starts as the home tab, so tapping home while it is already shown is ignored by selectTab.
     */
    private var selectedNavId = R.id.home_layout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Only the bottom inset becomes padding, which lifts the content above the navigation bar
        // while the top still draws under the status bar after enableEdgeToEdge.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            // Get the system bars insets
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply padding to the view
            v.updatePadding(
                bottom = systemBars.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // 初始化ViewPager2
        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Pages change only through selectTab.
            isUserInputEnabled = false // 禁用滑动
            fragmentAdapter = HomeFragmentAdapter(this@HomePageActivity)
            adapter = fragmentAdapter
            // With a limit of 3 and only 3 pages, every page that has been created stays alive
            // while the user switches tabs.
            offscreenPageLimit = 3 // 预加载3个页面
        }

        // 设置底部导航点击事件
        listOf(binding.homeLayout, binding.orderLayout, binding.mineLayout)
            .forEach { layout ->
                layout.setOnClickListener { selectTab(it.id) }
            }

        // 底部导航栏背景模糊
        // The blurred view is added as a child of the bottom bar, with the blurred drawable as its
        // background.
        Blurry.with(this).radius(30).sampling(2).async().onto(binding.bottomNavLayout)

        // 底部导航栏设置底部margin
        val bottomMargin = CommonUtils.dpToPx(64,this)
        // The bar's parent must supply margin-capable layout params, or this cast throws.
        val lp = binding.bottomNavLayout.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = bottomMargin
        // Reassigning layoutParams requests a new layout, so the 64 dp margin takes effect.
        binding.bottomNavLayout.layoutParams = lp

        // 检查更新
        TheRouter.build("lingyou://update/version").navigation(this)


        //拦截返回按键
        onBackPressedDispatcher.addCallback(this) { closApp() }

        // 根据tokenExpired字段，处理登录跳转
        val isTokenExpired = intent.getBooleanExtra("tokenExpired",false)
        // The extra defaults to false, so the login page opens only when the launching intent sets
        // it explicitly.
        if (isTokenExpired) {
            // 跳转登录
            TheRouter.build("lingyou://account/login")
                .withBoolean("isExpired",true)
                .navigation(this,2)
        }
    }

    /**
     * Two back presses within 2000 ms finish the activity. For example, a press at 10000 stores
     * 10000 and shows the toast. A press at 11500 then gives a gap of 1500, which is below 2000,
     * so the activity finishes. A press at 12500 instead gives a gap of 2500, which restarts the
     * window.
     */
    private fun closApp() {
        // 当前时间
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastExitClickTime) < 2000) {
            // 2秒内第二次按下，退出应用
            finish()
        } else {
            lastExitClickTime = currentTime
            showToast(R.string.exit_app)
        }
    }

    /**
     * Maps a tab layout id to a pager index and restyles all three tabs each time, so only one tab
     * looks selected. An unknown id still replaces selectedNavId but changes no styles, and the
     * pager is set again to the current currentTab.
     */
    private fun selectTab(viewId: Int) {
        // 判断是否为选中状态
        if (viewId == selectedNavId) return
        // Stored before the when, so a repeated tap on the same tab returns early at the check
        // above.
        selectedNavId = viewId
        when (viewId) {
            R.id.home_layout -> {
                currentTab = 0
                binding.homeLayout.setBackgroundResource(R.drawable.home_bottom_nav_selected_bg)
                binding.ivHome.setImageResource(R.drawable.icon_home_page_selected)
                binding.tvHome.visibility = View.VISIBLE
                binding.orderLayout.setBackgroundResource(R.drawable.home_bottom_nav_normal_bg)
                binding.ivOrder.setImageResource(R.drawable.icon_home_order_normal)
                binding.tvOrder.visibility = View.GONE
                binding.mineLayout.setBackgroundResource(R.drawable.home_bottom_nav_normal_bg)
                binding.ivMine.setImageResource(R.drawable.icon_home_mine_normal)
                binding.tvMine.visibility = View.GONE
            }

            R.id.order_layout -> {
                currentTab = 1
                binding.homeLayout.setBackgroundResource(R.drawable.home_bottom_nav_normal_bg)
                binding.ivHome.setImageResource(R.drawable.icon_home_page_normal)
                binding.tvHome.visibility = View.GONE
                binding.orderLayout.setBackgroundResource(R.drawable.home_bottom_nav_selected_bg)
                binding.ivOrder.setImageResource(R.drawable.icon_home_order_selected)
                binding.tvOrder.visibility = View.VISIBLE
                binding.mineLayout.setBackgroundResource(R.drawable.home_bottom_nav_normal_bg)
                binding.ivMine.setImageResource(R.drawable.icon_home_mine_normal)
                binding.tvMine.visibility = View.GONE
            }

            R.id.mine_layout -> {
                currentTab = 2
                binding.homeLayout.setBackgroundResource(R.drawable.home_bottom_nav_normal_bg)
                binding.ivHome.setImageResource(R.drawable.icon_home_page_normal)
                binding.tvHome.visibility = View.GONE
                binding.orderLayout.setBackgroundResource(R.drawable.home_bottom_nav_normal_bg)
                binding.ivOrder.setImageResource(R.drawable.icon_home_order_normal)
                binding.tvOrder.visibility = View.GONE
                binding.mineLayout.setBackgroundResource(R.drawable.home_bottom_nav_selected_bg)
                binding.ivMine.setImageResource(R.drawable.icon_home_mine_selected)
                binding.tvMine.visibility = View.VISIBLE
            }
        }
        // Passing false jumps straight to the page without the scroll animation.
        binding.viewPager.setCurrentItem(currentTab,false)
    }

    /**
     * 是否关闭底部导航
     */
    override fun onCloseBottomNav(isClose: Boolean) {
        // GONE removes the bar from layout entirely, rather than just hiding it.
        binding.bottomNavLayout.visibility = if (isClose) View.GONE else View.VISIBLE
    }

    /**
     * 订单状态变化监听
     */
    override fun onOrderStatusChange(status: Int) {
        // The status is written under "order_status_tab" only when this lookup returns non-null,
        // while the tab switch below runs in every case.
        if (StringHelper.loadService(OrderStateListener::class.java, "load(...)") != null) {
            ObjectRegistry.registry["order_status_tab"] = status
        }
        // If the order tab is already selected, selectTab returns early and the pager is left
        // untouched.
        selectTab(R.id.order_layout)
    }

    companion object {
        const val HOME_TAB = 0
    }
}
