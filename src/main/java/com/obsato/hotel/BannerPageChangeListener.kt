/*
 * Tracks the banner page the user swipes to and advances a menu on HotelDetailActivity as pages of
 * higher bannerIndex are reached. The two Ref.IntRef counters are shared with the caller, so it
 * sees their changes and they survive across calls. Only page selection does work; scroll
 * callbacks go to the proxy.
 */
package com.obsato.hotel

import com.obsato.hotel.entity.BannerEntity
import com.youth.banner.listener.OnPageChangeListener
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class BannerPageChangeListener(private val entities: ArrayList<BannerEntity.BannerImageEntity>, private val maxBannerIndex: Ref.IntRef, private val menuIndex: Ref.IntRef, private val activity: HotelDetailActivity) : OnPageChangeListener {

    // No-op proxy for the callbacks this listener does not handle
    private val delegate: OnPageChangeListener = Proxy.newProxyInstance(
        OnPageChangeListener::class.java.classLoader,
        arrayOf(OnPageChangeListener::class.java),
        InvocationHandler { _, _, _ -> null }
    ) as OnPageChangeListener

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        delegate.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
        delegate.onPageScrollStateChanged(state)
    }

    /**
     * Every position must index into entities. Page 0 resets both counters. Otherwise the menu
     * moves only when bannerIndex (null counts as 0) tops the highest seen, and then by one step.
     * E.g. max 0, menu 0, page with bannerIndex 2 gives max 2 and changeMenu(1). Going back to
     * bannerIndex 1 changes nothing.
     */
    override fun onPageSelected(position: Int) {
        val entity = entities[position]
        when {
            position == 0 -> {
                menuIndex.element = 0
                maxBannerIndex.element = 0
                activity.changeMenu(0)
            }

            (entity.bannerIndex ?: 0) > maxBannerIndex.element -> {
                maxBannerIndex.element = (entity.bannerIndex ?: 0)
                activity.changeMenu(++menuIndex.element)
            }
        }
    }
}
