/*
 * Immutable record of a dated, timed money amount stored as a Double, with an optional comment
 * that may be null.
 */
package com.fenlavik.diary.storage.entity

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

data class MoneyEntity(
  val id: String,
  val time: LocalTime,
  val date: LocalDate,
  val created: LocalDateTime,
  val changed: LocalDateTime,
  val comment: String?,
  val money: Double,
  val user: String
)
