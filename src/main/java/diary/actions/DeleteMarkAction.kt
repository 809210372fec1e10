/*
 * Asks the user to confirm, then deletes a mark from the MarkStore. perform only shows an
 * AlertDialog. The deletion happens in onConfirmDelete, which is reached only through the positive
 * button. The cancel button has a null listener, so it just dismisses the dialog and leaves the
 * mark in place.
 */
package diary.actions

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import app.diary.data.MarkStore

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark

class DeleteMarkAction<M : Mark>(
    private val repository: MarkStore
) : SubjectAction<M> {

    override fun perform(context: Context, subject: M) {
        AlertDialog.Builder(context).setTitle(R.string.day_view_remove_dialog_title)
            .setMessage(R.string.day_view_remove_dialog_message)
            .setPositiveButton(R.string.day_view_remove_dialog_yes) { dialog, button ->
                onConfirmDelete(subject, dialog, button)
            }
            .setNegativeButton(R.string.day_view_remove_dialog_cancel, null)
            .create().show()
    }

    private fun onConfirmDelete(subject: M, dialog: DialogInterface, button: Int) {
        // GlobalScope.launch without a dispatcher runs the store call on Dispatchers.Default, off
        // the dialog's main-thread callback. The job is not tied to the dialog or screen
        // lifecycle.
        GlobalScope.launch {
            repository.deleteMark(subject)
        }
    }

    override val title: Int
        get() = R.string.action_delete
}
