package app.diary.helpers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.e0_2

fun DialogFragment.showSafely(manager: e0_2, tag: String): Boolean {
    // When manager.V0() is true, nothing is shown and false is returned, so callers must handle
    // that case.
    if (!manager.V0()) {
        show(manager, tag)
        return true
    }

    return false
}
