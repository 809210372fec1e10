package app.diary.helpers

import android.content.Context
import ru.fendavex.diary.R

/**
 * Dialog to confirm element delete
 */
object DeleteDialog {

    fun showDeleteConfirm(context: Context, deleteAction: () -> Unit) {
        // deleteAction runs only from the confirm button. The dialog is shown at once and no
        // handle is returned.
        androidx.appcompat.app.b_2.a_2(context)
                .r(R.string.day_view_remove_dialog_title)
                .f(R.string.day_view_remove_dialog_message)
                .n(R.string.day_view_remove_dialog_yes) { _, _ -> deleteAction() }
                .i(R.string.day_view_remove_dialog_cancel, null)
                .a()
                .show()
    }
}
