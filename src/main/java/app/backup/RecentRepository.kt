/*
 * Keeps a most-recent-first list of document Uri strings as JSON in shared preferences, and turns
 * it into Backup objects by querying each document through the content resolver. addRecent and
 * removeRecent rewrite the list and then emit on a subject, and observeRecent reloads every backup
 * on each such emission. Entries whose query throws are logged and dropped from the stored list
 * while loading.
 */
package app.backup

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import app.history.SettingsManager
import logging.Logger
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Type

class RecentRepository(
    private val context: Context,
    private val pref: SharedPreferences,
    private val config: SettingsManager
) : RecentStore {

    private val logger = Logger.of(this)

    /**
     * Each emission makes the repeatWhen in observeRecent run loadBackups again for its
     * subscribers.
     */
    private val changes = PublishSubject.create<Unit>()

    private val gson = Gson()

    /**
     * Keyed by the Uri host, and queryBackup maps any host not listed here, or a missing host, to
     * UNKNOWN.
     */
    private val providers: Map<String, Backup.StorageProvider> = mapOf(
        "com.google.android.apps.docs.storage" to Backup.StorageProvider.GDRIVE,
        "com.android.externalstorage.documents" to Backup.StorageProvider.SDCARD,
        "com.android.providers.downloads.documents" to Backup.StorageProvider.INTERNAL
    )

    private val listType: Type = RecentListToken().type

    override fun addRecent(uri: Uri) {
        // Removing before inserting keeps a single copy of the uri at the front, so [a, b, c] with
        // c added becomes [c, a, b].
        val list = loadRecent().toMutableList()
        list.remove(uri.toString())
        list.add(0, uri.toString())
        saveRecent(list)
        // Emitted after saveRecent, whose apply updates the in-memory preferences at once, so the
        // reload sees the new list.
        changes.onNext(Unit)
    }

    // Re-reads the backups each time the recent list changes
    override fun observeRecent(): Observable<List<Backup>> =
        Observable
            .fromCallable { loadBackups() }
            .repeatWhen { changes }

    override fun removeRecent(uri: Uri) {
        val list = loadRecent().toMutableList()
        list.remove(uri.toString())
        saveRecent(list)
        changes.onNext(Unit)
    }

    private fun loadBackups(): List<Backup> =
        loadRecent()
            .map { Uri.parse(it) }
            .mapNotNull {
                // Any exception from the query is logged and its entry is removed from the stored
                // list. A null result, from no cursor or no row, is skipped but kept.
                try {
                    queryBackup(it)
                } catch (e: Exception) {
                    logger.error(e)
                    removeStale(it)
                    null
                }
            }

    private fun loadRecent(): List<String> {
        // If no list has been saved yet, this returns an empty list.
        val recent = pref.getString("recent", null) ?: return emptyList()
        return gson.fromJson(recent, listType)
    }

    private fun queryBackup(uri: Uri): Backup? =
        context.contentResolver.query(uri, null, null, null, null, null)
            ?.use { c ->
                if (c.moveToFirst()) {
                    val name = c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    val size = c.getLong(c.getColumnIndex(OpenableColumns.SIZE))
                    // getColumnIndex returns -1 for a column the provider lacks, so flags fall
                    // back to 0 and lastModified to null.
                    val flagsIndex = c.getColumnIndex(DocumentsContract.Document.COLUMN_FLAGS)
                    val flags =
                        if (flagsIndex != -1) c.getInt(flagsIndex) else 0
                    val lastModifiedIndex =
                        c.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED)
                    val lastModified =
                        if (lastModifiedIndex != -1) c.getLong(lastModifiedIndex) else null
                    val provider = uri.host
                        ?.let { providers[it] }
                        ?: Backup.StorageProvider.UNKNOWN
                    // Compares the exact Uri string with the configured automatic backup file.
                    val isAuto = config.getAutoBackupFile() == uri.toString()
                    Backup(name, size, lastModified, flags, provider, uri, isAuto)
                } else {
                    null
                }
            }

    private fun saveRecent(recent: List<String>) {
        pref.edit()
            .putString("recent", gson.toJson(recent))
            .apply()
    }

    private fun removeStale(uri: Uri) {
        // Unlike removeRecent, this does not emit on changes, so dropping a stale entry during
        // loadBackups does not start another load.
        val list = loadRecent().toMutableList()
        list.remove(uri.toString())
        saveRecent(list)
    }
}
