package ru.fendavex.diary.api

/**
 * One queued change for the server. type is the full class name of the mark or Recurrence, or
 * "resource" for a file; action is "update" or "delete".
 */
data class Sync(
    val id: String,
    val type: String,
    val action: String,
)
