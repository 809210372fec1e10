/*
 * Immutable record of a dated drawing held as a paint string with its width and height; the
 * comment defaults to null.
 */
package com.fenlavik.diary.storage.entity

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

data class PaintEntity(
  val id: String,
  val date: LocalDate,
  val time: LocalTime,
  val created: LocalDateTime,
  val changed: LocalDateTime,
  val comment: String? = null,
  val width: Int,
  val height: Int,
  val paint: String,
  val user: String
)
