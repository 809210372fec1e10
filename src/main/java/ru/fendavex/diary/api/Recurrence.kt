package ru.fendavex.diary.api

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * A repeating template. rule is an RFC 5545 recurrence rule starting at start; exdates are the
 * excluded days as yyyyMMdd strings.
 */
data class Recurrence(
    val id: String,
    val rule: String,
    val title: String,
    val start: LocalDate,
    val template: Template,
    val exdates: Set<String>,
    val created: LocalDateTime,
    val changed: LocalDateTime,
) {

    /**
     * rule with the excluded days appended as a second line, in sorted order, e.g.
     * "FREQ=WEEKLY;BYDAY=MO\nEXDATE;VALUE=DATE:20240101,20240108". Without exdates it is rule alone.
     */
    val extraRule: String
        get() = if (exdates.isEmpty()) rule else rule + "\nEXDATE;VALUE=DATE:" + exdates.sorted().joinToString(",")
}
