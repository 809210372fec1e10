/*
 * Shows backups in a RecyclerView, each row with title, size, modification date, provider icon and
 * auto-backup marker. setBackups replaces the whole list and redraws it, and click callbacks
 * receive the Backup at the bound position. Every bound row subscribes to the shared stateSubject,
 * which hands new subscribers its latest backup service state, so a row swaps its info panel for a
 * progress panel while a backup or restore with the same URI is reported. A holder disposes its
 * old subscription on each rebind, so a recycled row follows only the backup it now shows.
 */
package app.backup.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.backup.Backup
import app.binding.SafItemBinding
import app.diary.helpers.setVisibleOrGone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.text.DateFormat
import java.util.Date
import ru.fendavex.diary.R
import ru.fendavex.diary.service.BackupService
import util.io.FileNames
import util.io.FileUtils

class BackupAdapter : RecyclerView.Adapter<BackupAdapter.BackupViewHolder>() {

    private val backups = mutableListOf<Backup>()
    /**
     * Formats lastModified, read by Date as epoch milliseconds, in the default locale's date-time
     * style.
     */
    private val dateFormat = DateFormat.getDateTimeInstance()
    private var onItemClick: (Backup) -> Unit = { }
    private var onItemLongClick: (View, Backup) -> Unit = { _, _ -> }
    /**
     * A BehaviorSubject replays its latest state to each new subscriber, so a row bound during a
     * running operation shows progress at once.
     */
    val stateSubject: BehaviorSubject<BackupService.State> = BehaviorSubject.create()

    fun setOnItemClick(onItemClick: (Backup) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setOnItemLongClick(onItemLongClick: (View, Backup) -> Unit) {
        this.onItemLongClick = onItemLongClick
    }

    fun setBackups(data: List<Backup>) {
        backups.clear()
        backups.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackupViewHolder {
        return BackupViewHolder(SafItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BackupViewHolder, position: Int) {
        holder.bind(backups[position])
        // The position is captured at bind time; setBackups triggers a full rebind through
        // notifyDataSetChanged, which refreshes these listeners.
        holder.itemView.setOnClickListener { onItemClick(backups[position]) }
        // Returning true marks the long click as consumed, so no regular click follows it.
        holder.itemView.setOnLongClickListener { v ->
            onItemLongClick(v!!, backups[position]); true
        }
    }

    override fun getItemCount(): Int = backups.size

    inner class BackupViewHolder(private val binding: SafItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private var disposable: Disposable? = null

        fun bind(backup: Backup) {
            // Without this, a recycled holder would keep reacting to the URI of the backup it
            // showed before.
            disposable?.dispose()
            // Starts in info mode; a replayed state switches the row back to progress if it
            // concerns this backup.
            hideProgress()
            binding.titleView.text = FileNames.getTitle(backup.name)
            binding.sizeView.text = FileUtils.formatSize(backup.size)
            // A null lastModified clears the date text, so a recycled row does not keep the
            // previous backup's date.
            backup.lastModified?.run { binding.dateView.text = dateFormat.format(Date(this)) } ?: run {
                binding.dateView.text = null
            }
            when (backup.provider) {
                Backup.StorageProvider.SDCARD -> binding.iconView.setImageResource(R.drawable.ic_sdcard)
                Backup.StorageProvider.GDRIVE -> binding.iconView.setImageResource(R.drawable.ic_gdrive)
                else -> binding.iconView.setImageResource(R.drawable.ic_backup)
            }
            // Hidden, not just invisible, for manual backups, so it takes no layout space.
            binding.autoBackupIconView.setVisibleOrGone(backup.isAuto)
            // Every state resets the row first; only states for this backup show progress.
            disposable = stateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { hideProgress() }
                .filter { state ->
                    when (state) {
                        is BackupService.State.Backup -> state.uri == backup.uri
                        is BackupService.State.Restore -> state.uri == backup.uri
                        else -> false
                    }
                }
                .subscribe { state ->
                    when (state) {
                        is BackupService.State.Backup -> showBackupProgress(state)
                        is BackupService.State.Restore -> showRestoreProgress(state)
                        else -> {
                        }
                    }
                }
        }

        private fun showBackupProgress(state: BackupService.State.Backup) {
            // Both panels are toggled together, so exactly one of them is visible at any time.
            binding.backupingPanelView.visibility = View.VISIBLE
            binding.infoPanelView.visibility = View.GONE
            binding.progressView.setText(R.string.backup_saf_notification_backuping_message)
            // Backup progress counts marks, not bytes, so it is shown unscaled.
            binding.progressBar.max = state.total.toInt()
            binding.progressBar.progress = state.progress.toInt()
        }

        private fun showRestoreProgress(state: BackupService.State.Restore) {
            binding.backupingPanelView.visibility = View.VISIBLE
            binding.infoPanelView.visibility = View.GONE
            binding.progressView.setText(R.string.backup_saf_notification_restore_message)
            // Restore progress is in bytes: KiB keeps sizes above Int.MAX_VALUE bytes in an Int.
            binding.progressBar.max = (state.total / 1024L).toInt()
            // Scaled like max so the ratio holds, e.g. 1,536 of 3,072 bytes becomes 1 of 3 KiB;
            // integer division drops remainders, so totals below 1,024 bytes give a max of 0.
            binding.progressBar.progress = (state.progress / 1024L).toInt()
        }

        /**
         * Called on every emission, so a finished or unrelated operation returns the row to its
         * info panel.
         */
        private fun hideProgress() {
            binding.backupingPanelView.visibility = View.GONE
            binding.infoPanelView.visibility = View.VISIBLE
        }
    }
}
