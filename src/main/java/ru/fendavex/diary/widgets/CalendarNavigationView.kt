/*
 * Shows the year and the month name of a date in an inflated calendar navigation layout. setDate
 * is the only place the two labels are filled.
 */
package ru.fendavex.diary.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CalendarNavigationBinding
import app.diary.helpers.monthName
import kotlin.jvm.JvmOverloads
import org.joda.time.LocalDate

class CalendarNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CalendarNavigationBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDate(date: LocalDate) {
        binding.yearView.text = date.year.toString()
        // monthName comes from a helper, and capitalize upper-cases only its first character.
        binding.monthView.text = date.monthName().capitalize()
    }

}
