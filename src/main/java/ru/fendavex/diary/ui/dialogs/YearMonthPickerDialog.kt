/*
 * A dialog fragment that lets the user pick a year and a month, and reports the first day of that
 * month to whoever opened it. newInstance puts an optional starting date into the fragment
 * arguments. The lazy initialDate reads it back to preset both pickers, or uses today if none was
 * given. On OK the picked values become a LocalDate, which goes to the parent fragment if it
 * implements DateSelectionListener, otherwise to the activity. If neither implements it, the
 * choice is silently dropped.
 */
package ru.fendavex.diary.ui.dialogs

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.diary.helpers.UiHelper
import app.diary.helpers.WeekdayUtils
import org.joda.time.LocalDate
import ru.fendavex.diary.R

class YearMonthPickerDialog : AppCompatDialogFragment() {
    companion object {
        fun newInstance(date: LocalDate? = null) = YearMonthPickerDialog().apply {
            arguments = Bundle().apply {
                // A null date is stored as is, which makes initialDate fall back to today.
                putSerializable("date", date)
            }
        }
    }

    interface DateSelectionListener {
        fun onDateSelected(date: LocalDate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_year_month_picker, null)

        val yearView = view.findViewById<NumberPicker>(R.id.yearView)
        yearView.minValue = 1900
        yearView.maxValue = 2100
        yearView.value = initialDate.year
        // NumberPicker.setTextSize exists only from API 29, so older devices keep the layout's
        // default text size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            yearView.setTextSize(with(UiHelper) { 24f.spToPx(requireContext()) })

        val monthView = view.findViewById<NumberPicker>(R.id.monthView)
        monthView.minValue = 1
        monthView.maxValue = 12
        monthView.value = initialDate.monthOfYear
        // displayedValues is indexed from minValue, so entry 0 is shown for month 1, and the array
        // must hold exactly maxValue - minValue + 1 = 12 names.
        monthView.displayedValues = (1..12).map(WeekdayUtils::getMonthName).toTypedArray()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            monthView.setTextSize(with(UiHelper) { 18f.spToPx(requireContext()) })

        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setTitle(R.string.dialog_year_month_title)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val selectedDate = LocalDate(yearView.value, monthView.value, 1)
                notifyDateSelected(selectedDate)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                dismiss()
            }
            .create()
    }

    /**
     * Evaluated on first use in onCreateDialog; requireArguments throws if the fragment was
     * created without arguments rather than through newInstance.
     */
    private val initialDate: LocalDate by lazy {
        requireArguments().getSerializable("date") as? LocalDate ?: LocalDate.now()
    }

    private fun notifyDateSelected(date: LocalDate) {
        ((parentFragment as? DateSelectionListener) ?: (activity as? DateSelectionListener))?.onDateSelected(date)
    }
}
