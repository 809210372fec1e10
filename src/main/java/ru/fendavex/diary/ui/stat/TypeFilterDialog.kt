/*
 * Shows a dialog with one checkbox per mark type, each labeled by its title resource, tagged with
 * its class and initially checked. onCreate sets the no-title style before onCreateDialog wraps
 * the inflated layout in an AlertDialog with OK and Cancel buttons.
 */
package ru.fendavex.diary.ui.stat

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

import ru.fendavex.diary.widgets.MarkTypeCheckBox

import app.diary.helpers.markTitleRes

import ru.fendavex.diary.R
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.api.TaskMark

class TypeFilterDialog : AppCompatDialogFragment() {

    /**
     * The order here sets the order of the checkboxes in the dialog.
     */
    private val markClasses: List<Class<out Mark>> = listOf(
        CommentMark::class.java,
        PhotoMark::class.java,
        MoneyMark::class.java,
        TaskMark::class.java,
        IdeaMark::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getTheme())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the AlertDialog hosts it; the root must be a ViewGroup
        // for the cast below.
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_type_filter, null)
        // One checked item per mark type
        for (c in markClasses) {
            val item = MarkTypeCheckBox(context)
            item.setText(c.markTitleRes())
            // The tag keeps the mark class on the view, so each box maps back to its type.
            item.tag = c
            item.isChecked = true
            (layout as ViewGroup).addView(item)
        }

        return AlertDialog.Builder(requireContext())
            .setView(layout)
            .setTitle(R.string.dialog_type_filter_title)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOkClick() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancelClick()}
            .create()
    }

    private fun onOkClick() {
        // Nothing to do; the dialog closes itself
    }

    private fun onCancelClick() {
        dismiss()
    }
}
