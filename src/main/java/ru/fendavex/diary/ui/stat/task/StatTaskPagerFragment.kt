/*
 * Shows task statistics one month per page: MonthPagerAdapter turns each pager position into a
 * date and builds a StatTaskFragment for that month. The pager opens on today's month. The
 * go-to-date menu item returns to today's month, or, when today's month is already showing, opens
 * a year-month picker whose choice comes back through onDateSelected. The adapter is created in
 * onViewCreated, so currentDate and scrollToDate depend on it.
 */
package ru.fendavex.diary.ui.stat.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import app.attrs.AddTaskLauncher
import ui.ServiceRegistry
import app.diary.helpers.isCurrentMonth
import app.diary.helpers.showSafely
import app.diary.month.MonthPagerAdapter

import ru.fendavex.diary.R
import app.binding.FragmentStatPagerBinding
import ru.fendavex.diary.ui.base.ViewBindingFragment
import ru.fendavex.diary.ui.dialogs.YearMonthPickerDialog

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

class StatTaskPagerFragment : ViewBindingFragment<FragmentStatPagerBinding>(run {
    // The binding's static inflate method is resolved by reflection once and cached per binding class
    val cached = ServiceRegistry.cache[FragmentStatPagerBinding::class.java]
    if (cached != null) {
        @Suppress("UNCHECKED_CAST")
        cached as (LayoutInflater, ViewGroup?) -> FragmentStatPagerBinding
    } else {
        val method = FragmentStatPagerBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Adapts the three-argument inflate to the two-argument factory the base class takes,
        // always passing false so the view is not attached to its parent here.
        val inflate: (LayoutInflater, ViewGroup?) -> FragmentStatPagerBinding = { layoutInflater, group ->
            method.invoke(null, layoutInflater, group, false) as FragmentStatPagerBinding
        }
        ServiceRegistry.cache[FragmentStatPagerBinding::class.java] = inflate
        inflate
    }
}),
    YearMonthPickerDialog.DateSelectionListener {

    private lateinit var adapter: MonthPagerAdapter

    // Read from the visible pager position each time, so it follows swipes. Reading it before
    // onViewCreated assigns the lateinit adapter throws.
    private val currentDate get() = adapter.dateForPosition(binding.pagerView.currentItem)

    override fun onDateSelected(date: LocalDate) {
        scrollToDate(date)
    }

    private fun scrollToDate(date: LocalDate) {
        // Passing false jumps straight to the page without smooth scrolling through the months in
        // between.
        binding.pagerView.setCurrentItem(adapter.positionForDate(date), false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.go_back, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.go_to_date) {
            // The item acts as a toggle: from any other month it first returns to today, and only
            // from today's month does it open the picker.
            if (currentDate.isCurrentMonth()) {
                val dialog = YearMonthPickerDialog.newInstance()
                dialog.showSafely(childFragmentManager, "year_month_picker")
            } else {
                scrollToDate(LocalDate.now())
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        appCompatActionBar.title = getString(R.string.stat_task_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = MonthPagerAdapter(this) {
            StatTaskFragment.newInstance(it)
        }
        binding.pagerView.adapter = adapter
        scrollToDate(LocalDate.now())

        binding.createNoteView.setOnClickListener {
            // The current month gets the present moment; any other month gets midnight of the date
            // the adapter reports for that page.
            val time = if (currentDate.isCurrentMonth()) {
                LocalDateTime.now()
            } else {
                currentDate.toLocalDateTime(LocalTime.MIDNIGHT)
            }
            AddTaskLauncher.launch(requireActivity(), time)
        }
    }
}
