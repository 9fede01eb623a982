/*
 * Parses "yyyy-MM-dd" strings with one shared formatter into a Chinese weekday or "MM月dd日" label.
 * Any parse failure returns an empty string.
 */
package util

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

private val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
private val WEEK_NAMES = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

/**
 * "yyyy-MM-dd" → 周几（"周一"…"周日"）；无法解析时为空串
 */
fun String.getDateDayOfWeekCN(): String {
    return try {
        // dayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so subtracting one gives WEEK_NAMES
        // indices 0 to 6.
        WEEK_NAMES[LocalDate.parse(this, DAY_FORMAT).dayOfWeek.value - 1]
    } catch (e: DateTimeParseException) {
        ""
    }
}

/**
 * "yyyy-MM-dd" → "MM月dd日"；无法解析时为空串
 */
fun String.getDateMMdd(): String {
    return try {
        LocalDate.parse(this, DAY_FORMAT).format(DateTimeFormatter.ofPattern("MM月dd日"))
    } catch (e: DateTimeParseException) {
        ""
    }
}
