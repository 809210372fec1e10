/*
 * Declares the suspending contract for recurrence rows, each keyed by id and scoped by a user
 * string, implemented over Room by RecurrenceDaoImpl.
 */
package app.dao

import com.fenlavik.diary.storage.entity.RecurrenceEntity

/**
 * Reads and writes the `xrecurrence` table. Every query is limited to one user; rows stored without
 * one carry the user 'none'.
 */
interface RecurrenceDao {

    /**
     * Returns null when the user has no row with this id.
     */
    suspend fun get(user: String, id: String): RecurrenceEntity?

    suspend fun getAll(user: String): List<RecurrenceEntity>

    /**
     * Inserts the entity, replacing a stored row with the same id.
     */
    suspend fun insert(entity: RecurrenceEntity)

    /**
     * Rewrites the row with the entity's id; nothing happens when there is none.
     */
    suspend fun update(entity: RecurrenceEntity)

    suspend fun delete(user: String, id: String)

    /**
     * Hands the rows stored under 'none' over to [user].
     */
    suspend fun assignUser(user: String)

    /**
     * Counts only rows whose user equals [user] exactly.
     */
    suspend fun countForUser(user: String): Int
}
