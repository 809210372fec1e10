/*
 * Shows statistics month by month in a horizontal pager, with one of three page kinds chosen by
 * the Type passed in the launch Intent. The companion start methods put the date, title and type
 * into extras, plus mark filter classes for REGULAR only; lazy properties read them back on first
 * use. onCreate wraps a fragment factory in a MonthPagerAdapter and then jumps to the requested
 * date's position. Choosing a month in YearMonthPickerDialog and the go-to-date menu item both
 * move the pager through the adapter's date-to-position mapping.
 */
package ru.fendavex.diary.ui.mark.stat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import org.joda.time.LocalDate
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import app.history.SettingsManager
import app.diary.helpers.showSafely
import ui.BaseActivity
import ru.fendavex.diary.ui.dialogs.YearMonthPickerDialog
import app.diary.month.MonthPagerAdapter

class StatActivity : BaseActivity(), YearMonthPickerDialog.DateSelectionListener {

    companion object {
        val typeKey = "extra_type"
        val filterKey = "extra_filter"
        val dateKey = "extra_date"
        val titleKey = "extra_title"

        @JvmStatic
        fun startWithFilters(
            activity: Activity, date: LocalDate?, title: String,
            vararg filter: Class<out Mark?>?
        ) {
            val intent = Intent(activity, StatActivity::class.java)
            // A null date is stored as it is; the lazy date property then falls back to today.
            intent.putExtra(dateKey, date)
            // The vararg arrives as an array and is stored as a Serializable extra, which the
            // filter property casts back to Array<Class<out Mark>>.
            intent.putExtra(filterKey, filter)
            intent.putExtra(titleKey, title)
            // Type is an enum, so it travels as a Serializable extra that the type property casts
            // back.
            intent.putExtra(typeKey, Type.REGULAR)
            activity.startActivity(intent)
        }

        /**
         * Unlike startWithFilters, this puts no filter extra, so filter must only be read for
         * REGULAR launches.
         */
        fun startMoney(activity: Activity, date: LocalDate?, title: String) {
            val intent = Intent(activity, StatActivity::class.java)
            intent.putExtra(dateKey, date)
            intent.putExtra(titleKey, title)
            intent.putExtra(typeKey, Type.MONEY)
            activity.startActivity(intent)
        }

        fun startTask(activity: Activity, date: LocalDate?, title: String) {
            val intent = Intent(activity, StatActivity::class.java)
            intent.putExtra(dateKey, date)
            intent.putExtra(titleKey, title)
            intent.putExtra(typeKey, Type.TASK)
            activity.startActivity(intent)
        }
    }

    lateinit var settings: SettingsManager

    /**
     * The value is resolved once, on first access, so changes made to the Intent afterwards are
     * not seen.
     */
    private val date: LocalDate by lazy {
        intent.getSerializableExtra(dateKey) as? LocalDate
            ?: LocalDate.now()
    }

    private val filter: Array<Class<out Mark>> by lazy {
        intent.getSerializableExtra(filterKey) as Array<Class<out Mark>>
    }

    private val screenTitle: String? by lazy {
        intent.getStringExtra(titleKey)
    }

    private val type: Type by lazy {
        intent.getSerializableExtra(typeKey) as Type
    }

    /**
     * This is recomputed on every read from the pager's current page, so it follows the user's
     * swipes.
     */
    private val selectedDate: LocalDate
        get() = adapter.dateForPosition(findViewById<ViewPager2>(R.id.pagerView).currentItem)

    private lateinit var adapter: MonthPagerAdapter

    // Builds the page fragment for a month according to the stat type
    private fun getFragmentFactory(): (LocalDate) -> Fragment {
        return when (type) {
            Type.REGULAR -> {
                { date: LocalDate ->
                    val fragment = StatFragment.newInstance(date)
                    // Reading filter here delays it until a REGULAR page is created, so MONEY and
                    // TASK launches never touch the missing extra.
                    fragment.setFilterClasses(*filter)
                    fragment
                }
            }
            Type.MONEY -> {
                { date: LocalDate -> StatMoneyFragment.newInstance(date) }
            }
            Type.TASK -> {
                { date: LocalDate -> StatTaskFragment.newInstance(date) }
            }
        }
    }

    override fun onDateSelected(date: LocalDate) {
        adapter.positionForDate(date)
            .also { showDate(it) }
    }

    private fun showDate(dateItem: Int) {
        // This jumps without smooth scrolling, because the target month can be many pages away.
        findViewById<ViewPager2>(R.id.pagerView)
            .setCurrentItem(dateItem, false)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = screenTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stat)
        setupToolbar()
        adapter = MonthPagerAdapter(this, getFragmentFactory())
        findViewById<ViewPager2>(R.id.pagerView).adapter = adapter
        // This must come after the adapter is assigned, so the pager has items to scroll to.
        adapter.positionForDate(date)
            .also { showDate(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.go_back, menu)
        menuInflater.inflate(R.menu.export, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.go_to_date -> {
                // If the shown month's date is before today, the picker opens; otherwise, for
                // example on a future month, the pager snaps back to today's month.
                if (selectedDate.isBefore(LocalDate.now())) {
                    YearMonthPickerDialog.newInstance().showSafely(
                        supportFragmentManager, "year_month_picker"
                    )
                } else
                    adapter.positionForDate(LocalDate.now())
                        .also { showDate(it) }
                // Returning here leaves the function directly, so the value of the when branch is
                // not used.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Chooses which fragment the factory builds for each page.
     */
    enum class Type {
        REGULAR, MONEY, TASK
    }
}
