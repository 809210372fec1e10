/*
 * Record of a recurring item: a rule string and start date, optional excluded dates, and template,
 * title and type strings tied to a user.
 */
package com.fenlavik.diary.storage.entity

import java.util.HashSet

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * The exdates set is nullable and mutable, so null and empty differ, and a data class copy shares
 * the same set instance.
 */
data class RecurrenceEntity(
    val id: String,
    val exdates: HashSet<String>?,
    val rule: String,
    val start: LocalDate,
    val template: String,
    val title: String,
    val type: String,
    val created: LocalDateTime,
    val changed: LocalDateTime,
    val user: String,
)
