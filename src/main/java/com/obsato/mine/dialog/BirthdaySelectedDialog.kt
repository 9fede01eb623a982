/*
 * Lets the user pick a birth date on three linked wheels (year, month and day) and saves it
 * through the activity's view model when it differs from the stored birthday. Years span the
 * hundred years up to the current one, and months and days never run past today. Each wheel's
 * listener writes the picked value into selectedYear, selectedMonth or selectedDay and rebuilds
 * the wheels below it. So updateMonths must run before updateDays, because the day list depends on
 * the month that updateMonths may have clamped.
 */
package com.obsato.mine.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsato.mine.MineResources
import com.obsato.mine.activity.PersonalInfoActivity
import com.obsato.mine.activity.PersonalInfoRef2
import com.obsato.mine.databinding.DialogBirthdaySelectViewBinding
import com.obsato.mine.entity.BirthdayEntity
import com.obsato.utils.CommonUtils
import com.obsato.widget.WidgetResourceIds
import java.util.Calendar

/**
 * selectedYear, selectedMonth and selectedDay are mutable because DialogWheelListener overwrites
 * them as the wheels move, and onClick formats whatever they hold at that moment.
 */
class BirthdaySelectedDialog(
    activity: PersonalInfoActivity,
    var selectedYear: Int,    //年份
    var selectedMonth: Int,        //月份（从1开始）
    var selectedDay: Int,        //日期（从1开始）
    private val callback: PersonalInfoRef2
) : BottomSheetDialog(activity, WidgetResourceIds.style.CommonBottomSheetDialog), View.OnClickListener {
    private val binding by lazy { DialogBirthdaySelectViewBinding.inflate(layoutInflater) }
    /**
     * Built from the constructor values before any listener changes them; only its year is read,
     * to place the year wheel.
     */
    private val initialBirthday = BirthdayEntity.target(year = selectedYear, month = selectedMonth, day = selectedDay)
    private val currentYear: Int
    private val currentMonth: Int
    private val currentDay: Int
    init {
        setContentView(binding.root)
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from zero, so one is added to match the 1-based selectedMonth;
        // Calendar.DATE is the day of the month.
        currentYear = calendar.get(Calendar.YEAR); currentMonth = calendar.get(Calendar.MONTH) + 1; currentDay = calendar.get(Calendar.DATE)
        val start = BirthdayEntity.target(year = currentYear - 100, month = 1, day = 1)
        val end = BirthdayEntity.target(year = currentYear, month = currentMonth, day = currentDay)
        val yearList = arrayListOf<String>()
        // A current year Y gives Y-100 through Y inclusive, 101 entries, oldest first.
        for (year in start.year .. end.year){ yearList.add(year.toString()) }
        binding.wheelYear.setData(yearList)
        binding.wheelYear.setDefaultValue(initialBirthday.year.toString())
        binding.wheelYear.setOnWheelChangedListener(DialogWheelListener(dialog = this, items = yearList, mode = 2))
        // Months go first, so a month clamped to the current month is the one used to size the day
        // list.
        updateMonths(); updateDays()
        binding.btnClear.setOnClickListener(this)
        binding.btnComplete.setOnClickListener(this)
    }

    fun updateDays(){
        // Day count for the selected month; in the current year and month it is today's day, so
        // future days are not offered.
        val month = when {
            selectedYear == currentYear && selectedMonth == currentMonth -> currentDay
            selectedMonth == 1 || selectedMonth == 3 || selectedMonth == 5 ||
                    selectedMonth == 10 || selectedMonth == 12 || selectedMonth == 7 || selectedMonth == 8 -> 31
            // Example: 2000 divides by 400 and gets 29; 1900 divides by 100 but not by 400, so it
            // gets 28. Years at or below zero also take 29.
            selectedMonth == 2 -> {
                when {
                    //1.如果某年的年份数值能够被4整除且不能被100整除，则该年份为闰年
                    (selectedYear<=0 || selectedYear%4 == 0 && selectedYear%100 != 0) -> 29
                    //2.如果某年的年份数值能够被400整除，则该年份为闰年
                    selectedYear%400 == 0 -> 29
                    else -> 28
                }
            }
            else -> 30
        }

        // Labels are two digits, such as "05", and the listener turns them back into numbers with
        // toInt.
        val dayList = arrayListOf<String>()
        for (day in 1..month){
            if (day < 10){
                dayList.add("0$day")
            }else{
                dayList.add(day.toString())
            }
        }
        binding.wheelDay.setData(dayList)
        val defaultDay = if(selectedDay<10) "0$selectedDay" else selectedDay.toString()
        val currentDefaultDay = if(selectedDay<=dayList.size) defaultDay else dayList.last()
        // Clamp example: with day 31 selected and a 28-day February, the wheel shows "28" and
        // selectedDay becomes 28.
        if (selectedDay > dayList.size) selectedDay = dayList.size
        binding.wheelDay.setDefaultValue(currentDefaultDay)
        // A new listener is attached each time, so wheel positions index into the day list just
        // built rather than an older one.
        binding.wheelDay.setOnWheelChangedListener(DialogWheelListener(dialog = this, items = dayList, mode = 0))
    }

    fun updateMonths(){
        // Only the current year is capped at the current month; every other year offers all
        // twelve.
        val month = when(selectedYear == currentYear) {
            true -> currentMonth
            else -> 12
        }
        val monthList = arrayListOf<String>()
        for (index in 1..month){
            if (index < 10){
                monthList.add("0$index")
            }else{
                monthList.add(index.toString())
            }
        }
        binding.wheelMonth.setData(monthList)
        val defaultMonth = if(selectedMonth>=10) selectedMonth.toString() else "0$selectedMonth"
        val currentDefaultMonth = if(selectedMonth<=monthList.size) defaultMonth else monthList.last()
        // Same clamp as for days: switching to the current year while month 9 is selected and the
        // current month is 4 leaves "04" shown and selectedMonth at 4.
        if (selectedMonth > monthList.size) selectedMonth = monthList.size
        binding.wheelMonth.setDefaultValue(currentDefaultMonth)
        binding.wheelMonth.setOnWheelChangedListener(DialogWheelListener(dialog = this, items = monthList, mode = 1))
    }
    override fun onClick(v: View?) {
        // Returns without acting when CommonUtils.isFastClick reports a fast click.
        if (CommonUtils.isFastClick()){ return }
        when (v?.id) {
            MineResources.id.btn_clear -> { dismiss(); return }
            MineResources.id.btn_complete -> {
                // Month and day are zero-padded, so month 3 and day 7 give a string of the form
                // Y-03-07, the form compared with userInfo.birthday.
                val month = if (selectedMonth < 10) "0$selectedMonth" else selectedMonth
                val day = if (selectedDay < 10) "0$selectedDay" else selectedDay
                val date = "${selectedYear}-${month}-${day}"
                // The request is sent only when the string differs; if userInfo is null, the
                // comparison is unequal and the request is sent.
                if (callback.activity.userInfo?.birthday != date) {
                    callback.activity.viewModel.modifyUserInfo(birthday = date)
                }
                dismiss()
                return
            }
        }
    }
}
