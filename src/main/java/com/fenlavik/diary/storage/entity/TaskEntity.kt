/*
 * Immutable task record built from Joda-Time date, time and timestamp values plus comment text, a
 * done flag and a user.
 */
package com.fenlavik.diary.storage.entity

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

/**
 * Only conclusion, notification and recurrence_id may be null.
 */
data class TaskEntity(
    val id: String,
    val time: LocalTime,
    val date: LocalDate,
    val created: LocalDateTime,
    val changed: LocalDateTime,
    val comment: String,
    val conclusion: String?,
    val notification: LocalTime?,
    val done: Boolean,
    val recurrence_id: String?,
    val user: String,
)
