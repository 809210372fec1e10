/*
 * Renders a CalendarItem from a mixed item list as a month grid: isForViewType claims CalendarItem
 * positions and onBindViewHolder passes the item to its holder. Each holder fills its own
 * MonthGridAdapter with the item's day entities, then sizes the grid from that adapter's count,
 * and forwards a tapped cell's date through onDateSelected.
 */
package calendar

import adapters.DelegateAdapter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CalendarViewBinding
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import ru.fendavex.diary.R

class CalendarDelegate : DelegateAdapter<List<Any>>() {
    /**
     * Read at click time, so it can be set after holders exist; while it is null, taps do nothing.
     */
    var onDateSelected: ((LocalDate) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CalendarViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CalendarViewHolder(binding)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is CalendarItem
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as CalendarViewHolder
        with(items[position] as CalendarItem) {
            viewHolder.bind(this)
        }
    }

    inner class CalendarViewHolder(private val binding: CalendarViewBinding) : RecyclerView.ViewHolder(binding.root) {
        private val monthAdapter: MonthGridAdapter by lazy {
            MonthGridAdapter(itemView.context)
        }

        init {
            binding.calendarView.adapter = monthAdapter
            // Installed once per holder; the entity is fetched from the adapter at tap time, so it
            // matches the last bound item.
            binding.calendarView.setOnItemClickListener { parent, _, position, _ ->
                with(parent.adapter.getItem(position) as MonthEntity) {
                    onDateSelected?.invoke(this.date)
                }
            }
        }

        fun bind(item: CalendarItem) {
            with(item) {
                binding.arrayTextView.setTitles(days.toTypedArray())
                monthAdapter.setMonthEntities(monthEntities)
                with(binding.calendarView.layoutParams as LinearLayout.LayoutParams) {
                    val height = itemView.context.resources.getDimensionPixelSize(R.dimen.calendar_day_parent_size) + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, itemView.context.resources.displayMetrics).toInt()
                    // Must come after setMonthEntities, since the count is read back from the
                    // adapter; integer division drops a partial week, so 38 entities give 5 rows.
                    val weeks = monthAdapter.count / DateTimeConstants.DAYS_PER_WEEK
                    // Rows plus the gaps between them: with 6 weeks, 40px rows and 4px spacing
                    // this gives 6*40 + 5*4 = 260px.
                    this.height = (height * weeks) +
                            itemView.context.resources.getDimensionPixelSize(R.dimen.calendar_vertical_spacing) * (weeks - 1)
                    binding.calendarView.layoutParams = this
                }
            }
        }
    }
}
