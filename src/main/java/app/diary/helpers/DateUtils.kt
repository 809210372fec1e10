/*
 * Builds the month grid of the calendar view and formats Joda dates and times for display.
 * getCalendarDays converts the Joda weekday of the 1st to Calendar numbering and normalises the
 * stored week start through toCalendarDayOfWeek. It then counts back to the grid start. The two
 * formatters rely on Joda's locale-dependent styles.
 */
package app.diary.helpers

import java.util.Calendar
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

object DateUtils {

    /**
     * The month grid is always six weeks, which holds any month whatever its first weekday.
     */
    private const val GRID_DAYS = 42

    /**
     * Returns a java.util.Calendar day of week (Sunday 1 to Saturday 7). A stored value outside
     * that range falls back to the first day of the current locale's week.
     */
    @JvmStatic
    fun toCalendarDayOfWeek(day: Int): Int {
        return if (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            day
        } else {
            // Calendar.getInstance() is read on each call, so the fallback follows the current
            // default locale.
            Calendar.getInstance().firstDayOfWeek
        }
    }

    /**
     * The 42 days of the month page, in grid order: from the last weekStart (Calendar numbering)
     * on or before the 1st of the month. For example, June 2024 with Monday start begins on
     * 27 May.
     */
    @JvmStatic
    fun getCalendarDays(year: Int, month: Int, weekStart: Int): List<LocalDate> {
        val firstOfMonth = LocalDate(year, month, 1)
        val firstWeekday = toCalendarDay(firstOfMonth.dayOfWeek)
        // Adding 7 before the modulo keeps the count between 0 and 6 when the 1st falls earlier in
        // the week than weekStart. For example, a Saturday 1st (7) with a Monday start (2) gives 5
        // days before, and a Sunday 1st gives 6.
        val daysBefore = (firstWeekday - toCalendarDayOfWeek(weekStart) + 7) % 7
        val gridStart = firstOfMonth.minusDays(daysBefore)
        return (0 until GRID_DAYS).map { gridStart.plusDays(it) }
    }

    /**
     * Medium date and short time in the default locale, e.g. "Jun 3, 2024, 9:05 AM".
     */
    @JvmStatic
    fun formatLocalDateTime(dateTime: LocalDateTime): String {
        // In "MS" the first letter sets the date style, medium, and the second the time style,
        // short.
        return DateTimeFormat.forStyle("MS").print(dateTime)
    }

    /**
     * Short time in the default locale: "9:05 AM" in English, "09:05" in Russian.
     */
    @JvmStatic
    fun formatLocalTime(time: LocalTime): String {
        return DateTimeFormat.shortTime().print(time)
    }

    /**
     * Joda numbers Monday 1 to Sunday 7; Calendar numbers Sunday 1 to Saturday 7.
     */
    private fun toCalendarDay(jodaDay: Int): Int {
        // Joda Monday to Saturday, 1 to 6, map to 2 to 7 by adding one; only Sunday, 7, wraps to
        // 1.
        return if (jodaDay == DateTimeConstants.SUNDAY) Calendar.SUNDAY else jodaDay + 1
    }
}
