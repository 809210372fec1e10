/*
 * Undated notepad text for a user, tracked only by creation and change timestamps.
 */
package com.fenlavik.diary.storage.entity

import org.joda.time.LocalDateTime

data class NotepadEntity(
  val id: String,
  val created: LocalDateTime,
  val changed: LocalDateTime,
  val text: String,
  val user: String
)
