/*
 * Supplies DayView cells for a month grid from a list of MonthEntity values. Each position keeps
 * its own cached DayView, which getView resets and then restyles: dimmed if disabled, red text on
 * enabled weekends, marks applied when enabled, a mark indicator, a ring on today and the day
 * number.
 */
package calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import app.diary.helpers.applyMarksToDay
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.widget.DayView

class MonthGridAdapter(context: Context) : ArrayAdapter<MonthEntity>(context, 0) {
    private val inflater : LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Captured once when the adapter is created; the today ring is compared against this value.
     */
    private val today = LocalDate.now()
    private val dayViews = arrayOfNulls<DayView>(50)
    private val redColor: Int by lazy {
        ContextCompat.getColor(context, R.color.red)
    }

    fun setMonthEntities(monthEntities : List<MonthEntity>?) {
        // With automatic notification off, clear and addAll do not each refresh the grid; the
        // single notifyDataSetChanged call does.
        setNotifyOnChange(false)
        clear()
        addAll(monthEntities!!)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view : DayView? = dayViews[position]

        if (view == null) {
            view = inflater.inflate(R.layout.grid_item_punch, parent, false) as DayView
            dayViews[position] = view
        }

        // Cached views keep styling from earlier binds, so they are reset before the conditional
        // styles are applied again.
        view.reset()

        val item = getItem(position) ?: return view

        if (isEnabled(position)) {
            if (item.dayOfWeek == DateTimeConstants.SATURDAY || item.dayOfWeek == DateTimeConstants.SUNDAY) {
                view.setTextColor(redColor)
            }
        } else {
            view.alpha = 0.5f
        }

        if (isEnabled(position)) {
            applyMarksToDay(item.marks, view)
        }

        view.setShowMark(item.marks.isNotEmpty())

        if (item.date.isEqual(today)) {
            view.setBackgroundResource(R.drawable.ring_accent)
        }

        view.setText(item.date.dayOfMonth().asText)

        return view
    }

    override fun isEnabled(position: Int) : Boolean {
        return getItem(position)!!.isEnabled
    }
}
