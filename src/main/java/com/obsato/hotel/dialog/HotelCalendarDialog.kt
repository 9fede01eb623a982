/*
 * Shows a bottom sheet that cannot be dragged or hidden, with a weekday row starting on Sunday and
 * a grid of twelve months starting at the current one, and reports a check-in and check-out pair
 * picked by two taps. initCalendar builds the grid list once from DateUtils and the constructor
 * dates. After that, onDateClick, markRange, findRangeIndices and selectCheckInDate rewrite
 * itemState values in a copy of the adapter list and resubmit it. checkInDate and checkOutDate
 * hold the selection between taps: both set means a finished range, and only checkInDate means the
 * end day is still to come. A tap after the start sends both entities to callback and dismisses
 * the dialog.
 */
package com.obsato.hotel.dialog

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsato.base.BaseActivity
import com.obsato.hotel.R
import com.obsato.hotel.adapter.CalendarAdapter
import com.obsato.hotel.adapter.CalendarWeekAdapter
import com.obsato.hotel.databinding.HotelDialogCalendarViewBinding
import com.obsato.hotel.entity.DateEntity
import com.obsato.hotel.entity.WeekEntity
import com.obsato.hotel.utils.DateUtils
import com.obsato.hotel.widget.StickyHeaderDecoration
import app.layout.ContentResizeListener
import java.util.ArrayList
import java.util.Calendar

/**
 * The constructor dates seed both the selection fields and the states built for each day cell.
 */
class HotelCalendarDialog(
    activity: BaseActivity, inDate: DateEntity, outDate: DateEntity,
    val callback: OnDateRangeSelectListener
) : BottomSheetDialog(activity, R.style.HotelBottomSheetDialog) {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Clears a range back to the default state 4: with no end date only the matching day cell,
         * with both every non-header cell between them, whichever order they are given in.
         */
        internal fun markRange(startItem: DateEntity, endItem: DateEntity?, items: ArrayList<DateEntity>) {
            if (endItem == null) {
                // 只有入住日，把入住日标记成区间
                val startIndex = items.indexOfFirst {
                    it.dateStr == startItem.dateStr && it.itemType == 1
                }.takeIf { it != -1 }
                startIndex?.let { items[it].itemState = 4 }
            } else {
                // 有离店日，按入住日到离店日的闭区间全部标记为区间
                val (startIndex, endIndex) = findRangeIndices(startItem, endItem, items)
                for (i in startIndex..endIndex) {
                    // The entity is changed in place rather than copied, and the list from
                    // onDateClick is a shallow copy, so these are the same objects the adapter
                    // already holds.
                    val it = items[i]
                    if (it.itemType == 2) continue
                    // Cells in state 5 or 6 keep their state; every other day cell in the span,
                    // both ends included, is set to 4, so a former 1 or 2 is overwritten too.
                    if (it.itemState != 5 && it.itemState != 6) {
                        it.itemState = 4   // 区间
                    }
                }
            }
        }
        /**
         * Looks up the first day cell for each date and returns the lower index first, so callers
         * can loop upward; e.g. a start at 40 and an end at 25 give (25, 40).
         */
        internal fun findRangeIndices(startItem: DateEntity, endItem: DateEntity, items: ArrayList<DateEntity>): Pair<Int, Int> {
            val startIndex = items.indexOfFirst {
                it.dateStr == startItem.dateStr && it.itemType == 1
            }
            val endIndex = items.indexOfFirst {
                it.dateStr == endItem.dateStr && it.itemType == 1
            }
            // 确保 startIndex <= endIndex，无论传入的顺序如何
            return if (startIndex <= endIndex) {
                Pair(startIndex, endIndex)
            } else {
                Pair(endIndex, startIndex)
            }
        }
    }

    /**
     * Inflated on first access, which happens in init through setContentView.
     */
    private val binding by lazy {
        HotelDialogCalendarViewBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in initCalendar and used by the click handler and selectCheckInDate.
     */
    internal lateinit var calendarAdapter: CalendarAdapter
    var checkInDate: DateEntity? = null
    /**
     * Null while only a start day is chosen.
     */
    var checkOutDate: DateEntity? = null

    init {
        // The content is set first so that the bottom-sheet container params looks up is in place.
        setContentView(binding.root)
        params(activity)
        // The selection is stored before initCalendar, which reads checkInDate to choose the first
        // visible row.
        checkInDate = inDate
        checkOutDate = outDate
        initWeek()
        initCalendar(inDate,outDate)
        initListener()
    }

    private fun params(activity: BaseActivity) {
        val sheet = BottomSheetBehavior.from<View>(findViewById(com.google.android.material.R.id.design_bottom_sheet)!!)
        sheet.isHideable = false
        sheet.isDraggable = false
        // Caps the height at 90% of the screen, e.g. a screen 2400 px tall gives 2160 px.
        sheet.maxHeight = (activity.resources.displayMetrics.heightPixels * 0.9).toInt()
        sheet.addBottomSheetCallback(BottomSheetExpandCallback(sheet))
    }

    private fun initWeek() {
        val layoutManager = GridLayoutManager(context, 7)
        binding.rvWeek.layoutManager = layoutManager
        val weekAdapter = CalendarWeekAdapter()
        binding.rvWeek.adapter = weekAdapter
        // Seven labels from Sunday to Saturday; only the two end columns get true.
        weekAdapter.submitList(
            listOf(
                WeekEntity("日", true),
                WeekEntity("一", false),
                WeekEntity("二", false),
                WeekEntity("三", false),
                WeekEntity("四", false),
                WeekEntity("五", false),
                WeekEntity("六", true)
            )
        )
    }

    private fun initCalendar(inDate: DateEntity, outDate: DateEntity) {
        calendarAdapter = CalendarAdapter()
        calendarAdapter.setHasStableIds(true)
        binding.rvCalendar.apply {
            layoutManager = GridLayoutManager(this.context, 7).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Day cells (type 1) take one of seven columns; any other view type fills
                        // a whole row, so each month header starts a new row.
                        return when (calendarAdapter.getItemViewType(position)) {
                            1 -> 1
                            else -> 7
                        }
                    }
                }
            }
            adapter = calendarAdapter
            setHasFixedSize(true)
            addItemDecoration(StickyHeaderDecoration(calendarAdapter))
            isNestedScrollingEnabled = true
            // With no item animator, each resubmitted list redraws its changed cells without
            // change animations.
            itemAnimator = null
        }
        calendarAdapter.setOnItemClickListener { _, _, position ->
            onDateClick(calendarAdapter.items[position])
        }
        val sdf = DateUtils.dateFormat
        val items = ArrayList<DateEntity>()
        // Starts on day 1 of the current month; staying on day 1 means adding a month never rolls
        // over from a long month such as one ending on the 31st.
        val calendar = Calendar.getInstance().also { it.set(Calendar.DAY_OF_MONTH, 1) }
        repeat(12) {
            // The month header holds the year, the 1-based month and the dateStr of day 1 in
            // DateUtils.dateFormat.
            items.add(DateEntity(year = calendar[Calendar.YEAR].toString(), month = "${calendar[Calendar.MONTH] + 1}", dateStr = sdf.format(calendar.time), itemType = 2))
            val monthItems = ArrayList<DateEntity>()
            val workingCal = (calendar.clone() as Calendar).also { it.set(Calendar.DAY_OF_MONTH, 1) }
            // Counts the leading blanks for a week that starts on Sunday: Sunday needs 0,
            // Wednesday 3, Saturday 6.
            val firstDay = when (workingCal.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> 1
                Calendar.TUESDAY -> 2
                Calendar.WEDNESDAY -> 3
                Calendar.THURSDAY -> 4
                Calendar.FRIDAY -> 5
                Calendar.SATURDAY -> 6
                else -> 0
            }
            repeat(firstDay) { monthItems += DateUtils.buildPlaceholderDate(workingCal) }
            val daysInMonth = workingCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            for (day in 1..daysInMonth) {
                workingCal.set(Calendar.DAY_OF_MONTH, day)
                // Each day cell gets its starting state from DateUtils.buildDate, given the two
                // constructor dates.
                monthItems += DateUtils.buildDate(inDate, outDate, workingCal)
            }
            workingCal.set(Calendar.DAY_OF_MONTH, daysInMonth)
            // Trailing blanks fill the last week up to Saturday; e.g. 31 days starting on a
            // Wednesday give 3 + 31 = 34 cells, the 31st is a Friday, one blank follows, and 35
            // cells make five rows.
            val lastDay = when (workingCal.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> 6
                Calendar.MONDAY -> 5
                Calendar.TUESDAY -> 4
                Calendar.WEDNESDAY -> 3
                Calendar.THURSDAY -> 2
                Calendar.FRIDAY -> 1
                else -> 0
            }
            repeat(lastDay) { monthItems += DateUtils.buildPlaceholderDate(workingCal) }
            items.addAll(monthItems)
            calendar.add(Calendar.MONTH, 1)
        }
        calendarAdapter.submitList(items)

        // 入住日位置超过14时，滚动到其前14项处
        val accommodationDate = checkInDate
        // Takes the first item of any type whose dateStr matches; an empty or unmatched check-in
        // leaves the list at the top.
        val targetIndex = accommodationDate
            ?.dateStr
            ?.takeIf { it.isNotEmpty() }
            ?.let { dateStr ->
                calendarAdapter.items.indexOfFirst { it.dateStr == dateStr }.takeIf { it != -1 }
            }
        targetIndex?.let { index ->
            if (index > 14) {
                // Puts the target about two seven-day rows below the top, e.g. index 40 scrolls to
                // position 26.
                binding.rvCalendar.scrollToPosition(index - 14)
            }
        }
        binding.rvCalendar.viewTreeObserver.addOnGlobalLayoutListener(ContentResizeListener(this))
    }

    private fun initListener() {
        binding.closeView.setOnClickListener { dismiss() }
    }

    /**
     * States follow DateUtils.buildDate: 1 check-in, 2 check-out, 3 inside the range, 4 default.
     * The range is read from checkInDate and checkOutDate.
     */
    private fun onDateClick(item: DateEntity) {
        // Month headers and empty or disabled days never react to taps.
        if (item.itemType == 2 || item.dateStr.isNullOrEmpty() || item.isDisable()) return
        // A copy is the working list, so submitList sees a new list and redraws.
        val items = ArrayList(calendarAdapter.items)
        // Read once into a local so the smart cast to non-null holds through the branches.
        val checkIn = checkInDate
        when {
            // 情况1: 已经有完整的日期范围 -> 清除旧区间，并设置新的入住日
            checkIn != null && checkOutDate != null -> {
                // The finished range is reset first, then the tapped day starts a new selection
                // with no end.
                markRange(checkIn, checkOutDate, items)
                selectCheckInDate(item, items)
            }

            // 情况2: 有入住日，且没有离店日
            checkIn != null -> {
                // Compares dateStr as text, with null treated as empty. This matches date order
                // only if the format sorts chronologically as text. The same day does nothing.
                if (item.dateStr.orEmpty() < checkIn.dateStr.orEmpty()) {
                    // 点击的日期早于入住日，将其设置为新的入住日
                    markRange(checkIn, null, items)
                    // The old lone start is reset before the earlier day becomes the start.
                    selectCheckInDate(item, items)
                } else if (item.dateStr.orEmpty() > checkIn.dateStr.orEmpty()) {
                    // 标记新的离店日：两端为入住/离店，中间为区间
                    val (startIndex, endIndex) = findRangeIndices(checkIn, item, items)
                    // The ends and inner days are replaced by copies with new states, e.g. a start
                    // at index 10 and a tap at 13 give 10 → 1, 11 and 12 → 3, 13 → 2; headers and
                    // states 5 or 6 in between stay as they are.
                    items[startIndex] = items[startIndex].copy(itemState = 1)
                    items[endIndex] = items[endIndex].copy(itemState = 2)
                    for (i in startIndex + 1 until endIndex) {
                        if (items[i].itemType != 2 && items[i].itemState != 5 && items[i].itemState != 6) {
                            items[i] = items[i].copy(itemState = 3)
                        }
                    }
                    // The selection now points at the copied entities that carry states 1 and 2.
                    checkInDate = items[startIndex]
                    checkOutDate = items[endIndex]
                    calendarAdapter.submitList(items)
                    callback.onDateRangeSelected(items[startIndex], items[endIndex])
                    // The range is handed over before the sheet closes.
                    dismiss()
                }
            }

            // 情况3: 没有入住日 -> 设置新的入住日
            else -> {
                selectCheckInDate(item, items)
            }
        }
    }

    internal fun selectCheckInDate(item: DateEntity, items: ArrayList<DateEntity>) {
        // 将列表中对应日期标记为入住日
        val index = items.indexOfFirst {
            it.dateStr == item.dateStr && it.itemType == 1
        }.takeIf { it != -1 }
        index?.let { items[it].itemState = 1 }
        item.itemState = 1 // 将当前点击的日期标记为入住日
        checkInDate = item
        // Clearing checkOutDate means the next tap on a later day completes the range.
        checkOutDate = null
        calendarAdapter.submitList(items)
    }
}
