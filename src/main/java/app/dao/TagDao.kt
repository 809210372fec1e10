/*
 * Declares suspend calls on per-tag counters: reading one user's tags or a single tag, inserting,
 * updating and deleting whole rows, counting, and moving rows stored under 'none' to a given user.
 */
package app.dao

import com.fenlavik.diary.storage.entity.TagEntity

/**
 * Reads and writes the `xtag` table, one counter per tag. The table is keyed on the tag alone.
 */
interface TagDao {

    suspend fun getAll(user: String): List<TagEntity>

    suspend fun get(user: String, tag: String): TagEntity?

    /**
     * Inserts the entity, replacing a stored row with the same tag.
     */
    suspend fun insert(entity: TagEntity)

    suspend fun delete(entity: TagEntity)

    suspend fun update(entity: TagEntity)

    /**
     * Hands the rows stored under 'none' over to [user].
     */
    suspend fun assignUser(user: String)

    suspend fun countForUser(user: String): Int
}
