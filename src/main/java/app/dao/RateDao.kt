/*
 * Declares suspend access to rating rows, with every call scoped by a user string; rows saved
 * under 'none' stay separate until a real user claims them.
 */
package app.dao

import com.fenlavik.diary.storage.entity.RateEntity

/**
 * Reads and writes the `xratemark` table. Every query is limited to one user; rows stored without
 * one carry the user 'none'.
 */
interface RateDao {

    suspend fun get(user: String, id: String): RateEntity?

    /**
     * [from] and [to] are yyyy-MM-dd texts; both ends are inclusive.
     */
    suspend fun getInRange(user: String, from: String, to: String): List<RateEntity>

    suspend fun getAll(user: String): List<RateEntity>

    suspend fun insertOrUpdate(entity: RateEntity)

    suspend fun delete(user: String, id: String)

    /**
     * Hands the rows stored under 'none' over to [user].
     */
    suspend fun assignUser(user: String)

    /**
     * Counts only rows already owned by [user], so rows still under 'none' are left out until
     * [assignUser] runs.
     */
    suspend fun countForUser(user: String): Int
}
