package ru.fendavex.diary.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.AnalyticsHub
import app.diary.view.LinkFreeDataUseCase
import app.history.SettingsManager
import logging.Logger
import ru.fendavex.diary.DiaryApp
import ru.fendavex.diary.api.UserManager
import javax.inject.Inject

class DataLinkingWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val logger: Logger = Logger.create(this)
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var config: SettingsManager
    @Inject
    lateinit var linkFreeDataUseCase: LinkFreeDataUseCase

    init {
        // Injection has to finish here, before doWork reads the lateinit fields, or they throw on
        // first access.
        DiaryApp.component.inject(this)
    }

    override suspend fun doWork(): Result {
        logger.log("Work")
        return try {
            val uid = userManager.getUID()
            // Links data created without an account to the signed-in user, only once
            if (userManager.isLoggedIn() && uid != "none" && !config.isLinkSuccess) {
                logger.log("link_data_fix")
                AnalyticsHub.sendEvent(AnalyticsHub.LinkDataFixEvent(uid))
                linkFreeDataUseCase.linkToUser(uid)
                // The flag is set only after linkToUser returns, so a failed link leaves it false and
                // the next run tries again.
                config.isLinkSuccess = true
            }
            Result.success()
        } catch (e: Exception) {
            AnalyticsHub.sendEvent(AnalyticsHub.LinkDataFailedEvent(e))
            Result.failure()
        }
    }
}
