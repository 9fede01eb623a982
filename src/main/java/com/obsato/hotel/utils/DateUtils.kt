/*
 * Turns Calendar values into calendar cell entities, each given a range state relative to the
 * selected start and end dates and an optional label for today or a fixed-date festival. It also
 * makes placeholder cells and counts nights between two dates. Cells are matched and compared
 * through yyyy-MM-dd strings.
 */
package com.obsato.hotel.utils

import com.obsato.hotel.entity.DateEntity
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Locale

object DateUtils {
    /**
     * This one formatter produces both each cell's dateStr and today's string, so comparing those
     * strings is enough to spot the current day.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    /**
     * 将系统的Calendar转成DateEntity
     */
    fun buildDate(startDate: DateEntity?, endDate: DateEntity?, calendar: Calendar): DateEntity {
        val today = Calendar.getInstance()
        val dateEntity = DateEntity(
            year = calendar[Calendar.YEAR].toString(),
            month = (calendar[Calendar.MONTH] + 1).toString(),
            day = calendar[Calendar.DAY_OF_MONTH].toString(),
            dateStr = dateFormat.format(calendar.time),
            itemType = 1
        )
        // 状态: 1 开始, 2 结束, 3 区间内, 4 默认, 5 今天之前
        val itemState = when {
            // The past-date check runs first, so a start or end date before today still gets state
            // 5 rather than 1 or 2.
            dateEntity.isBeforeToday() -> 5
            startDate != null && endDate != null -> {
                val dateStr0 = dateEntity.dateStr
                val dateStr1 = startDate.dateStr
                val dateStr2 = endDate.dateStr
                try {
                    val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    val date0 = LocalDate.parse(dateStr0, dateFormat)
                    val date1 = LocalDate.parse(dateStr1, dateFormat)
                    val date2 = LocalDate.parse(dateStr2, dateFormat)
                    // Both comparisons are strict, so with start on day 1 and end on day 3, only
                    // day 2 gets 3, while days 1 and 3 fall through to the exact matches below.
                    if (date0.isAfter(date1) && date0.isBefore(date2)) {
                        3
                    } else if (startDate.dateStr == dateEntity.dateStr) {
                        1
                    } else if (endDate.dateStr == dateEntity.dateStr) {
                        2
                    } else {
                        4
                    }
                } catch (e: DateTimeParseException) {
                    // If any of the three strings fails to parse, only exact string matches are
                    // checked, so no cell is marked as inside the range.
                    if (startDate.dateStr == dateEntity.dateStr) {
                        1
                    } else if (endDate.dateStr == dateEntity.dateStr) {
                        2
                    } else {
                        4
                    }
                }
            }

            // With only one of start and end set, just the exact match gets 1 or 2; nothing is
            // treated as in range.
            startDate?.dateStr == dateEntity.dateStr -> 1
            endDate?.dateStr == dateEntity.dateStr -> 2
            else -> 4
        }
        dateEntity.itemState = itemState
        dateEntity.label = when {
            // The today check comes first, so when today is also a festival the cell shows the
            // today label.
            dateEntity.dateStr == dateFormat.format(today.time) -> "今天"

            // Month and day are unpadded strings, with Calendar's zero-based month shifted up by
            // one, so May 1 is matched as "5" and "1", not "05" and "01".
            dateEntity.month == "1" && dateEntity.day == "1" -> "元旦节"

            dateEntity.month == "5" && dateEntity.day == "1" -> "劳动节"

            dateEntity.month == "5" && dateEntity.day == "4" -> "青年节"

            dateEntity.month == "6" && dateEntity.day == "1" -> "儿童节"

            dateEntity.month == "7" && dateEntity.day == "1" -> "建党节"

            dateEntity.month == "8" && dateEntity.day == "1" -> "建军节"

            dateEntity.month == "10" && dateEntity.day == "1" -> "国庆节"

            else -> null
        }
        return dateEntity
    }

    /**
     * 日历占位日期
     */
    fun buildPlaceholderDate(calendar: Calendar): DateEntity {
        // The "ph_" prefix keeps a placeholder's dateStr from equalling any real date string, and
        // state 6 goes beyond the five states listed above.
        return DateEntity(
            dateStr = "ph_${dateFormat.format(calendar.time)}",
            itemState = 6,
            itemType = 1
        )
    }

    /**
     * 今天
     */
    fun today(): DateEntity {
        val calendar = Calendar.getInstance()
        return buildDate(null, null, calendar)
    }

    /**
     * 明天
     */
    fun tomorrow(): DateEntity {
        val calendar = Calendar.getInstance()
        // Calendar.add carries over month and year ends, so the last day of a month is followed by
        // the first of the next.
        calendar.add(Calendar.DATE, 1)
        return buildDate(null, null, calendar)
    }

    /**
     * 两个日期（yyyy-MM-dd）之间的间夜数
     */
    fun nightsBetween(inDate: String, outDate: String): Int {
        return try {
            // Parses with the ISO date format; the count is negative when outDate is earlier, and
            // unparsable input returns 0 instead of throwing.
            java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(inDate), LocalDate.parse(outDate)).toInt()
        } catch (e: DateTimeParseException) {
            0
        }
    }
}
