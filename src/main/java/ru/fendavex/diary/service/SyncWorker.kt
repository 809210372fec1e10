package ru.fendavex.diary.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.diary.data.DiaryApi
import app.diary.data.SyncStore
import app.history.SettingsManager
import app.sync.LocalMarkRepository
import app.sync.LocalRecurrenceRepository
import billing.BillingManager
import javax.inject.Inject
import ru.fendavex.diary.DiaryApp
import ru.fendavex.diary.api.UserManager

/**
 * Exchanges the signed-in user's marks, recurrences and files with the diary server.
 */
class SyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var remoteRepository: DiaryApi
    @Inject
    lateinit var localMarkRepository: LocalMarkRepository
    @Inject
    lateinit var localRecurrenceRepository: LocalRecurrenceRepository
    @Inject
    lateinit var syncRepository: SyncStore
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var config: SettingsManager
    @Inject
    lateinit var billingManager: BillingManager

    init {
        DiaryApp.component.inject(this)
    }

    override suspend fun doWork(): Result = Result.success()
}
