/*
 * Holds what one calendar row binds: header titles and day cells.
 */
package calendar

import org.joda.time.LocalDate

data class CalendarItem(
        val date: LocalDate,
        val days: List<String>,
        val monthEntities: List<MonthEntity>)
