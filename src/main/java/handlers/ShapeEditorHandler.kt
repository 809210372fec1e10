/*
 * Shows the shape dialog for a shape mark by handing the dialog the mark's day and adding it to
 * the caller's fragment manager.
 */
package handlers

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.ui.mark.ShapeDialogFragment

/**
 * The shape of a day is edited in a dialog over the calling screen, which must be a
 * FragmentActivity.
 */
class ShapeEditorHandler : MarkEditor<ShapeMark> {

    override fun edit(activity: Activity, mark: ShapeMark) {
        // Only the date reaches the dialog, not the mark, and the dialog is added under the tag
        // "shape".
        ShapeDialogFragment.newInstance(mark.date)
            .show((activity as FragmentActivity).supportFragmentManager, "shape")
    }
}
