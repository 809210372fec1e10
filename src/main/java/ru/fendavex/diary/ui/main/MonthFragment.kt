/*
 * Shows one month of marks either as a calendar grid or as a timeline list, and can export that
 * month to a PDF print job. Reloading is reactive: emissions from the user, the mark store and the
 * settings are merged, each one reloads the whole month through monthEntityUseCase, and showMarks
 * stores one display closure per view mode. The mode chosen through mainLayoutContext picks which
 * closure runs. Taps on days and marks open DayActivity or the mark's editor, and long presses go
 * to markActionRegistry. All the lateinit collaborators must be assigned before onViewCreated
 * runs.
 */
package ru.fendavex.diary.ui.main

import editors.MarkActionRegistry
import android.annotation.SuppressLint
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.getSystemService
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import ui.ServiceRegistry
import calendar.CalendarDelegate
import calendar.CalendarItem
import calendar.MarkDelegate
import calendar.MonthEntity
import app.diary.data.MarkStore
import app.binding.FragmentMonthBinding
import handlers.EditorRegistry
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.asFlow
import layout.MainLayoutContext
import ui.marks.MarkHolderRegistry
import org.joda.time.LocalDate
import app.print.ArrayAdapterPageProvider
import app.print.ConfigContextFactory
import app.print.HeaderFactory
import app.print.PagesFactory
import app.print.PdfPrintAdapter
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.Single
import ru.fendavex.diary.api.UserManager
import ru.fendavex.diary.ui.base.ViewBindingFragment
import ru.fendavex.diary.ui.day.DayActivity
import ru.fendavex.diary.ui.purchase.PurchaseActivity
import ru.fendavex.diary.ui.timeline.TimelineAdapter
import app.history.SettingsManager
import app.history.ViewMode
import app.diary.view.MonthMarkLoader
import app.diary.helpers.WeekdayUtils
import app.diary.helpers.mapToUnit
import app.diary.helpers.monthName
import app.diary.helpers.monthYearLabel
import app.diary.helpers.setVisibleOrGone
import java.util.Locale

// The binding inflater is resolved by reflection once and cached per binding class.
class MonthFragment : ViewBindingFragment<FragmentMonthBinding>(run {
    /**
     * This block runs as the superclass constructor argument, so it executes before any field of
     * this class exists; the cache is keyed by the binding class.
     */
    val cached = ServiceRegistry.cache[FragmentMonthBinding::class.java]
    if (cached != null) {
        @Suppress("UNCHECKED_CAST")
        cached as (LayoutInflater, ViewGroup?) -> FragmentMonthBinding
    } else {
        // This lookup runs only on the first construction. Later fragments reuse the cached lambda
        // from ServiceRegistry.cache.
        val method = FragmentMonthBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // The third argument is always false, so inflate does not attach the new view to parent.
        val inflater = { layoutInflater: LayoutInflater, parent: ViewGroup? ->
            method.invoke(null, layoutInflater, parent, false) as FragmentMonthBinding
        }
        ServiceRegistry.cache[FragmentMonthBinding::class.java] = inflater
        inflater
    }
}) {
    companion object {

        /**
         * The date goes under the "date" key that the lazy date property reads back, so a fragment
         * built without this argument makes requireArguments or the cast throw.
         */
        fun newInstance(date: LocalDate): MonthFragment {
            val fragment = MonthFragment()
            val bundle = Bundle()
            bundle.putSerializable("date", date)
            fragment.arguments = bundle
            return fragment
        }
    }

    // None of these lateinit fields is assigned in this class, and reading one before it is set
    // throws UninitializedPropertyAccessException.
    lateinit var repository: MarkStore

    lateinit var monthEntityUseCase: MonthMarkLoader

    lateinit var viewRegistry: MarkHolderRegistry

    lateinit var markActionRegistry: MarkActionRegistry

    lateinit var markEditorRegistry: EditorRegistry

    lateinit var config: SettingsManager

    lateinit var userManager: UserManager

    lateinit var mainLayoutContext: MainLayoutContext
    private lateinit var mainLayout: ViewMode

    // Both coroutines in launchCollectors use this handler, so a throwable from a collection goes
    // to logger.d instead of crashing, and that collection stops.
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logger.d(throwable)
    }

    // Lazy, so viewRegistry is read on first use in onViewCreated rather than at construction; the
    // export builds its own adapter with false in place of true.
    private val timelineAdapter: TimelineAdapter by lazy {
        TimelineAdapter(context, viewRegistry, true)
    }

    private val date: LocalDate by lazy {
        requireArguments().getSerializable("date") as LocalDate
    }

    // After showMarks this holds only the entries whose month matches the displayed month;
    // exportPdf reads it and falls back to an empty list while it is still null.
    private var marks: List<MonthEntity>? = null

    // These start as no-ops, so a layout emission that arrives before the first month load draws
    // nothing; showMarks replaces both.
    private var onCalendarSelected: () -> Unit = {}
    private var onTimelineSelected: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.export -> {
                // Without the feature the user is sent to purchase with the "export" source;
                // either branch returns true, so the item is consumed.
                if (config.isFeatureAvailable) {
                    exportPdf()
                } else {
                    PurchaseActivity.start(requireContext(), "export")
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainLayout = config.mainLayout
        binding.dateView.text = date.monthName().capitalize(Locale.getDefault()) + " " + date.year

        // These clicks only report the choice to mainLayoutContext; the views change when
        // observeMainLayout emits in launchCollectors.
        binding.calendarRadioView.setOnClickListener { mainLayoutContext.setMainLayout(ViewMode.CALENDAR) }
        binding.timelineRadioView.setOnClickListener { mainLayoutContext.setMainLayout(ViewMode.TIMELINE) }

        // The !! operators mean a null date or mark from the adapter throws a
        // NullPointerException.
        timelineAdapter.setOnDateClickListener { openDay(it!!) }
        timelineAdapter.setOnMarkClickListener { editMark(it!!) }
        timelineAdapter.setOnMarkLongClickListener { v, mark -> markActionRegistry.showActions(v, mark) }
        binding.timelineView.adapter = timelineAdapter
        // The available width is only known once the timeline has been laid out
        if (ViewCompat.isLaidOut(binding.timelineView) && !binding.timelineView.isLayoutRequested) {
            // Example: a width of 1080 px with 16 px padding on each side gives 1048 px for the
            // rows.
            timelineAdapter.setAvailableWidth(
                binding.timelineView.width - binding.timelineView.paddingLeft - binding.timelineView.paddingRight
            )
        } else {
            binding.timelineView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the width is set only on the first
                    // layout pass; it is handed on after that pass, which would lose the rows.
                    view?.removeOnLayoutChangeListener(this)
                    // post defers the measurement until the current layout pass has finished.
                    binding.timelineView.post {
                        timelineAdapter.setAvailableWidth(
                            binding.timelineView.width - binding.timelineView.paddingLeft - binding.timelineView.paddingRight
                        )
                    }
                }
            })
        }

        val calendarDelegate = CalendarDelegate()
        calendarDelegate.onDateSelected = { openDay(it) }
        binding.calendarView.addDelegate(calendarDelegate)

        val markDelegate = MarkDelegate(viewRegistry)
        // Same lookup as editMark: if no editor is registered for the mark's class, nothing
        // happens.
        markDelegate.onMarkClick = {
            val editor = markEditorRegistry.getEditor(it.javaClass)
            editor?.edit(requireActivity(), it)
        }
        markDelegate.onMarkLongClick = { markView, mark -> markActionRegistry.showActions(markView, mark) }
        binding.calendarView.addDelegate(markDelegate)

        // Collectors start last because showMarks touches the adapter and the calendar delegates
        // set up above.
        launchCollectors()
    }

    private fun exportPdf() {
        try {
            val jobName = date.monthYearLabel()
            val attributes = PrintAttributes.Builder().build()

            // The print context always uses the white theme, whatever theme the activity has.
            val configFactory = ConfigContextFactory { configuration ->
                val context = requireContext().createConfigurationContext(configuration)
                context.setTheme(R.style.AppTheme_White)

                return@ConfigContextFactory context
            }

            // The page width is the print configuration's screenWidthDp. runBlocking blocks the
            // calling thread until setItems has the cached marks, so the page provider starts with
            // its rows in place.
            val pagesFactory = PagesFactory { context ->
                val width = context.resources.configuration.screenWidthDp
                val adapter = TimelineAdapter(context, viewRegistry, false)
                adapter.setAvailableWidth(width)

                runBlocking { adapter.setItems(marks ?: emptyList()) }
                ArrayAdapterPageProvider(adapter)
            }

            val headerFactory = HeaderFactory { context ->
                val view = TextView(context)
                view.text = date.monthYearLabel()
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                return@HeaderFactory view
            }

            // The header shows the same month label that names the print job.
            val printAdapter = PdfPrintAdapter.Builder(jobName, configFactory, resources.displayMetrics)
                .setPagesFactory(pagesFactory)
                .setHeaderFactory(headerFactory)
                .build()

            val printManager = requireContext().getSystemService<PrintManager>()
            if (printManager != null) {
                val printJob = printManager.print(jobName, printAdapter, attributes)

                // isFailed is checked only once, right after print returns.
                if (printJob.isFailed) {
                    logger.d(IllegalStateException("Failed to export. Job failed."))
                }
            } else {
                logger.d(IllegalStateException("Failed to get PrintManager using getSystemService()"))
            }
        } catch (e: Exception) {
            // Any exception thrown while building or starting the job is wrapped and logged, so
            // the export fails without crashing the screen.
            logger.d(IllegalStateException("Failed to export to PDF", e))
        }
    }

    private fun launchCollectors() {
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            // Each emission runs whichever closure showMarks stored last.
            mainLayoutContext.observeMainLayout().collect {
                if (it == ViewMode.CALENDAR) {
                    onCalendarSelected.invoke()
                } else {
                    onTimelineSelected.invoke()
                }
            }
        }

        // Reload the month whenever the user, the stored marks or the appearance change
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            // Every merged emission reloads the whole month. withOtherMonths keeps the days of the
            // neighbouring months that fill the grid.
            userManager.userObserver().mapToUnit()
                .mergeWith(repository.observeUpdatedIds().mapToUnit())
                .mergeWith(config.settingsChanges.mapToUnit())
                .asFlow()
                .map {
                    // Every merged emission reloads the full month, neighbour days included, and
                    // passes the result to showMarks.
                    monthEntityUseCase.getCalendarMonth(
                        date.year,
                        date.monthOfYear,
                        withOtherMonths = true
                    )
                }.collect { showMarks(it) }
        }
    }

    private fun editMark(mark: Mark) {
        val editor = markEditorRegistry.getEditor(mark.javaClass)
        editor?.edit(requireActivity(), mark)
    }

    private fun openDay(date: LocalDate) {
        DayActivity.start(requireContext(), date)
    }

    private fun showMarks(marks: List<MonthEntity>) {
        this.marks = marks

        // The calendar closure keeps the full list, including the neighbouring months' days that
        // fill the grid.
        onCalendarSelected = {
            mainLayout = ViewMode.CALENDAR
            showCalendar(marks)
        }

        // Only monthOfYear is compared: with March displayed, the February and April padding days
        // are dropped.
        val onlyDisplayedMonth = marks.filter { it.date.monthOfYear == date.monthOfYear }
        this.marks = onlyDisplayedMonth
        onTimelineSelected = {
            mainLayout = ViewMode.TIMELINE
            showTimeline(marks.filter { it.date.monthOfYear == date.monthOfYear })
        }

        // The first display follows config.mainLayout, not the latest value from
        // mainLayoutContext.
        if (config.mainLayout == ViewMode.CALENDAR) {
            onCalendarSelected.invoke()
        } else {
            onTimelineSelected.invoke()
        }
    }

    fun showCalendar(marks: List<MonthEntity>) {
        binding.timelineView.setVisibleOrGone(false)
        binding.calendarView.setVisibleOrGone(true)
        binding.timelineRadioView.background = null
        binding.calendarRadioView.setBackgroundResource(R.drawable.ring_accent)

        val weekdayNames = WeekdayUtils.orderedDays(config.firstDayOfWeek)
            .map { WeekdayUtils.shortName(it) }

        if (config.isShowHistory) {
            // With history on, every mark except Single ones is listed under the grid.
            val marksFlat = marks.map { it.marks }.flatten()
                .filterNot { it is Single }
                .sortedWith(compareBy<Mark> { it.date }.thenBy { it.created }.reversed())
            val items = listOf(CalendarItem(date, weekdayNames, marks)) + marksFlat
            binding.calendarView.setItems(items)
        } else {
            binding.calendarView.setItems(listOf(CalendarItem(date, weekdayNames, marks)))
        }
    }

    // Reached through onTimelineSelected, which passes only the displayed month's entries.
    fun showTimeline(marks: List<MonthEntity>) {
        binding.calendarView.setVisibleOrGone(false)
        binding.timelineView.setVisibleOrGone(true)
        binding.calendarRadioView.background = null
        binding.timelineRadioView.setBackgroundResource(R.drawable.ring_accent)
        // The timeline's rows are replaced by this month's entries; it is drawn at the width set
        // in onViewCreated.
        timelineAdapter.setItems(marks)
    }
}
