/*
 * Downloads one attachment into config.storageDir when it is not already there. The "path" input
 * gives the file's location relative to that directory.
 */
package ru.fendavex.diary.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.diary.data.DiaryApi
import app.history.SettingsManager
import ru.fendavex.diary.DiaryApp
import util.io.copy
import java.io.File
import javax.inject.Inject

class DownloadResourceWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var remoteRepository: DiaryApi
    @Inject
    lateinit var config: SettingsManager

    init {
        DiaryApp.component.inject(this)
    }

    override suspend fun doWork(): Result {
        // Missing input fails at once, and an existing file counts as done, so repeated runs skip
        // the download.
        val relativePath = inputData.getString("path") ?: return Result.failure()
        val file = File(config.storageDir, relativePath)
        if (file.exists()) return Result.success()

        return try {
            // Only the last segment goes to the server: "a/b/c.jpg" asks for "c.jpg" but is
            // written to storageDir/a/b/c.jpg.
            val fileName = relativePath.substringAfterLast(File.separator)
            remoteRepository
                .downloadAttachment(fileName)
                .copy(file)

            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
