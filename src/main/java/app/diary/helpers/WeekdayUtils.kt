/*
 * Looks up localized day and month names from the JDK's date symbols on every call, so a locale
 * change takes effect at once. orderedDays normalises its input through
 * DateUtils.toCalendarDayOfWeek. The name lookups reject numbers outside the valid ranges with
 * IllegalArgumentException from require.
 */
package app.diary.helpers

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Day and month names in the default locale. Days use java.util.Calendar numbering (Sunday 1 to
 * Saturday 7), months run 1 to 12.
 */
object WeekdayUtils {

    /**
     * The seven days of a week that starts on firstDay, e.g. Monday gives 2, 3, 4, 5, 6, 7, 1.
     */
    @JvmStatic
    fun orderedDays(firstDay: Int): List<Int> {
        val start = DateUtils.toCalendarDayOfWeek(firstDay)
        // Shifting to 0 to 6 before the modulo wraps Saturday round to Sunday. For example, start
        // 7 gives 7, 1, 2, 3, 4, 5, 6.
        return (0 until 7).map { (start - 1 + it) % 7 + 1 }
    }

    /**
     * Abbreviated name, e.g. "Mon".
     */
    @JvmStatic
    fun shortName(calendarDay: Int): String {
        // The symbol arrays are indexed directly by Calendar day number, which is why checkDay
        // keeps the index within Sunday to Saturday.
        return DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays[checkDay(calendarDay)]
    }

    /**
     * Full name, e.g. "Monday".
     */
    @JvmStatic
    fun getWeekdayName(calendarDay: Int): String {
        return DateFormatSymbols.getInstance(Locale.getDefault()).weekdays[checkDay(calendarDay)]
    }

    /**
     * The stand-alone form, as a month is named on its own ("январь", not "января"). Languages
     * that write it in lower case keep it so; callers capitalize where needed.
     */
    @JvmStatic
    fun getMonthName(month: Int): String {
        require(month in 1..12) { "No month $month" }
        val calendar = Calendar.getInstance()
        // clear drops the current time and every field, so the date is exactly midnight on the
        // 1st. Year 2000 only supplies a valid date, and every month has a 1st.
        calendar.clear()
        calendar.set(2000, month - 1, 1)
        // The letter L asks for the stand-alone month form, and four letters ask for the full
        // name.
        return SimpleDateFormat("LLLL", Locale.getDefault()).format(calendar.time)
    }

    private fun checkDay(calendarDay: Int): Int {
        require(calendarDay in Calendar.SUNDAY..Calendar.SATURDAY) { "No day of week $calendarDay" }
        return calendarDay
    }
}
