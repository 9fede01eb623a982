/*
 * Holds one calendar cell's date parts, label and integer state and type, and builds display text
 * from them. Most helpers parse dateStr as yyyy-MM-dd and return false or null on null, empty or
 * unparseable input rather than throwing; screenDateStr reads month and day directly.
 */
package com.obsato.hotel.entity

import android.annotation.SuppressLint
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import util.getDateDayOfWeekCN
import util.getDateMMdd

//日历实体
data class DateEntity(
    var year: String? = null,//年
    var month: String? = null,//月
    var day: String? = null,//日
    var label: String? = null,//标签
    var dateStr: String? = null,//日期 yyyy-MM-dd
    var itemState: Int = 4,
    var itemType: Int = 1,
) {
    fun isToday(): Boolean {
        dateStr.isNullOrEmpty().let {
            if (it) {
                return false
            }
        }
        // Compares against LocalDate.now() in the device's default time zone, so the result
        // changes at local midnight.
        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val date = LocalDate.parse(dateStr, formatter)
            // 判断是否是今天
            date.isEqual(LocalDate.now())
        } catch (e: DateTimeParseException) {
            false
        }
    }

    fun isBeforeToday(): Boolean {
        dateStr.isNullOrEmpty().let {
            if (it) {
                return false
            }
        }
        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val date = LocalDate.parse(dateStr, formatter)
            // This is a strict comparison, so today itself returns false.
            date.isBefore(LocalDate.now())
        } catch (e: DateTimeParseException) {
            false
        }
    }

    @SuppressLint("DefaultLocale")
    fun screenDateStr(isInDate: Boolean): String? {
        // A local copy of the mutable property lets the null check smart-cast it to String.
        val dateStr = dateStr
        // dateStr must be non-empty even though only month and day are printed.
        if (dateStr.isNullOrEmpty() || month == null || day == null) return null
        val type = if (isInDate) "住 " else "离 "
        // Month "9" and day "5" with isInDate true give "住 09.05". A non-numeric part throws
        // NumberFormatException.
        return type + String.format("%02d.%02d", month!!.toInt(), day?.toInt())
    }

    fun weekStr(): String? {
        val dateStr = dateStr
        if (dateStr.isNullOrEmpty()) return null
        return dateStr.getDateDayOfWeekCN()
    }

    fun textStr(): String? {
        val dateStr = dateStr
        if (dateStr.isNullOrEmpty()) return null
        return dateStr.getDateMMdd()
    }

    fun yearMonthStr(): String? {
        val dateStr = dateStr
        if (dateStr.isNullOrEmpty()) return null
        // The month is printed without padding, so month 03 becomes 3月.
        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val date = LocalDate.parse(dateStr, formatter)
            "${date.year}年${date.monthValue}月"
        } catch (e: DateTimeParseException) {
            null
        }
    }

    // 状态 5、6 视为不可用
    fun isDisable(): Boolean = itemState == 5 || itemState == 6
}
