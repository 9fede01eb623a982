package date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Order dates as the server sends them (yyyy-MM-dd), shown as a short date and a weekday. Text
 * that does not parse gives null (0 nights).
 */
object DateHelper {

    private const val PATTERN = "yyyy-MM-dd"
    private val WEEKDAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    private fun parse(date: String) = runCatching { SimpleDateFormat(PATTERN, Locale.CHINA).parse(date) }.getOrNull()

    /** "2026-12-15" gives "12月15日". */
    @JvmStatic
    fun formatDate(date: String): String? =
        parse(date)?.let { SimpleDateFormat("MM月dd日", Locale.CHINA).format(it) }

    /** "2026-12-15" gives "周二". */
    @JvmStatic
    fun formatWeekday(date: String): String? = parse(date)?.let {
        val calendar = Calendar.getInstance()
        calendar.time = it
        WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** Whole days from check-in to check-out. */
    @JvmStatic
    fun nightsBetween(inDate: String, outDate: String): Int {
        val start = parse(inDate) ?: return 0
        val end = parse(outDate) ?: return 0
        return TimeUnit.MILLISECONDS.toDays(end.time - start.time).toInt()
    }
}
