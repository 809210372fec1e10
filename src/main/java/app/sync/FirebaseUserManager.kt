/*
 * Keeps per-user sync bookkeeping in SharedPreferences and reports the Firebase sign-in state. The
 * preference file name is built from getUID on every call, so each getter and setter reads the
 * file of whoever is signed in at that moment. While nobody is signed in, all of them share the
 * file "user_none". The init block registers an auth listener that pushes the current uid, or
 * "none", into a subject that observers subscribe to.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import analytics.AnalyticsHub
import app.diary.data.Timestamp
import app.diary.helpers.putBooleanPref
import app.diary.helpers.putLongPref
import app.diary.helpers.putStringPref
import logging.Logger
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.fendavex.diary.api.UserManager

class FirebaseUserManager(private val context: Context) : UserManager {

    private val logger = Logger.of(this)
    /**
     * Replays the latest uid to each new subscriber, and holds no value until the first auth
     * callback arrives.
     */
    private val uidSubject = BehaviorSubject.create<String>()

    // Preferences are kept separately for every signed-in user
    private fun prefs(): SharedPreferences = context.getSharedPreferences("user_" + getUID(), Context.MODE_PRIVATE)

    override fun isLoggedIn(): Boolean = FirebaseAuth.getInstance().currentUser != null

    override fun userObserver(): Observable<String> {
        // hide() gives callers a plain Observable, so they cannot push values into the subject.
        return uidSubject.hide()
    }

    override fun getUID(): String = FirebaseAuth.getInstance().currentUser?.uid ?: "none"

    override fun isFullVersionSent(): Boolean {
        return prefs().getBoolean("full_version_sent", false)
    }

    override fun setFullVersionSent() {
        prefs().putBooleanPref("full_version_sent", true)
    }

    override fun isFullySynced(): Boolean = prefs().getBoolean("fully_synced", false)

    override fun setFullySynced() {
        prefs().putBooleanPref("fully_synced", true)
    }

    override fun getCloudStorageSent(): String? {
        return prefs().getString("cloud_storage_sent", null)
    }

    override fun setCloudStorageSent(product: String) {
        prefs().putStringPref("cloud_storage_sent", product)
    }

    override fun getLastSyncDate(): Long = prefs().getLong("last_sync", 0)

    override fun setLastSyncDate(date: Long) {
        prefs().putLongPref("last_sync", date)
    }

    // Timestamps are stored as "seconds:nanoseconds"
    override fun setLastRecurrenceSync(timestamp: Timestamp) {
        // For example, 12 seconds and 500 nanoseconds are stored as "12:500", which
        // getLastRecurrenceSync splits back apart.
        prefs().putStringPref("last_recurrence_sync", timestamp.seconds.toString() + ":" + timestamp.nanoseconds)
    }

    override fun getLastRecurrenceSync(): Timestamp {
        // With nothing stored, the default "0:0" parses to Timestamp(0, 0). Both parts go through
        // toInt, so the stored text must be two integers joined by ':'.
        val string = prefs().getString("last_recurrence_sync", "0:0")
        val split = string!!.split(":".toRegex()).toTypedArray()
        return Timestamp(split[0].toInt(), split[1].toInt())
    }

    override fun setLastMarkSync(timestamp: Timestamp) {
        prefs().putStringPref("last_mark_timestamp", timestamp.seconds.toString() + ":" + timestamp.nanoseconds)
    }

    override fun getLastMarkSync(): Timestamp {
        val string = prefs().getString("last_mark_timestamp", "0:0")
        val split = string!!.split(":".toRegex()).toTypedArray()
        return Timestamp(split[0].toInt(), split[1].toInt())
    }

    override fun getToken(): String? {
        val currentUser = FirebaseAuth.getInstance().currentUser
        return if (currentUser != null) {
            try {
                // Tasks.await blocks the caller until the token task finishes, and it throws on
                // the main thread. Passing false allows a cached token instead of forcing a
                // refresh.
                Tasks.await(currentUser.getIdToken(false)).token
            } catch (e: Exception) {
                // Any failure is logged and reported with the uid, then turned into null, the same
                // result as being signed out.
                logger.error(e)
                AnalyticsHub.sendEvent(AnalyticsHub.FailedGetTokenEvent(currentUser.uid, e))
                null
            }
        } else null
    }

    init {
        // Every auth state change from Firebase is routed to onAuthStateChanged for the lifetime
        // of this object.
        FirebaseAuth.getInstance().addAuthStateListener { onAuthStateChanged(it) }
    }

    private fun onAuthStateChanged(auth: FirebaseAuth) {
        val user = auth.currentUser
        AnalyticsHub.setUserId(user?.uid)

        // getUID re-reads currentUser, so a sign-out emits "none" rather than null.
        uidSubject.onNext(getUID())
    }
}
