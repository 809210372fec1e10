/*
 * Lets the user write a backup to a file chosen in the system document picker, restore from a
 * chosen file, and restore from or remove entries in a list of recently used files. A menu item
 * starts a create-document or open-document request. onActivityResult keeps access to the returned
 * uri, records it in the recent store and passes it to BackupService as a foreground service,
 * either to write or to restore. The list comes from the recent store's stream, delivered on the
 * main thread, and the service adapter's stream feeds the list adapter's state subject. Both
 * subscriptions end in onDestroy.
 */
package ru.fendavex.diary.ui.backup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import analytics.AnalyticsHub
import app.backup.Backup
import app.backup.BackupManager
import app.backup.RecentStore
import app.backup.ui.BackupAdapter
import app.binding.SafActivityBinding
import app.history.SettingsManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.fendavex.diary.R
import ru.fendavex.diary.service.BackupService
import ru.fendavex.diary.service.BackupServiceAdapter
import ui.InjectedActivity

/**
 * The backup screen: back up to a chosen file, restore from one, and the recent backups.
 */
class SAFActivity : InjectedActivity() {

    companion object {
        /**
         * The two request codes tell onActivityResult which picker answered, so they must differ.
         */
        private const val REQUEST_CREATE_BACKUP = 1
        private const val REQUEST_OPEN_BACKUP = 2

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SAFActivity::class.java))
        }
    }

    @Inject
    lateinit var backupRepository: RecentStore

    @Inject
    lateinit var backupManager: BackupManager

    @Inject
    lateinit var backupServiceAdapter: BackupServiceAdapter

    @Inject
    lateinit var config: SettingsManager

    lateinit var binding: SafActivityBinding

    private val adapter = BackupAdapter()

    /**
     * Holds both subscriptions made in onCreate, so that onDestroy can end them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SafActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.backup_saf_title)
        binding.listView.adapter = adapter
        // A tap only asks for confirmation; the restore starts from the dialog.
        adapter.setOnItemClick { confirmRestore(it) }
        adapter.setOnItemLongClick { view, backup -> showItemMenu(view, backup) }
        disposables.add(backupRepository.observeRecent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setBackups(it) }, { logger.error(it) }))
        disposables.add(backupServiceAdapter.observe().subscribe { adapter.stateSubject.onNext(it) })
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.backup, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.createBackup -> {
            pickDocument(Intent.ACTION_CREATE_DOCUMENT, REQUEST_CREATE_BACKUP)
            true
        }
        R.id.restoreBackup -> {
            pickDocument(Intent.ACTION_OPEN_DOCUMENT, REQUEST_OPEN_BACKUP)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The same zip-typed picker intent serves both requests, and requestCode comes back unchanged
     * to onActivityResult.
     */
    private fun pickDocument(action: String, requestCode: Int) {
        val intent = Intent(action)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/zip")
            .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (requestCode == REQUEST_CREATE_BACKUP) {
            // Only the create picker gets a suggested file name, built by backupManager with a
            // null argument; the open picker lists existing files.
            intent.putExtra(Intent.EXTRA_TITLE, backupManager.buildBackupFileName(null))
        }
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, or a result without a uri, records nothing and starts nothing.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        // Kept across restarts, so the recent list can show and use the file later.
        contentResolver.takePersistableUriPermission(uri,
            data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
        // The uri is added to the recent list before the service starts, whichever request it came
        // from.
        backupRepository.addRecent(uri)
        when (requestCode) {
            REQUEST_CREATE_BACKUP ->
                ContextCompat.startForegroundService(this, BackupService.intentFor(this, uri))
            REQUEST_OPEN_BACKUP -> restore(uri)
        }
    }

    private fun restore(uri: Uri) {
        // Restores from the picker and from the list both go through this one service intent.
        ContextCompat.startForegroundService(this, BackupService.restoreIntentFor(this, uri))
    }

    private fun confirmRestore(backup: Backup) {
        // Nothing happens unless the positive button is pressed; cancel only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.backup_saf_restore)
            .setMessage(getString(R.string.backup_saf_restore_confirm, backup.name))
            .setPositiveButton(R.string.backup_saf_restore) { _, _ -> restore(backup.uri) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showItemMenu(view: View, backup: Backup) {
        // The popup has a single item, so any click means remove: the analytics event is sent,
        // then the entry is removed from the recent store.
        val popup = PopupMenu(this, view)
        popup.menu.add(R.string.backup_saf_remove)
        popup.setOnMenuItemClickListener {
            AnalyticsHub.sendEvent(AnalyticsHub.DeleteBackupEvent(backup.uri))
            backupRepository.removeRecent(backup.uri)
            true
        }
        popup.show()
    }
}
