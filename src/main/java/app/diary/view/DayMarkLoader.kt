/*
 * Builds the list of marks for one calendar day by merging marks stored for that date with marks
 * generated from recurrence rules that occur on it. Recurrence marks get the same class filter the
 * store query receives. The merged list is ordered by mark date, then by creation time.
 */
package app.diary.view

import app.diary.data.MarkStore
import app.diary.data.RecurrenceStore
import app.diary.data.getMarksForDay
import logging.Logger
import app.recurrence.factories.TemplateRegistry
import org.joda.time.LocalDate
import recurrence.RecurrenceDates
import ru.fendavex.diary.api.Mark
import java.util.LinkedList

class DayMarkLoader(
    private val markRepository: MarkStore,
    private val recurrenceRepository: RecurrenceStore,
    private val patternRegistry: TemplateRegistry
) {
    private val reporter = Logger[this]

    /**
     * An exception from one recurrence is logged and skipped, so the other recurrences still
     * produce marks. A recurrence whose template class has no registered factory is dropped
     * without logging.
     */
    private suspend fun loadRecurrenceMarks(
        year: Int,
        month: Int,
        day: Int
    ): MutableList<Mark> {
        val result = mutableListOf<Mark>()
        val date = LocalDate(year, month, day)
        for (rr in recurrenceRepository.getAllRecurrences()) {
            try {
                if (RecurrenceDates.occursOn(rr.extraRule, rr.start, date)) {
                    val template = rr.template
                    val factory = patternRegistry.getMarkFactory(template.javaClass)
                    if (factory != null) {
                        val mark = factory.createMark(template, date, rr)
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

    suspend fun getMarksForDay(
        year: Int,
        month: Int,
        day: Int,
        filter: Array<out Class<out Mark>>
    ): List<Mark> {
        val result = LinkedList(markRepository.getMarksForDay(year, month, day, *filter))
        // Matching uses exact class equality, so subclasses of a filtered class are excluded. An
        // empty filter keeps every recurrence mark.
        result.addAll(loadRecurrenceMarks(year, month, day).filter { filter.isEmpty() || it.javaClass in filter })
        return result.sortedWith(compareBy(MarkDateKey, MarkCreatedKey))
    }
}
