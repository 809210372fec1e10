/*
 * Extension helpers on Joda LocalDate and java.util.Date for naming days and months and comparing
 * dates. Day names go through toCalendarDay, which turns Joda weekday numbers into the Calendar
 * numbers WeekdayUtils expects. The month helpers pass Joda's month, 1 to 12, straight to
 * WeekdayUtils.
 */
package app.diary.helpers

import org.apache.commons.lang3.time.DateUtils as DateArithmetic
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import java.util.Date
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

/**
 * Joda numbers Monday 1 to Sunday 7, while Calendar numbers Sunday 1 to Saturday 7, so each day is
 * mapped by name. Any other value throws.
 */
fun toCalendarDay(jodaWeekDay: Int): Int {
    return when (jodaWeekDay) {
        DateTimeConstants.MONDAY -> MONDAY
        DateTimeConstants.TUESDAY -> TUESDAY
        DateTimeConstants.WEDNESDAY -> WEDNESDAY
        DateTimeConstants.THURSDAY -> THURSDAY
        DateTimeConstants.FRIDAY -> FRIDAY
        DateTimeConstants.SATURDAY -> SATURDAY
        DateTimeConstants.SUNDAY -> SUNDAY
        else -> throw IllegalStateException()
    }
}

fun LocalDate.weekdayName(): String {
    // Example: a Joda Monday, 1, becomes Calendar 2 before the name lookup.
    return WeekdayUtils.getWeekdayName(toCalendarDay(dayOfWeek))
}

fun LocalDate.monthName(): String {
    return WeekdayUtils.getMonthName(monthOfYear)
}

fun LocalDate.monthYearLabel(): String {
    // Only the first character is raised, because stand-alone month names may be lower case;
    // "июнь" becomes "Июнь" followed by a space and the year.
    return monthName().capitalize() + " " + year
}

fun LocalDate.isCurrentMonth(): Boolean {
    // Today is taken in the default time zone, so the answer for the same date can change at
    // midnight.
    return isSameMonth(LocalDate.now())
}

fun Date.isOlderThan(days: Int): Boolean {
    // True once this date plus days is strictly before now. With 0 days, any past instant counts.
    return DateArithmetic.addDays(this, days).before(Date())
}

fun LocalDate.isSameMonth(date: LocalDate): Boolean {
    // Year and month must both match, so the same month in another year gives false.
    return year == date.year && monthOfYear == date.monthOfYear
}
