/*
 * Confirms with the user before removing a recurrence from the RecurrenceStore. perform builds and
 * shows the dialog. The store is touched only after the positive button calls onConfirmDelete.
 * Choosing cancel, with its null listener, closes the dialog and changes nothing.
 */
package diary.actions

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import app.diary.data.RecurrenceStore

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ru.fendavex.diary.R
import ru.fendavex.diary.api.Recurrence

class DeleteRecurrenceAction(
    private val repository: RecurrenceStore
) : SubjectAction<Recurrence> {

    override fun perform(context: Context, subject: Recurrence) {
        AlertDialog.Builder(context).setTitle(R.string.day_view_remove_dialog_title)
            .setMessage(R.string.day_view_remove_dialog_message)
            .setPositiveButton(R.string.day_view_remove_dialog_yes) { dialog, button ->
                onConfirmDelete(subject, dialog, button)
            }
            .setNegativeButton(R.string.day_view_remove_dialog_cancel, null)
            .create().show()
    }

    private fun onConfirmDelete(subject: Recurrence, dialog: DialogInterface, button: Int) {
        // The delete runs in a GlobalScope coroutine on Dispatchers.Default, so it leaves the main
        // thread and outlives the dialog once started.
        GlobalScope.launch {
            repository.deleteRecurrence(subject)
        }
    }

    override val title: Int
        get() = R.string.action_delete
}
