/*
 * Extension helpers that turn a calendar day or month into the from/to LocalDate pair
 * MarkStore.getMarks takes, spreading the class filter through unchanged.
 */
package app.diary.data

import org.joda.time.LocalDate
import ru.fendavex.diary.api.Mark

suspend fun MarkStore.getMarksForDay(year: Int, month: Int, day: Int,
    vararg filter: Class<out Mark>): List<Mark> {
    val start = LocalDate(year, month, day)
    return getMarks(start, start, *filter)
}

suspend fun MarkStore.getMarksForMonth(year: Int, month: Int,
          vararg filter: Class<out Mark>): List<Mark> {
    val start = LocalDate(year, month, 1)
    // Gives the month's last day, e.g. year 2023, month 2 yields 2023-02-01 to 2023-02-28.
    val end = start.dayOfMonth().withMaximumValue()!!
    return getMarks(start, end, *filter)
}
