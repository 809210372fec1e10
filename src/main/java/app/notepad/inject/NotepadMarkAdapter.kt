/*
 * Shows each NotepadMark as a checkable two-line row: the formatted change time, then the first
 * line of the note's text with its HTML markup removed.
 */
package app.notepad.inject

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.diary.helpers.DateUtils
import ru.fendavex.diary.api.NotepadMark

/**
 * Single-choice rows of the notepad history: when a note was last changed and its first line.
 */
class NotepadMarkAdapter(context: Context, marks: List<NotepadMark>) :
    ArrayAdapter<NotepadMark>(context, android.R.layout.simple_list_item_single_choice, marks) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast holds because the root of simple_list_item_single_choice is a CheckedTextView,
        // a TextView subclass.
        val view = super.getView(position, convertView, parent) as TextView
        val mark = getItem(position)!!
        @Suppress("DEPRECATION")
        val firstLine = Html.fromHtml(mark.text).toString().trim().lineSequence().firstOrNull().orEmpty()
        view.text = DateUtils.formatLocalDateTime(mark.changed) + "\n" + firstLine
        return view
    }
}
