package ru.fendavex.diary.widgets

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import app.diary.helpers.DateUtils
import app.diary.helpers.setVisibleOrGone
import kotlin.jvm.JvmOverloads
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import ru.fendavex.diary.R

/**
 * The date and time of a mark above its editor, e.g. "Monday, June 3, 2024   9:05 AM". A tap on
 * the date opens a date picker, a tap on the time a time picker; a pick that changes the value
 * goes to the change listener. Setting dateTime from code does not call it.
 */
class DatePanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dateView = AppCompatTextView(context)
    private val timeView = AppCompatTextView(context)

    private var changeListener: ((LocalDateTime) -> Unit)? = null

    /**
     * Whole minutes: seconds and milliseconds are dropped.
     */
    var dateTime: LocalDateTime = LocalDateTime.now()
        set(value) {
            field = value.withSecondOfMinute(0).withMillisOfSecond(0)
            show()
        }

    /**
     * False hides the time, for screens that are about a whole day.
     */
    var timeVisible: Boolean = true
        set(value) {
            field = value
            timeView.setVisibleOrGone(value)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        val density = resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val verticalPadding = (12 * density).toInt()
        for (view in listOf(dateView, timeView)) {
            TextViewCompat.setTextAppearance(view, R.style.TextAppearance_MaterialComponents_Subtitle1)
            view.setPadding(padding, verticalPadding, padding, verticalPadding)
            view.setBackgroundResource(outValue.resourceId)
        }
        dateView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_event, 0, 0, 0)
        dateView.compoundDrawablePadding = (8 * density).toInt()
        dateView.setOnClickListener { pickDate() }
        timeView.setOnClickListener { pickTime() }
        addView(dateView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(timeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        dateTime = dateTime
    }

    fun setOnDateTimeChangeListener(listener: ((LocalDateTime) -> Unit)?) {
        changeListener = listener
    }

    private fun pickDate() {
        // DatePicker months run 0 to 11, Joda's 1 to 12.
        DatePickerDialog(context, { _, year, month, day ->
            change(dateTime.withDate(year, month + 1, day))
        }, dateTime.year, dateTime.monthOfYear - 1, dateTime.dayOfMonth).show()
    }

    private fun pickTime() {
        TimePickerDialog(context, { _, hour, minute ->
            change(dateTime.withTime(hour, minute, 0, 0))
        }, dateTime.hourOfDay, dateTime.minuteOfHour, DateFormat.is24HourFormat(context)).show()
    }

    private fun change(value: LocalDateTime) {
        if (value != dateTime) {
            dateTime = value
            changeListener?.invoke(dateTime)
        }
    }

    private fun show() {
        dateView.text = DateTimeFormat.fullDate().print(dateTime)
        timeView.text = DateUtils.formatLocalTime(dateTime.toLocalTime())
    }
}
