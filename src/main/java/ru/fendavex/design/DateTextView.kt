/*
 * Shows one day as Joda's medium date in the default locale and lets the user change it through a
 * DatePickerDialog on tap. The localDate setter is the one place the text is refreshed. setDate
 * and the picker both go through it, and only the picker then tells the listener, with a Calendar
 * built from date.
 */
package ru.fendavex.design

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmOverloads
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Shows a day, e.g. "Jun 3, 2024"; a tap opens a date picker. A picked day goes to the change
 * listener; setting the day from code does not call it.
 */
class DateTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var changeListener: ((Calendar) -> Unit)? = null

    /**
     * Starts on the current day when the view is built.
     */
    var localDate: LocalDate = LocalDate.now()
        set(value) {
            field = value
            // Every assignment rewrites the text, even when the day is the same.
            text = DateTimeFormat.mediumDate().print(value)
        }

    /**
     * The day as a Date at its midnight in the default time zone.
     */
    val date: Date
        get() = localDate.toDate()

    fun setDate(value: Date) {
        // Takes the Date's year, month and day in the default time zone and drops the time.
        localDate = LocalDate.fromDateFields(value)
    }

    init {
        // Reassigns the starting value so that the setter fills in the text, which the property
        // initializer alone does not do.
        localDate = localDate
        // A background set in XML or a style is kept; otherwise the theme's selectable background
        // gives touch feedback.
        if (background == null) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            setBackgroundResource(outValue.resourceId)
        }
        setOnClickListener { pickDate() }
    }

    /**
     * The listener gets the picked day as a Calendar at its midnight.
     */
    fun setChangeListener(listener: ((Calendar) -> Unit)?) {
        changeListener = listener
    }

    private fun pickDate() {
        // DatePicker months run 0 to 11, Joda's 1 to 12.
        DatePickerDialog(context, { _, year, month, day ->
            localDate = LocalDate(year, month + 1, day)
            // Filled from date, so the Calendar holds midnight of the picked day rather than the
            // current time.
            val calendar = Calendar.getInstance()
            calendar.time = date
            changeListener?.invoke(calendar)
        }, localDate.year, localDate.monthOfYear - 1, localDate.dayOfMonth).show()
    }
}
