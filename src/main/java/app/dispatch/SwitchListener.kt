package app.dispatch

import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.SeiReader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.obsato.hotel.HotelCitySelectionActivity
import com.obsato.hotel.HotelCreateOrderActivity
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
import listener.OnItemClickListener
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import java.lang.reflect.Constructor

/**
 * Shared callback object; [kind] selects which behaviour applies to [target].
 */
class SwitchListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : EventListener.Factory, InputConnectionCompat.OnCommitContentListener,
    ListenerSet.IterationFinishedEvent<Any>, ListenerSet.Event<Any>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter,
    ReorderingSeiMessageQueue.SeiConsumer, Consumer<Any>, AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    ObjectConstructor<Any>, OnItemClickListener,
    OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun create(
        rendererIndex: Int,
        trackGroups: TrackGroup?,
        formatSupport: IntArray?
    ): List<Nothing> = DefaultTrackSelector.b(
        target as DefaultTrackSelector.Parameters,
        rendererIndex,
        trackGroups,
        formatSupport
    ) as List<Nothing>

    /**
     * target is cast without a check, so a kind that does not match the target's type throws
     * ClassCastException.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            // Kind 4 pairs a MediaSource with the listener. Any other kind expects a
            // PreloadException.
            4 -> BasePreloadManager.e(target as MediaSource, listener as PreloadManagerListener)
            else -> BasePreloadManager.d(target as PreloadException, listener as PreloadManagerListener)
        }
    }

    override fun create(call: Call): EventListener = Util.a(target as EventListener, call)

    override fun invoke(listener: Any?, flags: FlagSet) {
        SimpleBasePlayer.s(target as SimpleBasePlayer, listener as Player.Listener, flags)
    }

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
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
                // For type 1 the city name also serves as the item name.
                val itemName = if (poiCurrent?.type != null && poiCurrent.type == 1) {
                    poiCurrent.cityName
                } else {
                    poiCurrent?.itemName
                }
                val hotelId = if (poiCurrent != null) poiCurrent.hotelId else null
                // historyCity must be set before addHistoryCity runs.
                owner.historyCity = HotelPoiHistoryEntity(
                    cityId,
                    cityName,
                    cityLongitude,
                    cityLatitude,
                    hotelId,
                    type,
                    itemName
                )
                owner.addHistoryCity()
            }
            20 -> {
                val defaultValue = HotelCalendarDialog.DEFAULT_VALUE
                val dialog = owner as HotelCalendarDialog
                val item = dialog.calendarAdapter.getItem(position)
                // Type-2 items and empty or disabled days never react to taps.
                if (item == null || item.itemType == 2) return
                if (TextUtils.isEmpty(item.dateStr) || item.isDisable) return
                // This copy is the working list. The adapter's list is never changed in place
                // here.
                val mutableList = ArrayList(dialog.calendarAdapter.a)
                if (dialog.checkInDate != null && dialog.checkOutDate != null) {
                    // With both dates already set, a tap starts a new selection with the tapped
                    // day as check-in.
                    HotelCalendarDialog.markRange(dialog.checkInDate!!, dialog.checkOutDate!!, mutableList)
                    dialog.selectCheckInDate(item, mutableList)
                } else if (dialog.checkInDate != null) {
                    val checkIn = dialog.checkInDate!!
                    val date = item.dateStr
                    val massDate = checkIn.dateStr
                    // Stays null when either date is missing or cannot be parsed
                    var r: Int? = null
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    // Non-lenient parsing makes impossible values such as month 13 throw instead
                    // of rolling into the next month, which leaves r null.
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
                    // A day before check-in restarts the selection with that day as the new
                    // check-in. The same day (r == 0) does nothing.
                    if (r == -1) {
                        HotelCalendarDialog.markRange(dialog.checkInDate!!, dialog.checkOutDate, mutableList)
                        dialog.selectCheckInDate(item, mutableList)
                    } else if (r != 0) {
                        dialog.checkOutDate = item
                        val indices = HotelCalendarDialog.findRangeIndices(
                            dialog.checkInDate!!, dialog.checkOutDate!!, mutableList
                        )
                        val startIndex = indices.first.toInt()
                        val endIndex = indices.second.toInt()
                        // copy() swaps in new items rather than changing the ones the adapter
                        // already holds.
                        mutableList[startIndex] = dialog.checkInDate!!.copy(itemState = 1)
                        mutableList[endIndex] = dialog.checkOutDate!!.copy(itemState = 2)
                        // Only days strictly between the ends get state 3. For ends at 3 and 6,
                        // indices 4 and 5 change. Type-2 items and states 5 and 6 keep their
                        // state.
                        for (i in startIndex + 1..<endIndex) {
                            if (mutableList[i].itemType != 2 && mutableList[i].itemState != 5 && mutableList[i].itemState != 6) {
                                mutableList[i] = mutableList[i].copy(itemState = 3)
                            }
                        }
                        // The callback gets both dates before the dialog closes.
                        dialog.callback.onDateSelected(dialog.checkInDate!!, dialog.checkOutDate!!)
                        dialog.dismiss()
                    }
                } else dialog.selectCheckInDate(item, mutableList)
            }
            21 -> {
                val fragment = owner as HotelScreenFragment
                val tag = fragment.screenTagAdapter.a[position]
                // Tags are matched by name, so tapping the selected tag does nothing.
                if (fragment.selectedTag == null || fragment.selectedTag!!.name != tag.name) {
                    fragment.selectedTag?.setChoose(false)
                    fragment.screenTagAdapter.notifyItemChanged(
                        fragment.screenTagAdapter.a.indexOf(
                            fragment.selectedTag
                        )
                    )
                    fragment.selectedTag = tag
                    tag.setChoose(true)
                    fragment.screenTagAdapter.notifyItemChanged(position)
                    val name = tag.name
                    if (name == null || name.isEmpty()) return
                    var scrollPosition = -1
                    // The highlight has already moved, so an empty result list only skips the
                    // scroll.
                    if (fragment.resultList.isEmpty()) return
                    for (i in fragment.resultList.indices) {
                        if (fragment.resultList[i].name == name) {
                            scrollPosition = i
                            break
                        }
                    }
                    val layoutManager =
                        fragment.binding!!.resultRecyclerView.layoutManager as LinearLayoutManager?
                    layoutManager!!.scrollToPositionWithOffset(scrollPosition, 0)
                }
            }
            24 -> {
                val initialIndex = PaymentSelectionDialog.INITIAL_INDEX
                val dialog = owner as PaymentSelectionDialog
                // Exactly one option stays chosen, and tapping the chosen one keeps it chosen.
                for ((i, dataEntity) in dialog.payWayAdapter.a.withIndex()) {
                    (dataEntity as PayWayEntity.DataEntity).setChoose(i == position)
                }
                dialog.payWayAdapter.notifyDataSetChanged()
            }
            else -> {
                val defaultType = OrderFilterGroupAdapter.DEFAULT_TYPE
                val adapter = owner as OrderFilterAdapter
                val current = adapter.a[position]
                // Tapping the chosen option clears it, so zero or one option is chosen. Example:
                // if item 2 is chosen, tapping 2 leaves none, and tapping 4 chooses only 4.
                current.setChoose(!current.isChoose)
                for ((index, optionEntity) in adapter.a.withIndex()) {
                    if (index != position) optionEntity.setChoose(false)
                }
                // notifyDataSetChanged is needed because any row may have changed state.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun accept(item: Any?) {
        when (kind) {
            // Kind 10 hands the cues to the extractor. Other kinds append them to the builder.
            10 -> SubtitleExtractor.a(target as SubtitleExtractor, item as CuesWithTiming)
            else -> (target as ImmutableList.Builder<CuesWithTiming>).add(item as CuesWithTiming)
        }
    }

    override fun construct(): Any {
        return when (kind) {
            // Kind 16 expects a Constructor. Other kinds expect a Class.
            16 -> ConstructorConstructor.s(target as Constructor<*>)
            else -> ConstructorConstructor.e(target as Class<*>)
        }
    }

    override fun consume(timeUs: Long, seiBuffer: ParsableByteArray?) {
        when (kind) {
            // Kind 9 passes SEI data to the MP4 extractor. Other kinds pass it to the SeiReader.
            9 -> FragmentedMp4Extractor.a(target as FragmentedMp4Extractor, timeUs, seiBuffer)
            else -> SeiReader.a(target as SeiReader, timeUs, seiBuffer)
        }
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection =
        RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)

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
                // The bar grows by the status-bar inset. If dpToPx returns 132 and the top inset
                // is 72, the bar is 204 px tall.
                val totalH = statusBarH + toolbarH
                val toolbarLp =
                    binding0.topBar.layoutParams as ViewGroup.MarginLayoutParams
                toolbarLp.height = totalH
                // Reassigning layoutParams makes the view lay out again with the new height.
                binding0.topBar.layoutParams = toolbarLp
                val backBtnLp =
                    binding0.topBarContent.layoutParams as ViewGroup.MarginLayoutParams
                // The margin pushes the bar content below the status bar while the bar's
                // background fills it.
                backBtnLp.topMargin = statusBarH
                binding0.topBarContent.layoutParams = backBtnLp
                // Top padding stays 0 because the top inset is already covered by the bar height
                // and margin.
                v.setPadding(
                    sysInsets.left,
                    /* top */ 0,
                    sysInsets.right,
                    sysInsets.bottom,
                )
                // Insets are returned unconsumed, so child views still receive them.
                return insets
            }
            22 -> {
                val activity = owner as LoginRegisterActivity
                val insets0 = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarHeight = insets0.top
                // Same layout as kind 19: the 44 dp bar plus the status-bar inset.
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
                return insets
            }
            else -> {
                val activity = owner as HTWebViewActivity
                val insets0 = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBarHeight = insets0.top
                // Same layout as kind 19: the 44 dp bar plus the status-bar inset.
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
                return insets
            }
        }
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    override fun onRefresh() {
        val fragment = target as FootprintFragment
        // isLoading is set before the request, and the page resets to 1 so the first page loads
        // again.
        fragment.isLoading = true
        // The pull spinner is hidden at once instead of waiting for the load.
        fragment.binding!!.swipeRefreshLayout.isRefreshing = false
        fragment.page = 1
        fragment.loadFootprints(false)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
    }

    override fun run(canvas: Canvas) {
        when (kind) {
            // Kind 14 draws for the MaskableFrameLayout. Other kinds draw for the NavigationView.
            14 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    /**
     * Binary-search seeking compares positions as FLAC sample numbers, not microseconds.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long =
        (target as FlacStreamMetadata).getSampleNumber(timeUs)
}
