/*
 * Record of an integer grade a user gave at a date and time, with an optional comment and created
 * and changed timestamps.
 */
package com.fenlavik.diary.storage.entity

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

/**
 * The comment defaults to null, so callers may leave it out.
 */
data class RateEntity(
    val id: String,
    val time: LocalTime,
    val date: LocalDate,
    val created: LocalDateTime,
    val changed: LocalDateTime,
    val grade: Int,
    val comment: String? = null,
    val user: String,
)
