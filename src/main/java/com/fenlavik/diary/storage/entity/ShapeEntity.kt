/*
 * Record of a shape value a user logged at a date and time, with an optional comment and created
 * and changed timestamps.
 */
package com.fenlavik.diary.storage.entity

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

/**
 * The comment defaults to null, and date comes before time here, unlike the photo and rate
 * records, so positional calls must follow this order.
 */
data class ShapeEntity(
    val id: String,
    val date: LocalDate,
    val time: LocalTime,
    val created: LocalDateTime,
    val changed: LocalDateTime,
    val shape: String,
    val comment: String? = null,
    val user: String,
)
