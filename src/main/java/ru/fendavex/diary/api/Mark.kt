/*
 * The common contract of every entry type: an id, the entry's own date and time, and its creation
 * and change times. SyncWorker compares changed values to decide whether a server copy replaces
 * the local one.
 */
package ru.fendavex.diary.api

import java.io.Serializable

import org.joda.time.LocalDateTime

/**
 * One diary entry. The class's full name is stored in backups and in the sync queue, so
 * implementations must keep their package and name.
 */
interface Mark : Serializable, Comparable<Mark> {
    val id: String
    val date: LocalDateTime
    val created: LocalDateTime
    val changed: LocalDateTime

    /**
     * Orders by date, then by created for marks with the same date.
     */
    override fun compareTo(other: Mark): Int = compareValuesBy(this, other, { it.date }, { it.created })
}
