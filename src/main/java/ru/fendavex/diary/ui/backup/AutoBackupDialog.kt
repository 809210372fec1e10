/*
 * Asks the user where automatic backups should be written, in a RECOMMEND or FAILURE variant
 * chosen by the "type" argument that Factory.create stores. The ok button logs an event and opens
 * the system create-document picker for a zip file. The picker's result comes back through
 * onActivityResult, which takes persistable access to the returned Uri, stores and schedules it,
 * records it as recent, shows the success dialog and turns the prompt off. The later button and a
 * cancelled picker only log events. config and backupRepository are lateinit, so they must be
 * assigned before a picker result is handled or access throws.
 */
package ru.fendavex.diary.ui.backup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsHub
import analytics.AnalyticsHub.AutoBackupDialogCancelEvent
import analytics.AnalyticsHub.AutoBackupDialogChooseEvent
import analytics.AnalyticsHub.AutoBackupDialogLaterEvent
import analytics.AnalyticsHub.AutoBackupDialogShowedEvent
import analytics.AnalyticsHub.UriPermissionEvent
import app.binding.AutoBackupDialogBinding
import app.backup.RecentStore
import dagger.android.support.AndroidSupportInjection
import app.diary.helpers.setTint
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.base.ViewBindingDialogFragment
import app.history.SettingsManager
import app.sync.AutoBackupScheduler
import ui.ServiceRegistry

@SuppressLint("DefaultLocale")
class AutoBackupDialog : ViewBindingDialogFragment<AutoBackupDialogBinding>(
    run {
        // The binding's inflate method is looked up by name once and cached per binding class
        val cache = ServiceRegistry.cache
        /**
         * A hit returns the stored lambda, cast back to this binding's inflater type; a miss falls
         * through to reflection below.
         */
        val cached = cache[AutoBackupDialogBinding::class.java]
        if (cached != null) {
            @Suppress("UNCHECKED_CAST")
            cached as (LayoutInflater, ViewGroup?) -> AutoBackupDialogBinding
        } else {
            // getMethod throws NoSuchMethodException while the dialog is being constructed if the
            // binding has no public inflate(LayoutInflater, ViewGroup, boolean).
            val method = AutoBackupDialogBinding::class.java.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            // invoke gets a null receiver, which works only because inflate is static;
            // attachToParent is always false, so the root comes back unattached.
            val inflater = { layoutInflater: LayoutInflater, group: ViewGroup? ->
                method.invoke(null, layoutInflater, group, false) as AutoBackupDialogBinding
            }
            cache[AutoBackupDialogBinding::class.java] = inflater
            inflater
        }
    }
) {
    // A missing bundle, a missing key or a value of another type all fall back to RECOMMEND.
    private val type by lazy { arguments?.getSerializable("type") as? BackupType ?: BackupType.RECOMMEND }

    lateinit var config: SettingsManager
    lateinit var backupRepository: RecentStore

    // Ties the picker launch to its result; onActivityResult ignores any other request code.
    private val REQUEST_CODE_OPEN_DIR = 435

    companion object Factory {
        /**
         * The type goes into the arguments bundle so it survives fragment re-creation, which a
         * constructor parameter would not.
         */
        fun create(type: BackupType): AutoBackupDialog {
            val dialog = AutoBackupDialog()
            val args = Bundle()
            args.putSerializable("type", type)
            dialog.arguments = args
            return dialog
        }
    }

    enum class BackupType {
        RECOMMEND, FAILURE
    }

    private fun persistUriPermission(data: Uri) {
        // Both read and write are persisted so access to the chosen file lasts beyond this result.
        val takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        requireContext().contentResolver.takePersistableUriPermission(data, takeFlags)
    }

    private fun onChooseFolderClicked(view: View) {
        // The event tag is the lower-cased enum name, for example FAILURE becomes "failure".
        val type = type.name.toLowerCase()
        AnalyticsHub.sendEvent(AutoBackupDialogChooseEvent(type))
        launchFolderPicker()
    }

    private fun onLaterClicked(view: View) {
        val type = type.name.toLowerCase()
        AnalyticsHub.sendEvent(AutoBackupDialogLaterEvent(type))
        dismiss()
    }

    private fun launchFolderPicker() {

        // The picker creates a zip document, not a directory; auto_backup.zip is only the
        // suggested name and the user may change it.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "application/zip"
            putExtra(Intent.EXTRA_TITLE, "auto_backup.zip")
        }
        startActivityForResult(intent, REQUEST_CODE_OPEN_DIR)
    }

    private fun showSuccessDialog() {
        AutoBackupSuccessDialog.show(parentFragmentManager)
    }

    // A null status is stored with the new file before scheduling, and the success dialog is shown
    // through parentFragmentManager before dismiss, while this fragment is still attached.
    private fun saveBackupFolder(backupFileUri: Uri) {
        config.setAutoBackupFile(backupFileUri.toString())
        config.setAutoBackupStatus(null)
        AutoBackupScheduler.scheduleAutoBackup(requireContext(), backupFileUri)
        backupRepository.addRecent(backupFileUri)
        showSuccessDialog()
        dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_OPEN_DIR -> {
                // Any result other than OK, including the user backing out, logs a cancel event
                // and returns without dismissing, so the dialog stays open.
                if (resultCode != Activity.RESULT_OK) {
                    type.name.toLowerCase().let { type ->
                        AnalyticsHub.sendEvent(AutoBackupDialogCancelEvent(type))
                    }
                    return
                }
                // An OK result with a null intent or a null Uri does nothing and sends no event.
                data?.let {
                    it.data?.let { uri ->
                        AnalyticsHub.sendEvent(UriPermissionEvent(uri, it.flags))
                        // Permission is taken before anything is saved, so if this call throws, no
                        // config or schedule change is made.
                        persistUriPermission(uri)
                        saveBackupFolder(uri)
                        // The prompt is switched off only after a file was saved; later and cancel
                        // leave it enabled.
                        config.setAutoBackupDialogEnabled(false)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
        // Back presses and outside touches are ignored, so only the buttons or a saved picker
        // result close the dialog.
        isCancelable = false
        val type = type.name.toLowerCase()
        // Sent from onCreate, so the event fires again each time the fragment is re-created.
        AnalyticsHub.sendEvent(AutoBackupDialogShowedEvent(type))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FAILURE swaps the icon, message and labels, and its later button shows the platform OK
        // string; the listeners are the same for both types.
        when (type) {
            BackupType.RECOMMEND -> {
                binding.iconView.setImageResource(R.drawable.ic_auto_backup)
                binding.iconView.setTint(R.attr.colorOnSurface)
                binding.messageView.setText(R.string.auto_backup_dialog_message)
                binding.okButton.setText(R.string.auto_backup_dialog_choose_folder)
                binding.laterButton.setText(R.string.auto_backup_dialog_later)
            }
            BackupType.FAILURE -> {
                binding.iconView.setImageResource(R.drawable.ic_info)
                binding.iconView.setTint(R.attr.colorOnSurface)
                binding.messageView.setText(R.string.auto_backup_dialog_failure_message)
                binding.okButton.setText(R.string.auto_backup_dialog_choose_another_folder)
                binding.laterButton.setText(android.R.string.ok)
            }
        }
        binding.okButton.setOnClickListener(this::onChooseFolderClicked)
        binding.laterButton.setOnClickListener(this::onLaterClicked)
    }
}
