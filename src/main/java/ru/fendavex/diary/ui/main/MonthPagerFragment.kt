/*
 * Shows months in a pager whose adapter maps positions to dates and back. A menu item jumps to a
 * month, and a button adds an entry. The adapter is created in onViewCreated, so currentDate and
 * scrollToDate work only once the view exists. The month picker is shown through the child
 * fragment manager. This fragment implements its selection listener, which scrolls to the chosen
 * date.
 */
package ru.fendavex.diary.ui.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.binding.FragmentMonthPagerBinding
import app.diary.helpers.isCurrentMonth
import app.diary.helpers.showSafely
import app.diary.month.MonthPagerAdapter
import org.joda.time.LocalDate
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.base.ViewBindingFragment
import ru.fendavex.diary.ui.day.DayActivity
import ru.fendavex.diary.ui.dialogs.YearMonthPickerDialog

/**
 * The months in a pager of MonthFragment pages.
 */
class MonthPagerFragment : ViewBindingFragment<FragmentMonthPagerBinding>(
    { inflater, parent -> FragmentMonthPagerBinding.inflate(inflater, parent, false) }
), YearMonthPickerDialog.DateSelectionListener {

    private lateinit var adapter: MonthPagerAdapter

    // Recomputed on every read from the pager's current position, so it always matches the page on
    // screen.
    private val currentDate get() = adapter.dateForPosition(binding.pagerView.currentItem)

    override fun onDateSelected(date: LocalDate) {
        scrollToDate(date)
    }

    private fun scrollToDate(date: LocalDate) {
        // Passing false jumps straight to the page without a scroll animation.
        binding.pagerView.setCurrentItem(adapter.positionForDate(date), false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the menu callbacks below are never invoked.
        setHasOptionsMenu(true)
    }

    // The export item is handled by the shown MonthFragment page (the pager hides the others' menus).
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.go_back, menu)
        inflater.inflate(R.menu.export, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.go_to_date) {
            // On the current month the item opens the month picker; on any other it goes back to today.
            if (currentDate.isCurrentMonth()) {
                YearMonthPickerDialog.newInstance().showSafely(childFragmentManager, "year_month_picker")
            } else {
                scrollToDate(LocalDate.now())
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each page is a MonthFragment, made from the date the adapter passes in.
        adapter = MonthPagerAdapter(this) { MonthFragment.newInstance(it) }
        binding.pagerView.adapter = adapter
        // On a restored view, the pager keeps its restored position instead of jumping to today.
        if (savedInstanceState == null) {
            scrollToDate(LocalDate.now())
        }

        // A new entry goes to the day screen: today in the current month, else the shown month's first day.
        binding.createNoteView.setOnClickListener {
            DayActivity.start(requireContext(), if (currentDate.isCurrentMonth()) LocalDate.now() else currentDate)
        }
    }
}
