/*
 * A background worker that marks the user as eligible for the rating prompt once enough marks
 * exist. It counts marks stored under "none" and under the signed-in user together.
 */
package ru.fendavex.diary.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.diary.data.MarkStore
import app.diary.view.StatsRepository
import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.DiaryApp
import ru.fendavex.diary.api.UserManager

/**
 * Decides whether the user has written enough to be asked for a rating.
 */
class CheckSuitableForRateWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var config: SettingsManager
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var statsRepository: StatsRepository
    @Inject
    lateinit var repository: MarkStore

    init {
        // WorkManager creates workers by reflection, so fields are injected here from the
        // component DiaryApp builds.
        DiaryApp.component.inject(this)
    }

    override suspend fun doWork(): Result {
        // Marks made before signing in stay under "none", so both count.
        val written = setOf("none", userManager.getUID()).sumOf { statsRepository.getStats(it).total }
        // For example, 4 marks under "none" and 6 under the user make 10, which is enough.
        if (written >= MARKS_FOR_RATE) {
            config.setRaterEligible()
        }
        // The worker succeeds even when the threshold is not reached, so it is not retried.
        return Result.success()
    }

    private companion object {
        const val MARKS_FOR_RATE = 10
    }
}
