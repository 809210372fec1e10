package app.diary.helpers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showSafely(manager: FragmentManager, tag: String): Boolean {
    // When manager.isStateSaved() is true, nothing is shown and false is returned, so callers must
    // handle that case.
    if (!manager.isStateSaved()) {
        show(manager, tag)
        return true
    }

    return false
}
