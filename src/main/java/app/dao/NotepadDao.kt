/*
 * Declares the suspend calls for notepad rows, each keyed by user and id, which NotepadDaoImpl
 * runs as SQL.
 */
package app.dao

import com.fenlavik.diary.storage.entity.NotepadEntity

/**
 * Reads and writes the `notepad` table. Every query is limited to one user; rows stored without
 * one carry the user 'none'.
 */
interface NotepadDao {

    /**
     * Gives null when the user has no row with that id.
     */
    suspend fun get(user: String, id: String): NotepadEntity?

    suspend fun getAll(user: String): List<NotepadEntity>

    /**
     * Inserts the entity, replacing a stored row with the same id.
     */
    suspend fun save(entity: NotepadEntity)

    suspend fun delete(user: String, id: String)

    /**
     * Hands the rows stored under 'none' over to [user].
     */
    suspend fun assignUser(user: String)
}
