/*
 * Holds an idea with the same fields as a comment; data class equality compares every field, id
 * included.
 */
package com.fenlavik.diary.storage.entity

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

data class IdeaEntity(
  val id: String,
  val time: LocalTime,
  val date: LocalDate,
  val created: LocalDateTime,
  val changed: LocalDateTime,
  val comment: String,
  val user: String
)
