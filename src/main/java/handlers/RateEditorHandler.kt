/*
 * Shows the rate dialog for a rate mark by handing the dialog the mark's day and adding it to the
 * caller's fragment manager.
 */
package handlers

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.ui.mark.RateDialogFragment

/**
 * The rate of a day is edited in a dialog over the calling screen, which must be a
 * FragmentActivity.
 */
class RateEditorHandler : MarkEditor<RateMark> {

    override fun edit(activity: Activity, mark: RateMark) {
        // Only the date reaches the dialog, not the mark, and the dialog is added under the tag
        // "rate".
        RateDialogFragment.newInstance(mark.date)
            .show((activity as FragmentActivity).supportFragmentManager, "rate")
    }
}
