/*
 * Reads stats from StatsRepository for the "none" id and for the current user's id, then sends
 * them as one DataStatusEvent tagged with that id. Any exception is logged and ends the work as
 * failed.
 */
package ru.fendavex.diary.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.AnalyticsHub
import app.diary.view.StatsRepository
import logging.Logger
import ru.fendavex.diary.DiaryApp
import ru.fendavex.diary.api.UserManager
import javax.inject.Inject

class DataStatusWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val logger: Logger = Logger.create(this)
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var databaseStatsUseCase: StatsRepository

    init {
        DiaryApp.component.inject(this)
    }

    override suspend fun doWork(): Result {
        logger.log("Work")
        return try {
            // setOf drops the duplicate when getUID returns "none", so that id's stats are read
            // and reported only once.
            val list = setOf("none", userManager.getUID()).map {
                databaseStatsUseCase.getStats(it)
            }
            AnalyticsHub.sendEvent(AnalyticsHub.DataStatusEvent("${userManager.getUID()}: $list"))
            Result.success()
        } catch (e: Exception) {
            logger.logError(e)
            Result.failure()
        }
    }
}
