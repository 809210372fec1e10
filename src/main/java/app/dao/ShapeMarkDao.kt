/*
 * Declares the suspending contract for shape marks, kept one row per id and scoped by a user
 * string, implemented over Room by ShapeMarkDaoImpl.
 */
package app.dao

import com.fenlavik.diary.storage.entity.ShapeEntity

/**
 * Reads and writes the `xshapemark` table. Every query is limited to one user; rows stored without
 * one carry the user 'none'.
 */
interface ShapeMarkDao {

    suspend fun get(user: String, id: String): ShapeEntity?

    /**
     * [from] and [to] are yyyy-MM-dd texts; both ends are inclusive.
     */
    suspend fun getInRange(user: String, from: String, to: String): List<ShapeEntity>

    suspend fun getAll(user: String): List<ShapeEntity>

    /**
     * Stores the entity under its id, replacing any row already there.
     */
    suspend fun insertOrUpdate(entity: ShapeEntity)

    suspend fun delete(user: String, id: String)

    /**
     * Hands the rows stored under 'none' over to [user].
     */
    suspend fun assignUser(user: String)

    suspend fun countForUser(user: String): Int
}
