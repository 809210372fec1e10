/*
 * One grid day with its marks and enabled flag; dayOfWeek is derived once from date.
 */
package calendar

import org.joda.time.LocalDate
import ru.fendavex.diary.api.Mark

class MonthEntity(
        val date : LocalDate,
        val marks : MutableList<Mark>,
        val isEnabled : Boolean) {
    val dayOfWeek : Int = date.dayOfWeek
}
