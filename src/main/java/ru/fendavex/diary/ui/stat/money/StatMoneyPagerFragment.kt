/*
 * Hosts a month-by-month pager of money statistics pages. Its binding is inflated by a reflective
 * inflater that is built once and kept in ServiceRegistry.cache. onViewCreated creates a
 * MonthPagerAdapter that builds its pages through DateToFragmentFactory, then jumps to today's
 * month. The displayed month is read back from the pager position through the adapter. The menu
 * action either opens a year-month picker or returns to the current month, onDateSelected moves
 * the pager to a chosen month, and the add button opens MoneyActivity at a time taken from the
 * displayed month.
 */
package ru.fendavex.diary.ui.stat.money

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import ui.ServiceRegistry
import app.binding.FragmentStatPagerBinding
import app.diary.helpers.isCurrentMonth
import app.diary.helpers.showSafely
import app.attrs.AddTaskLauncher
import app.diary.month.MonthPagerAdapter
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.base.ViewBindingFragment
import ru.fendavex.diary.ui.dialogs.YearMonthPickerDialog
import ru.fendavex.diary.ui.mark.MoneyActivity

// Reflective inflater for the binding, created once and shared through the cache
@Suppress("UNCHECKED_CAST")
private fun statPagerBindingInflater(): (LayoutInflater, ViewGroup?) -> FragmentStatPagerBinding {
    // The cache is keyed by the binding class, so the first call stores the inflater and later
    // calls reuse it without another reflective lookup.
    val cached = ServiceRegistry.cache[FragmentStatPagerBinding::class.java]
    if (cached != null) {
        return cached as (LayoutInflater, ViewGroup?) -> FragmentStatPagerBinding
    }
    // The primitive boolean type is needed for getMethod to match the static
    // inflate(LayoutInflater, ViewGroup, boolean) overload.
    val method = FragmentStatPagerBinding::class.java.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    val inflater = StatMoneyBindingInflater(method)
    ServiceRegistry.cache[FragmentStatPagerBinding::class.java] = inflater
    return inflater as (LayoutInflater, ViewGroup?) -> FragmentStatPagerBinding
}

class StatMoneyPagerFragment :
    ViewBindingFragment<FragmentStatPagerBinding>(statPagerBindingInflater()), YearMonthPickerDialog.DateSelectionListener {

    /**
     * This is recomputed on every read, so it needs the lateinit adapter to be set in
     * onViewCreated first, or reading it throws.
     */
    private val currentDate: LocalDate
        get() = adapter.dateForPosition(binding.pagerView.currentItem)

    private lateinit var adapter: MonthPagerAdapter

    private fun selectDate(date: LocalDate) {
        // smoothScroll is false, so the pager jumps straight to the page instead of animating
        // through every month in between.
        binding.pagerView.setCurrentItem(adapter.positionForDate(date), false)
    }

    private fun openEditorAt(v: View) {
        // For the current month the entry gets the present moment; for any other month it starts
        // at midnight of the date the adapter returns for that page.
        val dateTime = when {
            currentDate.isCurrentMonth() -> LocalDateTime.now()
            else -> currentDate.toLocalDateTime(LocalTime.MIDNIGHT)
        }

        AddTaskLauncher.launch(requireActivity(), dateTime, MoneyActivity::class.java)
    }

    override fun onDateSelected(selection: LocalDate) {
        selectDate(selection)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.go_back, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.go_to_date -> {
                // The same menu item behaves two ways: on the current month it opens the picker,
                // and on any other month it jumps back to today's month.
                if (currentDate.isCurrentMonth()) {
                    val picker = YearMonthPickerDialog.newInstance()
                    picker.showSafely(childFragmentManager, "year_month_picker")
                } else {
                    selectDate(LocalDate.now())
                }
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        appCompatActionBar.title = getString(R.string.stat_finance_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, and only after it is attached can selectDate map
        // today's date to a page position.
        adapter = MonthPagerAdapter(this, DateToFragmentFactory)
        binding.pagerView.adapter = adapter
        selectDate(LocalDate.now())
        binding.createNoteView.setOnClickListener { openEditorAt(it) }
    }
}
