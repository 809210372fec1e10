/*
 * A view that shows a time of day and opens a time picker when tapped. The time setter drops
 * seconds and milliseconds and refreshes the text, whether the time is set from code or from the
 * picker. Only a time picked in the dialog is passed to the change listener.
 */
package ru.fendavex.design

import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.diary.helpers.DateUtils
import kotlin.jvm.JvmOverloads
import org.joda.time.LocalTime

/**
 * Shows a time of day, e.g. "9:05 AM"; a tap opens a time picker. A picked time goes to the change
 * listener; setting the time from code does not call it.
 */
class TimeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var changeListener: ((LocalTime) -> Unit)? = null

    /**
     * Whole minutes: seconds and milliseconds are dropped.
     */
    var time: LocalTime = LocalTime.now()
        set(value) {
            // For example, 9:05:42.318 is stored as 9:05:00.000, so the time the picker returns
            // compares equal to a time set from code.
            field = value.withSecondOfMinute(0).withMillisOfSecond(0)
            text = DateUtils.formatLocalTime(field)
        }

    init {
        // A property initializer writes the field directly without calling the setter, so this
        // self-assignment trims LocalTime.now() and shows the first text.
        time = time
        // The theme's ripple background is used only when neither the layout nor the style gave
        // the view a background.
        if (background == null) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            setBackgroundResource(outValue.resourceId)
        }
        setOnClickListener { pickTime() }
    }

    fun setChangeListener(listener: ((LocalTime) -> Unit)?) {
        changeListener = listener
    }

    private fun pickTime() {
        // The dialog opens at the current hour and minute and follows the device's 12- or 24-hour
        // setting.
        TimePickerDialog(context, { _, hour, minute ->
            time = LocalTime(hour, minute)
            // The listener receives the value after the setter has trimmed it.
            changeListener?.invoke(time)
        }, time.hourOfDay, time.minuteOfHour, DateFormat.is24HourFormat(context)).show()
    }
}
