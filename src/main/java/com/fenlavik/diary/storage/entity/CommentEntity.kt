/*
 * Immutable record of a user's comment, placed on a zone-free Joda date and time of day.
 */
package com.fenlavik.diary.storage.entity

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

data class CommentEntity(
  val id: String,
  val time: LocalTime,
  val date: LocalDate,
  val created: LocalDateTime,
  val changed: LocalDateTime,
  val comment: String,
  val user: String
)
