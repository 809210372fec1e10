/*
 * Shows a confirmation dialog that runs the supplied action only when the positive button is
 * tapped.
 */
package app.diary.helpers

import android.content.Context
import ru.fendavex.diary.R

/**
 * Dialog to confirm element delete
 */
object DeleteDialog {

    fun showDeleteConfirm(context: Context, deleteAction: () -> Unit) {
        // Cancel has a null listener, so it just closes the dialog without calling deleteAction.
        androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(R.string.day_view_remove_dialog_title)
                .setMessage(R.string.day_view_remove_dialog_message)
                .setPositiveButton(R.string.day_view_remove_dialog_yes) { _, _ -> deleteAction() }
                .setNegativeButton(R.string.day_view_remove_dialog_cancel, null)
                .create()
                .show()
    }
}
