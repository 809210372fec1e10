package app.diary.helpers

import android.text.Editable
import android.text.TextWatcher

/**
 * Interface to copy method implementation to inherited class
 */
interface DefaultTextWatcher : TextWatcher {

    /**
     * These empty defaults mean implementers only have to write onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun afterTextChanged(s: Editable) {
        // Do nothing
    }
}
