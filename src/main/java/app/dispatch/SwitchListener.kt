/*
 * Routes list-item clicks, window-inset callbacks and swipe-to-refresh events to several screens
 * through one listener class, choosing the behaviour from the integer kind. Each branch casts
 * target to the one screen, dialog or adapter type that kind expects, then reads and changes that
 * object's adapters, bindings and fields directly. A target that does not match its kind fails
 * with a ClassCastException at the cast. No state is kept between calls: everything lives on the
 * target object.
 */
package app.dispatch

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.HotelCitySelectionActivity
import com.obsato.hotel.HotelCreateOrderActivity
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.obsato.hotel.dialog.HotelCalendarDialog
import com.obsato.hotel.fragment.HotelScreenFragment
import com.obsato.login.LoginRegisterActivity
import com.obsato.mine.fragment.FootprintFragment
import com.obsato.order.adapter.OrderFilterAdapter
import com.obsato.order.adapter.OrderFilterGroupAdapter
import com.obsato.pay.dialog.PaymentSelectionDialog
import com.obsato.pay.entity.PayWayEntity
import com.obsato.utils.CommonUtils
import com.obsato.web.HTWebViewActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Shared callback object; [kind] selects which behaviour applies to [target].
 */
class SwitchListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kinds 18, 20, 21 and 24 each handle one screen, and every other kind is treated as an order
     * filter adapter click. The position is used as an index into the adapter items, so it must
     * come from that same adapter.
     */
    fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val owner = target
        when (kind) {
            18 -> {
                val defaultInt = HotelCitySelectionActivity.defaultInt
                val poiCurrent = (owner as HotelCitySelectionActivity).searchPoiAdapter.getItem(position)
                val cityId = poiCurrent?.cityId
                val cityName = poiCurrent?.cityName
                val cityLongitude = poiCurrent?.cityLongitude
                val cityLatitude = poiCurrent?.cityLatitude
                val type = poiCurrent?.type
                // A type of 1 shows the city name as the label, and other types use itemName. If
                // getItem returns null, every field of the history entry is null.
                val itemName = if (poiCurrent?.type != null && poiCurrent.type == 1) {
                    poiCurrent.cityName
                } else {
                    poiCurrent?.itemName
                }
                val hotelId = if (poiCurrent != null) poiCurrent.hotelId else null
                owner.historyCity = HotelPoiHistoryEntity(
                    cityId,
                    cityName,
                    cityLongitude,
                    cityLatitude,
                    hotelId,
                    type,
                    itemName
                )
                // The new entry is stored on the activity before addHistoryCity is called.
                owner.addHistoryCity()
            }
            20 -> {
                val defaultValue = HotelCalendarDialog.DEFAULT_VALUE
                val dialog = owner as HotelCalendarDialog
                val item = dialog.calendarAdapter.getItem(position)
                // Rows with itemType 2 and missing items ignore the click.
                if (item == null || item.itemType == 2) return
                // Cells with an empty date string, or cells reported as disabled, cannot be
                // selected.
                if (TextUtils.isEmpty(item.dateStr) || item.isDisable()) return
                // Changes are made on this copied list, and cells are replaced with copies rather
                // than changed in place.
                val mutableList = ArrayList(dialog.calendarAdapter.items)
                // When a full range already exists, a new click begins a new selection with the
                // clicked cell as check-in.
                if (dialog.checkInDate != null && dialog.checkOutDate != null) {
                    HotelCalendarDialog.markRange(dialog.checkInDate!!, dialog.checkOutDate!!, mutableList)
                    dialog.selectCheckInDate(item, mutableList)
                } else if (dialog.checkInDate != null) {
                    val checkIn = dialog.checkInDate!!
                    val date = item.dateStr
                    val massDate = checkIn.dateStr
                    // Stays null when either date is missing or cannot be parsed
                    var r: Int? = null
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    // Non-lenient parsing makes impossible dates such as day 32 throw instead of
                    // rolling over, so r stays null for them.
                    sdf.isLenient = false
                    try {
                        if (date != null && massDate != null) {
                            val date1 = sdf.parse(date)
                            val date2 = sdf.parse(massDate)
                            if (date1 != null && date2 != null) {
                                r = if (date1.after(date2)) 1 else if (date1.before(date2)) -1 else 0
                            }
                        }
                    } catch (_: Exception) {
                    }
                    // A click earlier than check-in restarts the selection from that cell.
                    // checkOutDate is still null in this branch and is passed as such.
                    if (r == -1) {
                        HotelCalendarDialog.markRange(dialog.checkInDate!!, dialog.checkOutDate, mutableList)
                        dialog.selectCheckInDate(item, mutableList)
                    } else if (r != 0) {
                        dialog.checkOutDate = item
                        val indices = HotelCalendarDialog.findRangeIndices(
                            dialog.checkInDate!!, dialog.checkOutDate!!, mutableList
                        )
                        // The returned pair gives the positions of check-in and check-out in
                        // mutableList, converted to Int for indexing.
                        val startIndex = indices.first.toInt()
                        val endIndex = indices.second.toInt()
                        // itemState 1 marks the start of the range and 2 marks its end.
                        mutableList[startIndex] = dialog.checkInDate!!.copy(itemState = 1)
                        mutableList[endIndex] = dialog.checkOutDate!!.copy(itemState = 2)
                        // The end bound is exclusive: with start 3 and end 7, cells 4, 5 and 6
                        // become state 3, unless they are header rows or already in state 5 or 6.
                        for (i in startIndex + 1..<endIndex) {
                            if (mutableList[i].itemType != 2 && mutableList[i].itemState != 5 && mutableList[i].itemState != 6) {
                                mutableList[i] = mutableList[i].copy(itemState = 3)
                            }
                        }
                        // The chosen pair is passed to the callback before the dialog closes.
                        dialog.callback.onDateRangeSelected(dialog.checkInDate!!, dialog.checkOutDate!!)
                        dialog.dismiss()
                    }
                } else dialog.selectCheckInDate(item, mutableList)
            }
            21 -> {
                val fragment = owner as HotelScreenFragment
                val tag = fragment.screenTagAdapter.items[position]
                // Clicking the tag that is already selected, matched by name, changes nothing.
                if (fragment.selectedTag == null || fragment.selectedTag!!.name != tag.name) {
                    fragment.selectedTag?.isChoose = false
                    // The old tag's row is redrawn using its current index in the list.
                    fragment.screenTagAdapter.notifyItemChanged(
                        fragment.screenTagAdapter.items.indexOf(
                            fragment.selectedTag
                        )
                    )
                    fragment.selectedTag = tag
                    tag.isChoose = true
                    fragment.screenTagAdapter.notifyItemChanged(position)
                    val name = tag.name
                    // A tag without a name is still highlighted, but no scroll happens.
                    if (name == null || name.isEmpty()) return
                    var scrollPosition = -1
                    if (fragment.resultList.isEmpty()) return
                    // The first result group with the same name sets the scroll target.
                    for (i in fragment.resultList.indices) {
                        if (fragment.resultList[i].name == name) {
                            scrollPosition = i
                            break
                        }
                    }
                    // An offset of 0 places the matching group at the top edge of the list.
                    val layoutManager =
                        fragment.binding!!.rvScreenGroup.layoutManager as LinearLayoutManager?
                    layoutManager!!.scrollToPositionWithOffset(scrollPosition, 0)
                }
            }
            24 -> {
                val initialIndex = PaymentSelectionDialog.INITIAL_INDEX
                val dialog = owner as PaymentSelectionDialog
                // This is single choice: only the row at position ends up chosen, and every other
                // row is cleared.
                for ((i, dataEntity) in dialog.payWayAdapter.items.withIndex()) {
                    (dataEntity as PayWayEntity.DataEntity).isChoose = i == position
                }
                // A full refresh is used because any row may have changed its chosen flag.
                dialog.payWayAdapter.notifyDataSetChanged()
            }
            else -> {
                val defaultType = OrderFilterGroupAdapter.DEFAULT_TYPE
                val adapter = owner as OrderFilterAdapter
                val current = adapter.items[position]
                // The clicked option toggles and all others are cleared, so at most one stays
                // chosen. Clicking a chosen option leaves none chosen.
                current.isChoose = !current.isChoose
                for ((index, optionEntity) in adapter.items.withIndex()) {
                    if (index != position) optionEntity.isChoose = false
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Kinds 19 and 22 and every other kind run the same layout logic on different activities. It
     * stretches the top bar to cover the status bar plus a 44 dp toolbar.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val owner = target
        when (kind) {
            19 -> {
                val binding0 = (owner as HotelCreateOrderActivity).binding
                val sysInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarH = sysInsets.top
                val toolbarH = CommonUtils.dpToPx(44, owner)
                // If the status bar inset is 72 px and dpToPx returns 132, the top bar becomes 204
                // px tall.
                val totalH = statusBarH + toolbarH
                val toolbarLp =
                    binding0.topBar.layoutParams as ViewGroup.MarginLayoutParams
                toolbarLp.height = totalH
                binding0.topBar.layoutParams = toolbarLp
                val backBtnLp =
                    binding0.topBarContent.layoutParams as ViewGroup.MarginLayoutParams
                // The top margin pushes the bar's content below the status bar, while the bar's
                // background still extends behind it.
                backBtnLp.topMargin = statusBarH
                binding0.topBarContent.layoutParams = backBtnLp
                // The top padding stays 0 because the top bar already takes up the status bar
                // height. The other three sides take the system bar insets.
                v.setPadding(
                    sysInsets.left,
                    /* top */ 0,
                    sysInsets.right,
                    sysInsets.bottom,
                )
                // Returning the insets unchanged leaves them available to the rest of the
                // dispatch.
                return insets
            }
            22 -> {
                val activity = owner as LoginRegisterActivity
                val insets0 = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarHeight = insets0.top
                val toolbarHeight = CommonUtils.dpToPx(44, activity)
                val totalHeight = statusBarHeight + toolbarHeight
                val toolbarLp =
                    activity.binding.topBar.layoutParams as ViewGroup.MarginLayoutParams
                toolbarLp.height = totalHeight
                activity.binding.topBar.layoutParams = toolbarLp
                val backBtnLp =
                    activity.binding.topBarContent.layoutParams as ViewGroup.MarginLayoutParams
                backBtnLp.topMargin = statusBarHeight
                activity.binding.topBarContent.layoutParams = backBtnLp
                v.setPadding(
                    insets0.left,
                    /* top */ 0,
                    insets0.right,
                    insets0.bottom,
                )
                // The insets are returned unchanged here, as in the other branches.
                return insets
            }
            else -> {
                val activity = owner as HTWebViewActivity
                val insets0 = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarHeight = insets0.top
                val toolbarHeight = CommonUtils.dpToPx(44, activity)
                val totalHeight = statusBarHeight + toolbarHeight
                val toolbarLp =
                    activity.binding.topBar.layoutParams as ViewGroup.MarginLayoutParams
                toolbarLp.height = totalHeight
                activity.binding.topBar.layoutParams = toolbarLp
                val backBtnLp =
                    activity.binding.topBarContent.layoutParams as ViewGroup.MarginLayoutParams
                backBtnLp.topMargin = statusBarHeight
                activity.binding.topBarContent.layoutParams = backBtnLp
                v.setPadding(
                    insets0.left,
                    /* top */ 0,
                    insets0.right,
                    insets0.bottom,
                )
                // The insets are returned unchanged here too.
                return insets
            }
        }
    }

    /**
     * Swipe-to-refresh reloads the footprint list starting from its first page.
     */
    override fun onRefresh() {
        val fragment = target as FootprintFragment
        fragment.isLoading = true
        // The pull spinner is hidden at once, and isLoading is set before the load starts.
        fragment.binding!!.refresh.isRefreshing = false
        // The page is reset before loadFootprints is called, so the load starts from page 1.
        fragment.page = 1
        fragment.loadFootprints(false)
    }

}
