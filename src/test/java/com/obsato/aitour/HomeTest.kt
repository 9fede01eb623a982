package com.obsato.aitour

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.loadState.LoadState
import com.obsato.home.HomePageActivity
import com.obsato.home.fragment.HomeActionListener
import com.obsato.home.fragment.HomeNewFragment
import com.obsato.home.outer.CarRentalActivity
import com.obsato.login.LoginRegisterActivity
import org.robolectric.shadows.ShadowDialog
import com.obsato.web.HTWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home shell and the home page's articles. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTestSupport.server
        }
    }

    /**
     * Builds and resumes the home shell directly, without the router.
     */
    private fun home() = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()

    /**
     * first() fails if the shell has no HomeNewFragment attached.
     */
    private fun homePage(activity: HomePageActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().first()

    @Test
    fun tabsSwitchPagesAndBackTwiceExits() {
        val activity = home()
        val pager = activity.findViewById<ViewPager2>(com.obsato.home.R.id.view_pager)
        // Three pages: the order tab selects page 1 and the mine tab selects page 2.
        assertEquals(3, pager.adapter!!.itemCount)
        activity.findViewById<View>(com.obsato.home.R.id.order_layout).performClick()
        assertEquals(1, pager.currentItem)
        activity.findViewById<View>(com.obsato.home.R.id.mine_layout).performClick()
        assertEquals(2, pager.currentItem)
        assertEquals(View.VISIBLE, activity.findViewById<View>(com.obsato.home.R.id.tv_mine).visibility)
        // The first back press leaves the activity running, and the second one finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bannersAndArticlesLoadPageByPageAndAShortPageEndsPaging() {
        val page = homePage(home())
        // Waits for at least ten articles and at least one banner, which marks the first page as
        // loaded.
        AppTestSupport.waitUntil { page.articleAdapter.items.size >= 10 && page.binding.banner.realCount > 0 }
        // Once the list's footer shows, its load-more listener (MultiHandler kind 9) asks for the
        // next page; the stand-in has 12 articles, so page 2 is short.
        AppTestSupport.waitUntil { page.articleAdapter.items.size == 12 && page.page == 2 }
        // Page 2 brings only the last 2 of the 12 articles, so the trailing load state reports
        // that paging has ended.
        assertTrue((page.helper.trailingLoadState as LoadState.NotLoading).endOfPaginationReached)
        // Pull to refresh starts again from page 1, and paging runs again from there.
        HomeActionListener(page).onRefresh()
        assertEquals(1, page.page)
        AppTestSupport.waitUntil { page.articleAdapter.items.size == 12 && page.page == 2 }
    }

    @Test
    fun articleTapOpensItsWebPage() {
        val activity = home()
        val page = homePage(activity)
        AppTestSupport.waitUntil { page.articleAdapter.items.isNotEmpty() }
        val article = page.articleAdapter.items[0]
        // Calls the item click handler for position 0 directly, as the list would on a tap.
        HomeActionListener(page).onClick(page.articleAdapter, page.binding.rvList, 0)
        val app = shadowOf(activity.application)
        AppTestSupport.waitUntil { app.peekNextStartedActivity() != null }
        val web = app.nextStartedActivity
        assertEquals(HTWebViewActivity::class.java.name, web.component?.className)
        assertEquals(article.appUrl, web.getStringExtra("url"))
        assertEquals(article.title, web.getStringExtra("title"))
    }

    /**
     * The 600 ms pause lets each tap get past the screens' 500 ms fast-click guard.
     */
    private fun tap(page: HomeNewFragment, id: Int) {
        AppTestSupport.pause(600)
        page.requireView().findViewById<View>(id).performClick()
    }

    @Test
    fun businessEntriesOpenTheirPages() {
        val activity = home()
        val page = homePage(activity)
        val app = shadowOf(activity.application)
        tap(page, com.obsato.home.R.id.car_view)
        AppTestSupport.waitUntil { app.peekNextStartedActivity() != null }
        val car = app.nextStartedActivity
        assertEquals(CarRentalActivity::class.java.name, car.component?.className)
        assertEquals("租车", car.getStringExtra("title"))
        // With the route's extras the car page stays open, while a bare intent without them makes
        // it finish at once.
        assertFalse(Robolectric.buildActivity(CarRentalActivity::class.java, car).setup().get().isFinishing)
        val noUrl = Intent(activity, CarRentalActivity::class.java)
        assertTrue(Robolectric.buildActivity(CarRentalActivity::class.java, noUrl).setup().get().isFinishing)

        tap(page, com.obsato.home.R.id.air_view)
        AppTestSupport.waitUntil { app.peekNextStartedActivity() != null }
        // Without a stored token, the air entry leads to the login screen.
        assertEquals(LoginRegisterActivity::class.java.name, app.nextStartedActivity.component?.className)

        AppTestSupport.storeToken(AppTestSupport.serverLogin("13800000701"))
        tap(page, com.obsato.home.R.id.air_view)
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        notice.findViewById<View>(com.obsato.home.R.id.btn_continue).performClick()
        AppTestSupport.waitUntil { app.peekNextStartedActivity() != null }
        val flight = app.nextStartedActivity
        assertEquals(HTWebViewActivity::class.java.name, flight.component?.className)
        assertTrue(flight.getStringExtra("url")!!.startsWith("http"))
    }
}
