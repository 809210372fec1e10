/*
 * ViewPager2 adapter that maps each page index to the first day of a month counted from January
 * 2020, and builds that page's fragment through the supplied builder. positionForDate and
 * dateForPosition undo each other for first-of-month dates, so a caller can jump to a date or
 * learn which month a page shows.
 */
package app.diary.month

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.joda.time.LocalDate
import org.joda.time.Months

class MonthPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle,
                        private val builder: (LocalDate) -> Fragment
) : FragmentStateAdapter(manager, lifecycle) {

    // The pages of a pager fragment or of an activity, as FragmentStateAdapter's own constructors.
    constructor(fragment: Fragment, builder: (LocalDate) -> Fragment) :
            this(fragment.childFragmentManager, fragment.lifecycle, builder)
    constructor(activity: FragmentActivity, builder: (LocalDate) -> Fragment) :
            this(activity.supportFragmentManager, activity.lifecycle, builder)

    // Position 5000 maps to this month.
    private val startMonth = LocalDate(2020, 1, 1)

    /**
     * Positions 0 to 9999 cover 5000 months before startMonth and 4999 after it.
     */
    override fun getItemCount(): Int = 10000
    override fun createFragment(position: Int): Fragment = builder(dateForPosition(position))

    /**
     * Example: 2021-03-15 becomes 2021-03-01, 14 months after startMonth, so position 5014; dates
     * outside the range give positions outside 0 to 9999, with no clamping.
     */
    fun positionForDate(date: LocalDate): Int =
        Months.monthsBetween(startMonth, date.withDayOfMonth(1)).months + 5000

    fun dateForPosition(position: Int): LocalDate =
        startMonth.plusMonths(position - 5000)
}
