/*
 * Produces a month calendar grid in which each day cell holds that day's marks. getCalendarMonth
 * builds the cells, and loadMarksByType merges the marks stored for the month with marks expanded
 * from every recurrence rule. Each mark is then placed in the cell that matches its date. The work
 * runs on the default coroutine dispatcher.
 */
package app.diary.view

import app.diary.data.MarkStore
import app.diary.data.RecurrenceStore
import app.diary.data.getMarksForMonth
import app.diary.helpers.DateUtils
import app.history.SettingsManager
import logging.Logger
import app.recurrence.factories.TemplateRegistry
import calendar.MonthEntity
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.joda.time.LocalDate
import recurrence.RecurrenceDates
import ru.fendavex.diary.api.Mark
import java.util.LinkedList

class MonthMarkLoader(
    private val config: SettingsManager,
    private val markRepository: MarkStore,
    private val recurrenceRepository: RecurrenceStore,
    private val patternRegistry: TemplateRegistry
) {
    private val reporter = Logger[this]

    private suspend fun loadMarksByType(
        year: Int,
        month: Int,
        vararg marksFilter: Class<out Mark>
    ): List<Mark> {
        val marks = LinkedList(markRepository.getMarksForMonth(year, month, *marksFilter))
        val recurringMarks = loadRecurrenceMarksForMonth(year, month)
        // An empty filter means all types. Otherwise a recurrence mark is kept only when its class
        // equals one of the filter classes exactly.
        if (marksFilter.isEmpty()) {
            marks += recurringMarks
        } else {
            for (recurringMark in recurringMarks) {
                marksFilter.forEach { clazz ->
                    if (recurringMark.javaClass == clazz) {
                        marks.add(recurringMark)
                    }
                }
            }
        }
        // Returns a new list ordered by Mark's own natural ordering.
        return marks.sorted()
    }

    private suspend fun loadRecurrenceMarksForMonth(year: Int, month: Int): List<Mark> {
        val result = LinkedList<Mark>()
        val firstDay = LocalDate(year, month, 1)
        // Last day of the requested month, e.g. 29 for February 2024, so the recurrence window
        // covers the whole month.
        val lastDay = firstDay.dayOfMonth().withMaximumValue()
        for (rr in recurrenceRepository.getAllRecurrences()) {
            try {
                val template = rr.template
                val factory = patternRegistry.getMarkFactory(template.javaClass)
                // The factory is looked up before dates are expanded, so rules without a factory
                // skip the date computation. If an exception interrupts the loop, marks already
                // added for earlier dates of that rule stay in the result.
                if (factory != null) {
                    val dates = RecurrenceDates.datesBetween(rr.extraRule, rr.start, firstDay, lastDay)
                    for (d in dates) {
                        val mark = factory.createMark(template, d, rr)
                        if (mark != null) {
                            result.add(mark)
                        } else {
                            reporter.d(IllegalStateException("Failed to create mark"))
                        }
                    }
                }
            } catch (e: Exception) {
                reporter.d(e)
            }
        }
        return result
    }

    suspend fun getCalendarMonth(
        year: Int,
        month: Int,
        withOtherMonths: Boolean,
        vararg filter: Class<out Mark>
    ): List<MonthEntity> = withContext(Dispatchers.Default) {
        val weekStart = DateUtils.toCalendarDayOfWeek(config.firstDayOfWeek)
        // Days outside the month are dropped unless withOtherMonths is set. The map keeps grid
        // order, and the flag marks in-month cells.
        val result = DateUtils.getCalendarDays(year, month, weekStart)
            .filter { withOtherMonths || month == it.monthOfYear }
            .associateWith { MonthEntity(it, mutableListOf(), month == it.monthOfYear) }
        // Marks whose date has no cell are discarded. Recurrence marks only span the requested
        // month, so other-month cells get none from recurrences.
        loadMarksByType(year, month, *filter).forEach { mark ->
            result[mark.date.toLocalDate()]?.marks?.add(mark)
        }
        ArrayList(result.values)
    }
}
