/*
 * Dispatches several unrelated UI callbacks through one class, choosing what each argument means
 * by the method called and, for item clicks, by `kind`. Banner clicks open a web page or a deep
 * link. Item clicks in hotel city lists, screen filter grids, the sort list and the order filter
 * list write the choice back into the owning activity or fragment. Inset changes report the
 * keyboard height. `firstArg` and `secondArg` are untyped and cast on use, so the creator must
 * pass the pair each path expects, or the cast throws ClassCastException.
 */
package app.listener

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.home.entity.BannerEntity
import com.obsato.home.fragment.HomeNewFragment
import com.obsato.hotel.HotelSearchListActivity
import com.obsato.hotel.adapter.CitySelectionHeaderAdapter
import com.obsato.hotel.adapter.HotelCityAdapter
import com.obsato.hotel.adapter.HotelCityGroupAdapter
import com.obsato.hotel.adapter.HotelCityHistoryAdapter
import com.obsato.hotel.adapter.HotelHotCityAdapter
import com.obsato.hotel.adapter.HotelScreenGridAdapter
import com.obsato.hotel.adapter.HotelScreenGroupAdapter
import com.obsato.hotel.adapter.HotelScreenSortAdapter
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.obsato.hotel.entity.HotelScreenEntity
import com.obsato.hotel.entity.HotelSortEntity
import com.obsato.hotel.fragment.HotelSortFragment
import com.obsato.order.adapter.OrderClassifyAdapter
import com.obsato.order.adapter.OrderFilterAdapter
import com.obsato.order.entity.OrderFilterEntity
import com.therouter.TheRouter
import com.youth.banner.listener.OnBannerListener
import kotlin.jvm.internal.Ref

/**
 * Needed because the casts to `List<BannerEntity.DataEntity>`,
 * `Ref.ObjectRef<HotelScreenSortAdapter>` and the function types cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : OnApplyWindowInsetsListener,
    OnBannerListener<Any?> {

    /**
     * `firstArg` is the banner list and `secondArg` the hosting fragment; `position` indexes the
     * list directly, so a position past its end throws.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        val banners = firstArg as List<BannerEntity.DataEntity>
        val fragment = secondArg as HomeNewFragment
        val item = banners[position]
        val url = item.appUrl
        // A null or empty link makes the click do nothing.
        if (url == null || url.isEmpty()) return
        val targetUrl = item.appUrl!!
        when {
            // Matches both http and https; the link is opened through the in-app web page route,
            // with the banner title and URL passed as extras.
            targetUrl.startsWith("http") -> {
                val request = TheRouter.build("lingyou://web/page")
                val extras = request.extras
                extras.putString("title", item.title)
                extras.putString("url", item.appUrl)
                request.navigation(fragment)
            }
            // Links already in the app scheme are routed as they are; a link with any other prefix
            // is ignored.
            targetUrl.startsWith("lingyou://") -> {
                TheRouter.build(targetUrl).navigation(fragment)
            }
        }
    }

    /**
     * Shared by all list adapters; the `kind` given at construction, not the adapter passed in,
     * decides which branch runs.
     */
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Tapping a history entry reuses the stored entity as the selected city.
            0xD -> {
                val classifyAdapter = firstArg as CitySelectionHeaderAdapter
                val historyAdapter = secondArg as HotelCityHistoryAdapter
                val listener = classifyAdapter.listener
                if (listener != null) {
                    val historyItem = historyAdapter.getItem(position) as HotelPoiHistoryEntity?
                    if (historyItem != null) {
                        listener.activity.historyCity = historyItem
                        listener.activity.addHistoryCity()
                    }
                }
            }
            0xE -> {
                val classifyAdapter = firstArg as CitySelectionHeaderAdapter
                val hotCityAdapter = secondArg as HotelHotCityAdapter
                val listener = classifyAdapter.listener
                if (listener != null) {
                    val cityItem = hotCityAdapter.getItem(position) as HotelCityEntity.CityEntity?
                    if (cityItem != null) {
                        // Converts the tapped city into a history entity with `poiType` 1 and the
                        // city name as its display name, the same conversion as in 0xF.
                        val poiEntity = HotelPoiHistoryEntity(
                            cityItem.cityId,
                            cityItem.cityName,
                            cityItem.cityLongitude,
                            cityItem.cityLatitude,
                            poiType = 1,
                            showName = cityItem.cityName
                        )
                        listener.activity.historyCity = poiEntity
                        listener.activity.addHistoryCity()
                    }
                }
            }
            0xF -> {
                // Here the group adapter is `secondArg` and the item adapter is `firstArg`,
                // whereas 0xD and 0xE take the header adapter as `firstArg`.
                val groupAdapter = secondArg as HotelCityGroupAdapter
                val cityAdapter = firstArg as HotelCityAdapter
                val cityItem = cityAdapter.getItem(position) as HotelCityEntity.CityEntity?
                val listener = groupAdapter.listener
                if (listener != null && cityItem != null) {
                    val poiEntity = HotelPoiHistoryEntity(
                        cityItem.cityId,
                        cityItem.cityName,
                        cityItem.cityLongitude,
                        cityItem.cityLatitude,
                        poiType = 1,
                        showName = cityItem.cityName
                    )
                    listener.activity.historyCity = poiEntity
                    listener.activity.addHistoryCity()
                }
            }
            0x10 -> {
                val groupAdapter = secondArg as HotelScreenGroupAdapter
                val gridAdapter = firstArg as HotelScreenGridAdapter
                val gridItems = gridAdapter.items
                val current = gridItems[position] as HotelScreenEntity.SecondEntity
                // Toggles the tapped filter, for example `isChoose` false to true, and redraws
                // only that cell.
                current.isChoose = !current.isChoose
                gridAdapter.notifyItemChanged(position)
                val callback = groupAdapter.fragment
                if (callback != null) {
                    // Re-reads the same item after the toggle, so the check below sees the new
                    // state.
                    val targetEntity = gridAdapter.items[position] as HotelScreenEntity.SecondEntity?
                    if (targetEntity != null) {
                        val fragment = callback.fragment
                        // The selected set follows the new state; when `selectedFilters` is null,
                        // neither call runs and null is passed on.
                        if (targetEntity.isChoose) {
                            fragment.selectedFilters?.add(targetEntity)
                        } else {
                            fragment.selectedFilters?.remove(targetEntity)
                        }
                        val selectedFilters = fragment.selectedFilters
                        val listener = fragment.filterCallback
                        // Reported on every toggle, not only on confirmation, with `false` as the
                        // second argument.
                        listener?.onScreenConfirmed(selectedFilters, false)
                    }
                }
            }
            0x11 -> {
                // The adapter sits in a `Ref.ObjectRef`, so each access goes through `element` and
                // sees the adapter currently held.
                val securityAdapterHolder = firstArg as Ref.ObjectRef<HotelScreenSortAdapter>
                val sortFragment = secondArg as HotelSortFragment
                val sortEntity = securityAdapterHolder.element.getItem(position) as HotelSortEntity.SortEntity?

                if (sortEntity == null || !sortEntity.isChoose) {
                    // With three items and position 1, item 1 becomes chosen, items 0 and 2 are
                    // cleared, and all three cells are redrawn.
                    for (index in 0 until securityAdapterHolder.element.items.size) {
                        if (index == position) {
                            val item = securityAdapterHolder.element.getItem(index) as HotelSortEntity.SortEntity?
                            if (item != null) {
                                item.isChoose = true
                                securityAdapterHolder.element.notifyItemChanged(index)
                            }
                        } else {
                            val otherItem = securityAdapterHolder.element.getItem(index) as HotelSortEntity.SortEntity?
                            if (otherItem != null) {
                                otherItem.isChoose = false
                                securityAdapterHolder.element.notifyItemChanged(index)
                            }
                        }
                    }
                    // If the tapped row has no entity, the others are still cleared, but no reload
                    // happens.
                    if (sortEntity != null) {
                        val listener = sortFragment.sortListener
                        if (listener != null) {
                            val activity: HotelSearchListActivity = listener.activity
                            // Stores the new sort and resets `pageIndex` to 1 before
                            // `loadHotelList`, so the list reloads from its first page.
                            activity.sortEntity = sortEntity
                            activity.goneSpecificFragment(1)
                            // On the map page, `isCityChanged` is also set before the reload.
                            if (activity.isMapPage) {
                                activity.isCityChanged = true
                            }
                            activity.pageIndex = 1
                            activity.loadHotelList()
                        }
                    }
                }
            }
            else -> {
                // Order filter: the tapped option's `value` is copied into the activity's search
                // box.
                val classifyAdapter = secondArg as OrderClassifyAdapter
                val filterAdapter = firstArg as OrderFilterAdapter
                val selectedOption = filterAdapter.items[position] as OrderFilterEntity.OptionEntity
                val holder = classifyAdapter.optionSelector
                if (holder != null) {
                    holder.activity.binding.editSearch.setText(selectedOption.value)
                }
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: androidx.core.view.WindowInsetsCompat
    ): androidx.core.view.WindowInsetsCompat {
        // `firstArg` receives the keyboard height in pixels; `secondArg` runs when the keyboard is
        // hidden.
        val showCallback = firstArg as (Int) -> Unit
        val hideCallback = secondArg as () -> Unit
        // Both conditions must hold: an IME reported visible with a bottom inset of 0 is handled
        // as hidden, and a bottom inset of 300 calls `showCallback(300)`.
        if (insets.isVisible(WindowInsetsCompat.Type.ime()) && insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0) {
            showCallback.invoke(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        } else {
            hideCallback.invoke()
        }
        // Runs the view's own inset handling on the platform form of the insets, then returns the
        // insets unchanged.
        view.onApplyWindowInsets(insets.toWindowInsets())
        return insets
    }
}
