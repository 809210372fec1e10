package ru.fendavex.diary.api

import org.joda.time.LocalTime

/**
 * Stored as JSON by field name, so comment, time and reminder must keep these names. reminder is
 * a ReminderOptions value, or null for none.
 */
data class TaskTemplate(
    val comment: String,
    val time: LocalTime,
    val reminder: Int?,
) : Template
