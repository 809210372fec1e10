/*
 * A worker that syncs the signed-in user's data with the diary server. First it reports store
 * purchases the server has not yet heard of. Then it uploads the local sync queue, and then it
 * pages through server changes since the saved cursors. Pulled rows replace local ones only when
 * newer. Any exception fails the whole run with a retry, and the last-sync date and fully-synced
 * flag are set only after every step succeeds.
 */
package ru.fendavex.diary.service

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.AnalyticsHub
import app.diary.data.DiaryApi
import app.diary.data.SyncStore
import app.history.SettingsManager
import app.sync.LocalMarkRepository
import app.sync.LocalRecurrenceRepository
import app.sync.SyncScheduler
import billing.BillingManager
import com.android.billingclient.api.Purchase
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import ru.fendavex.diary.DiaryApp
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.NotepadMark
import ru.fendavex.diary.api.PaintMark
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.api.Sync
import ru.fendavex.diary.api.TaskMark
import ru.fendavex.diary.api.UserManager
import ru.fendavex.diary.ui.purchase.PurchaseActivity

/**
 * Exchanges the signed-in user's marks, recurrences and files with the diary server: the sync
 * queue is pushed first, then everything changed on the server since the last cursor is pulled.
 * The end is told by the local broadcast "BROADCAST_SYNC_FINISHED".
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

    override suspend fun doWork(): Result {
        // When signed out, the run succeeds without retrying and does not send the finish
        // broadcast, because that is sent only from the finally block below.
        if (!userManager.isLoggedIn) {
            AnalyticsHub.sendEvent(AnalyticsHub.SkipGlobalSyncEvent("not_logged_in"))
            return Result.success()
        }
        AnalyticsHub.sendEvent(AnalyticsHub.StartGlobalSyncEvent)
        return try {
            sendCloudStorageLicense()
            sendFullVersionLicense()
            // Local changes are pushed before pulling, so the server already holds them when its
            // changes are compared by changed time.
            val sendStatus = pushChanges()
            val markStatus = pullMarks()
            val recurrenceStatus = pullRecurrences()
            // These run only once every step has passed, so a failed run leaves the previous sync
            // date unchanged.
            userManager.setLastSyncDate(System.currentTimeMillis())
            userManager.setFullySynced()
            AnalyticsHub.sendEvent(AnalyticsHub.EndGlobalSyncEvent(markStatus, recurrenceStatus, sendStatus))
            // The next sync waits behind this one under the same unique name.
            SyncScheduler.enqueuePeriodicSync(applicationContext, 24)
            Result.success()
        } catch (e: Exception) {
            AnalyticsHub.sendEvent(AnalyticsHub.FailedGlobalSyncEvent(e))
            // Everything already done stays done: queue entries removed, pages saved and cursors
            // advanced. The retry carries on from there.
            Result.retry()
        } finally {
            // Listeners hear about the end of both a successful and a failed run.
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("BROADCAST_SYNC_FINISHED"))
        }
    }

    /** Tells the server once of a bought storage subscription, so that it grants the plan's space. */
    private suspend fun sendCloudStorageLicense() {
        // Only the first subscription in the PURCHASED state is considered.
        val purchase = billingManager.querySubsPurchases().purchases
            .firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED } ?: return
        val product = purchase.products.first()
        // The same product is not sent again, but a changed subscription is.
        if (product == userManager.cloudStorageSent) return
        remoteRepository.activateLicense(product, purchase.purchaseToken)
        // The flag is recorded only after the server call returns, so a failed call is tried again
        // on the next run.
        userManager.setCloudStorageSent(product)
    }

    /** Tells the server once of the bought full version. */
    private suspend fun sendFullVersionLicense() {
        if (userManager.isFullVersionSent) return
        val purchase = billingManager.queryInAppPurchases().purchases.firstOrNull {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && PurchaseActivity.FULL_VERSION in it.products
        } ?: return
        remoteRepository.deactivateLicense(PurchaseActivity.FULL_VERSION, purchase.purchaseToken)
        // The flag is set only after the server call returns, so a failed call is tried again on
        // the next run.
        userManager.setFullVersionSent()
    }

    /** Sends the queued changes; each queue entry is dropped once the server has it. Returns the count. */
    private suspend fun pushChanges(): Int {
        // first() takes the queue as it is now; changes queued during the run wait for the next
        // one.
        val syncs = syncRepository.observeSyncs().first()
        if (syncs.isEmpty()) return 0
        val recurrenceType = Recurrence::class.java.name
        val resources = syncs.filter { it.type == "resource" }
        val recurrences = syncs.filter { it.type == recurrenceType }
        // Any type that is neither a resource nor a Recurrence is treated as a mark class name.
        val marks = syncs.filter { it.type != "resource" && it.type != recurrenceType }

        val changedMarks = marks.filter { it.action == "update" }
            .mapNotNull { sync -> markClassOf(sync.type)?.let { localMarkRepository.getMark(it, sync.id) } }
        val deletedMarks = marks.filter { it.action == "delete" }.map { it.id }
        val changedRecurrences = recurrences.filter { it.action == "update" }
            .mapNotNull { localRecurrenceRepository.getRecurrence(it.id) }
        val deletedRecurrences = recurrences.filter { it.action == "delete" }.map { it.id }
        val changedResources = resources.filter { it.action == "update" }
        val deletedResources = resources.filter { it.action == "delete" }
        AnalyticsHub.sendEvent(AnalyticsHub.SendDataGlobalSyncEvent(syncs.size, resources.isNotEmpty(),
            changedMarks.size, deletedMarks.size, changedRecurrences.size, deletedRecurrences.size,
            changedResources.size, deletedResources.size))

        // The server calls come before the queue entries are deleted, so if any call throws, the
        // whole queue is sent again next time.
        if (changedMarks.isNotEmpty()) remoteRepository.uploadMarks(changedMarks)
        if (deletedMarks.isNotEmpty()) remoteRepository.deleteMarks(deletedMarks)
        if (changedRecurrences.isNotEmpty()) remoteRepository.uploadRecurrences(changedRecurrences)
        if (deletedRecurrences.isNotEmpty()) remoteRepository.deleteRecurrences(deletedRecurrences)
        marks.forEach { syncRepository.deleteSync(it.id) }
        recurrences.forEach { syncRepository.deleteSync(it.id) }
        // Each file removes its own queue entry once sent, so after a failure only the unsent
        // files remain queued.
        resources.forEach { pushResource(it) }
        return syncs.size
    }

    private suspend fun pushResource(sync: Sync) {
        if (sync.action == "delete") {
            // For files, the sync id is the file name, which both the delete and the path below
            // rely on.
            remoteRepository.deleteRemote(sync.id)
        } else {
            // A file gone since it was queued has nothing left to send.
            val file = File(config.storageDir, sync.id)
            if (file.exists()) remoteRepository.uploadFile(file)
        }
        syncRepository.deleteSync(sync.id)
    }

    /** Takes the server's marks changed since the last cursor; a newer local copy is kept. */
    private suspend fun pullMarks(): Int {
        var count = 0
        do {
            // Each page is fetched from the saved cursor, which the previous page has just moved
            // forward.
            val bundle = remoteRepository.fetchMarkBundle(userManager.lastMarkSync)
            bundle.list.forEach { mark ->
                val local = localMarkRepository.getMark(mark.javaClass, mark.id)
                // Only a strictly newer server copy wins. With equal changed times the local copy
                // is kept, and it is not counted.
                if (local == null || local.changed.isBefore(mark.changed)) {
                    localMarkRepository.saveMark(mark)
                    count++
                }
            }
            bundle.deleted.forEach { id ->
                MARK_CLASSES.firstNotNullOfOrNull { localMarkRepository.getMark(it, id) }?.let {
                    localMarkRepository.deleteMark(it)
                    count++
                }
            }
            // The cursor is saved after every page, so a failure in a later page does not fetch
            // this one again.
            userManager.lastMarkSync = bundle.timestamp
        } while (bundle.more)
        return count
    }

    private suspend fun pullRecurrences(): Int {
        var count = 0
        do {
            val bundle = remoteRepository.fetchRecurrenceBundle(userManager.lastRecurrenceSync)
            bundle.list.forEach { recurrence ->
                val local = localRecurrenceRepository.getRecurrence(recurrence.id)
                // The same rule as for marks: a local recurrence with an equal or newer changed
                // time is kept.
                if (local == null || local.changed.isBefore(recurrence.changed)) {
                    localRecurrenceRepository.saveRecurrence(recurrence)
                    count++
                }
            }
            bundle.deleted.forEach { id ->
                localRecurrenceRepository.getRecurrence(id)?.let {
                    localRecurrenceRepository.deleteRecurrence(it)
                    count++
                }
            }
            // The cursor is saved per page for the same reason as in pullMarks.
            userManager.lastRecurrenceSync = bundle.timestamp
        } while (bundle.more)
        return count
    }

    /**
     * The stored type is a full class name, so it is matched against Class.name. An unknown name
     * gives null.
     */
    private fun markClassOf(type: String): Class<out Mark>? = MARK_CLASSES.firstOrNull { it.name == type }

    companion object {
        /**
         * A mark class left out of this list is skipped when pushing updates and is never found
         * when the server reports it deleted.
         */
        private val MARK_CLASSES: List<Class<out Mark>> = listOf(
            CommentMark::class.java, IdeaMark::class.java, MoneyMark::class.java, TaskMark::class.java,
            RateMark::class.java, ShapeMark::class.java, PhotoMark::class.java, PaintMark::class.java,
            NotepadMark::class.java,
        )
    }
}
