/*
 * A text view that can cut its own text down to a few lines around a search phrase, and can pass
 * its taps up to the nearest ancestor that has a click listener. showTextAround measures the
 * current text with a StaticLayout that copies the view's layout settings. It then finds the first
 * line holding the phrase and replaces the text with that window, adding ellipses where text was
 * cut. When the view is not laid out yet, the same work waits for the next layout pass.
 */
package ru.fendavex.diary.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import kotlin.jvm.JvmOverloads

class ClickableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Rebuilds a layout for the given text with the paint, width, alignment and spacing of an
     * existing layout, so its line breaks match what is on screen. It uses the builder on API 23
     * and up and the deprecated constructor below that.
     */
    private fun layoutOf(text: CharSequence, layout: Layout): StaticLayout {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, layout.paint, layout.width)
                .setAlignment(layout.alignment)
                .setLineSpacing(layout.spacingAdd, layout.spacingMultiplier)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(
                text,
                layout.paint,
                layout.width,
                layout.alignment,
                layout.spacingMultiplier,
                layout.spacingAdd,
                true
            )
        }
    }

    /**
     * Returns the index of the first line whose own characters contain the phrase, ignoring case,
     * or -1. A phrase split across a line break matches no single line, so it also gives -1 and
     * the text is left as it is.
     */
    private fun indexOfLine(layout: Layout, text: String): Int {
        for (i in 0 until layout.lineCount) {
            val start = layout.getLineStart(i)
            val end = layout.getLineEnd(i)
            val subText: String = layout.text.subSequence(start, end)
                .toString()
            if (subText.contains(text, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }

    @SuppressLint("SetTextI18n")
    fun showTextAround(toText: String) {
        // Only a finished layout has a valid width and valid line breaks; otherwise the work waits
        // for the next layout change.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val text = this.text
            if (text.contains(toText, ignoreCase = true)) {
                val layout = this.layout
                val staticLayout = layoutOf(text, layout)
                val index = indexOfLine(staticLayout, toText)
                if (index != -1) {
                    val startIndex = (if (index == staticLayout.lineCount - 1) index - 2 else index - 1).coerceAtLeast(0)
                    val endIndex = (
                        if (index != staticLayout.lineCount - 1) index + 1 else index
                    ).coerceAtMost(staticLayout.lineCount - 1)
                    val startPos = staticLayout.getLineStart(startIndex)
                    val endPos = staticLayout.getLineEnd(endIndex)
                    val parts = mutableListOf<CharSequence>()
                    // A leading ellipsis marks that lines above the window were dropped.
                    if (startPos > 0) {
                        parts.add("...")
                    }
                    parts.add(text.subSequence(startPos, endPos))
                    if (endPos < this.text.length - 1) {
                        parts.add("...")
                    }
                    // This replaces the view's text, so a later call searches the shortened text,
                    // not the full one.
                    setText(TextUtils.concat(*parts.toTypedArray()))
                }
            }
        } else {
            addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so the trimming runs only once, on
                        // the first layout change after the call.
                        v.removeOnLayoutChangeListener(this)
                        val text = this@ClickableTextView.text
                        if (text.contains(toText, ignoreCase = true)) {
                            val staticLayout = layoutOf(this@ClickableTextView.text, layout)
                            val index = indexOfLine(staticLayout, toText)
                            if (index != -1) {
                                val startIndex = (
                                    if (index == staticLayout.lineCount - 1)
                                        index - 2
                                    else
                                        index - 1
                                ).coerceAtLeast(0)
                                val endIndex = (
                                    if (index != staticLayout.lineCount - 1)
                                        index + 1
                                    else
                                        index
                                ).coerceAtMost(staticLayout.lineCount - 1)
                                val startPos = staticLayout.getLineStart(startIndex)
                                val endPos = staticLayout.getLineEnd(endIndex)
                                val parts = mutableListOf<CharSequence>()
                                if (startPos > 0) {
                                    parts.add("...")
                                }
                                parts.add(this@ClickableTextView.text.subSequence(startPos, endPos))
                                if (endPos < this@ClickableTextView.text.length - 1) {
                                    parts.add("...")
                                }
                                this@ClickableTextView.setText(
                                    TextUtils.concat(
                                        *parts.toTypedArray()
                                    )
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    // Алгоритм, обрабатывающий клик по View
    private fun clickParent(view: View) {
        // Walks up the ViewGroup ancestors and invokes only the first one that has a click
        // listener. If none has one, the tap does nothing.
        var parent = view.parent as? ViewGroup
        while (parent != null) {
            if (parent.hasOnClickListeners()) {
                parent.callOnClick()
                return
            }
            parent = parent.parent as? ViewGroup
        }
    }


    // Включаем возможность передавать click клику вверх
    fun enableClickForwarding() {
        // This replaces any click listener set earlier on this view. Setting a listener makes the
        // view clickable, so taps stop here and are passed on by clickParent.
        setOnClickListener {
            clickParent(this)
        }
    }
}
