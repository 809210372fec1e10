/*
 * A to-do entry for a day, with a done flag, a conclusion, an optional reminder time and an
 * optional link to the Recurrence it came from.
 */
package ru.fendavex.diary.api

import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

/**
 * notification is the reminder time on the task's day, or null for none. recurrence is the id of
 * the Recurrence this task was made from, or null. Its text, shared and searched for tags, is the
 * comment.
 */
data class TaskMark(
    override val id: String,
    override val date: LocalDateTime,
    override val created: LocalDateTime,
    override val changed: LocalDateTime,
    val comment: String,
    val done: Boolean,
    val conclusion: String,
    val notification: LocalTime?,
    val recurrence: String?,
) : Mark, TextComponent {

    /**
     * Only the comment is exposed as text, so the conclusion is never searched for tags.
     */
    override val text: String
        get() = comment
}
