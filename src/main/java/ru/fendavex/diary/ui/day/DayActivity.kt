/*
 * Shows a pager with one DayFragment per date, a date panel kept in step with the pager in both
 * directions, and floating buttons that add a mark on the shown day. A page's position is its
 * offset in days from FIRST_DAY, so showDay and currentDay convert between dates and positions
 * with Days.daysBetween and plusDays. Adding a mark collapses the buttons, then hands the mark
 * class and the shown day, at the current time of day, to the helper.
 */
package ru.fendavex.diary.ui.day

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.DayActivityBinding
import app.diary.data.MarkStore
import app.diary.helpers.markIconRes
import app.diary.helpers.markTitleRes
import app.diary.view.StatsRepository
import app.history.SettingsManager
import app.ui.day.DayActivityHelper
import com.getbase.floatingactionbutton.FloatingActionButton
import handlers.EditorRegistry
import javax.inject.Inject
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.UserManager
import ui.InjectedActivity

/**
 * The marks of one day. The day comes in the "ARG_DATE" extra; an intent without it is for today.
 */
class DayActivity : InjectedActivity() {

    companion object {

        // The pager holds one page per day from FIRST_DAY to the end of 2099.
        private val FIRST_DAY = LocalDate(1900, 1, 1)

        /**
         * Counts the days up to, but not including, 2100-01-01: 200 years of 365 days plus 49 leap
         * days (1900 is not leap) gives 73049 pages.
         */
        private val DAY_COUNT = Days.daysBetween(FIRST_DAY, LocalDate(2100, 1, 1)).days

        @JvmStatic
        fun start(context: Context, date: LocalDate) {
            context.startActivity(Intent(context, DayActivity::class.java).putExtra("ARG_DATE", date))
        }
    }

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var statsRepository: StatsRepository

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var helper: DayActivityHelper

    @Inject
    lateinit var editorRegistry: EditorRegistry

    lateinit var binding: DayActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DayActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val date = intent.getSerializableExtra("ARG_DATE") as LocalDate? ?: LocalDate.now()
        binding.pagerView.adapter = object : FragmentStatePagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = DAY_COUNT

            // Pages are built on demand from the position; for example, position 365 is
            // 1901-01-01, since 1900 has 365 days.
            override fun getItem(position: Int) = DayFragment.newInstance(FIRST_DAY.plusDays(position))
        }
        binding.pagerView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Swiping updates the panel. The time is always midnight, because the panel shows
                // only the date (timeVisible is false).
                binding.datePanel.dateTime = FIRST_DAY.plusDays(position).toLocalDateTime(LocalTime.MIDNIGHT)
            }
        })
        binding.datePanel.timeVisible = false
        binding.datePanel.setOnDateTimeChangeListener { showDay(it.toLocalDate()) }
        // Sets both the pager position and the panel for the starting date.
        showDay(date)
        // The most used kinds have their own button; the others are listed by "New entry".
        val frequent = config.frequentMarks
        for (markClass in frequent) {
            val button = FloatingActionButton(this)
            button.size = FloatingActionButton.SIZE_MINI
            button.setColorNormalResId(R.color.colorAccent)
            button.setColorPressedResId(R.color.colorPrimaryDark)
            button.setIcon(markClass.markIconRes())
            button.title = getString(markClass.markTitleRes())
            button.setOnClickListener { addMark(markClass) }
            binding.actions.addButton(button)
        }
        binding.addOtherButton.setOnClickListener {
            // The dialog's labels are built from this same list, so the tapped index `which` picks
            // the matching class.
            val others = helper.otherMarks(frequent)
            AlertDialog.Builder(this)
                .setTitle(R.string.create_entry)
                .setItems(others.map { getString(it.markTitleRes()) }.toTypedArray()) { _, which ->
                    addMark(others[which])
                }
                .show()
        }
    }

    /**
     * Inverse of showDay: the pager position, converted back to a date by adding it as days to
     * FIRST_DAY.
     */
    private fun currentDay(): LocalDate = FIRST_DAY.plusDays(binding.pagerView.currentItem)

    private fun showDay(date: LocalDate) {
        // For example, 1900-01-11 gives position 10.
        binding.pagerView.currentItem = Days.daysBetween(FIRST_DAY, date).days
        binding.datePanel.dateTime = date.toLocalDateTime(LocalTime.MIDNIGHT)
    }

    private fun addMark(markClass: Class<out Mark>) {
        binding.actions.collapse()
        // The shown day is combined with the current clock time, so a new mark gets today's time
        // on the chosen date.
        helper.addMark(this, markClass, currentDay().toLocalDateTime(LocalTime.now()))
    }
}
