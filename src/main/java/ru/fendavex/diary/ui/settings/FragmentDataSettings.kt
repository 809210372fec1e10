/*
 * Shows the data preferences from preferences_data and turns taps on four keys into actions. The
 * backup and export entries open their screens as activities, and auto-backup opens a dialog.
 */
package ru.fendavex.diary.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.history.SettingsManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.backup.AutoBackupDialog
import ru.fendavex.diary.ui.backup.SAFActivity
import ru.fendavex.diary.ui.export.ExportCSVActivity
import ru.fendavex.diary.ui.export.ExportPDFActivity

/**
 * The data settings: backup, auto-backup and exports.
 */
class FragmentDataSettings : PreferenceFragmentCompat() {

    @Inject
    lateinit var config: SettingsManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, which comes before onCreatePreferences, so config is set
        // before the preferences are built.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_data, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val context = requireContext()
        // Keys are compared as literal strings; any other key falls through to the default
        // handling in super.
        when (preference.key) {
            "backup" -> startActivity(Intent(context, SAFActivity::class.java))
            "auto_backup" -> AutoBackupDialog.create(AutoBackupDialog.BackupType.RECOMMEND)
                .show(childFragmentManager, "autoBackup")
            "export_csv" -> startActivity(Intent(context, ExportCSVActivity::class.java))
            "export_pdf" -> startActivity(Intent(context, ExportPDFActivity::class.java))
            else -> return super.onPreferenceTreeClick(preference)
        }
        // true marks the tap as handled, so the library does not act on it further.
        return true
    }
}
