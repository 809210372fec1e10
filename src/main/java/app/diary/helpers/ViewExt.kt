/*
 * Kotlin shorthand for view visibility, text change callbacks and image tinting. Each visibility
 * setter writes one constant, and setVisibleOrGone picks between two of them. addTextListener
 * adapts a lambda to a text watcher. setTint resolves the given value through the theme before
 * tinting.
 */
package app.diary.helpers

import app.util.ThemeUtils
import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * False uses GONE, which frees the view's layout space, not INVISIBLE.
 */
fun View.setVisibleOrGone(isVisible: Boolean) {
    if (isVisible) {
        setVisible()
    } else {
        setGone()
    }
}

fun EditText.addTextListener(listener: (CharSequence) -> Unit) {
    // DefaultTextWatcher is implemented as an interface, with no constructor call, so only
    // onTextChanged needs overriding here.
    addTextChangedListener(object : DefaultTextWatcher {
        // The listener gets the whole current text on each change, not just the changed range.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            listener.invoke(s)
        }
    })
}

/**
 * Set tint color for an Image view
 */
fun ImageView.setTint(color: Int?) {
    // A null color clears the tint. Otherwise the value goes through
    // ThemeUtils.resolveThemeAttr first.
    ImageViewCompat.setImageTintList(
        this,
        color?.let { colorValue -> ColorStateList.valueOf(ThemeUtils.resolveThemeAttr(context, colorValue)) }
    )
}
