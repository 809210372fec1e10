/*
 * Record of one photo entry for a user, stamped with a date, a time, and created and changed
 * timestamps, with an optional comment.
 */
package com.fenlavik.diary.storage.entity

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

/**
 * Being a data class, equality and copy cover every field, including both timestamps.
 */
data class PhotoEntity(
    val id: String,
    val time: LocalTime,
    val date: LocalDate,
    val created: LocalDateTime,
    val changed: LocalDateTime,
    val comment: String?,
    val photo: String,
    val user: String
)
