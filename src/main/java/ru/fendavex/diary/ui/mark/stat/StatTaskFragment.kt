/*
 * Shows one month of task, rating and shape marks as a timeline list with a progress bar of
 * finished tasks, and can print the same month to a PDF. The month comes from the date argument
 * stored by Factory.newInstance, and loadMonthEntities is the single query behind both the screen
 * list and the printed pages. updateProgress runs once when the view is created and again on every
 * emission of the repository's updated-ids stream; each run reloads the month, replaces
 * monthEntities and recounts tasks. The subscription lives in disposables and is cleared when the
 * view is destroyed.
 */
package ru.fendavex.diary.ui.mark.stat

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.util.LinkedList

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.joda.time.LocalDate

import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.api.ResourceComponent
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.api.TaskMark
import handlers.EditorRegistry
import ui.marks.MarkHolderRegistry
import calendar.MonthEntity
import app.print.ConfigContextFactory
import app.print.PagesFactory
import app.print.PdfPrintAdapter
import app.print.ArrayAdapterPageProvider
import app.print.PageProvider
import app.print.HeaderFactory
import app.diary.data.MarkStore
import app.history.SettingsManager
import ru.fendavex.diary.ui.base.BaseFragment
import ru.fendavex.diary.ui.day.DayActivity
import ru.fendavex.diary.ui.photo.DialogPhotoViewer
import ru.fendavex.diary.ui.purchase.PurchaseActivity
import ru.fendavex.diary.ui.timeline.TimelineAdapter
import app.diary.view.MonthMarkLoader
import app.diary.helpers.monthYearLabel
import app.diary.helpers.setVisibleOrGone
import ru.fendavex.diary.widgets.CalendarNavigationView

/**
 * The five lateinit collaborators are never assigned in this class, so they must be set before
 * onViewCreated or before the export item is chosen.
 */
class StatTaskFragment : BaseFragment() {

    lateinit var viewRegistry: MarkHolderRegistry
    lateinit var editorRegistry: EditorRegistry
    lateinit var config: SettingsManager
    lateinit var repository: MarkStore
    lateinit var monthEntityUseCase: MonthMarkLoader

    /**
     * Replaced as a whole on each load rather than changed in place; collectImagePaths reads
     * whatever month was loaded last.
     */
    private var monthEntities: MutableList<MonthEntity> = LinkedList()

    // The layout's views, looked up where the old code read them as synthetic properties.
    private val listView get() = requireView().findViewById<ListView>(R.id.listView)
    private val calendarNavigationView get() = requireView().findViewById<CalendarNavigationView>(R.id.calendarNavigationView)
    private val progressView get() = requireView().findViewById<ProgressBar>(R.id.progressView)
    private val progressText get() = requireView().findViewById<TextView>(R.id.progressText)

    /**
     * Read once and cached; if the arguments or the "date" entry are absent, the first access
     * throws.
     */
    private val date: LocalDate by lazy {
        requireArguments().getSerializable("date") as LocalDate
    }

    /**
     * Built on first use, so viewRegistry must already be set; the screen list passes true where
     * the export copy passes false.
     */
    private val adapter: TimelineAdapter by lazy {
        TimelineAdapter(requireContext(), viewRegistry, true)
    }

    /**
     * Cleared rather than disposed in onDestroyView, so a recreated view can add a new
     * subscription to the same container.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not receive the export item in onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mark_stat_task, container, false)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.export) {
            // Export is a gated feature; otherwise the purchase screen opens with the "export"
            // tag, and the item counts as handled either way.
            if (config.isFeatureAvailable) {
                exportPdf()
            } else {
                PurchaseActivity.start(requireContext(), "export")
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setOnDateClickListener { openDay(it) }
        adapter.setOnMarkClickListener { openMark(it) }

        listView.apply {
            adapter = this@StatTaskFragment.adapter
            // A finished layout with nothing pending means the width is already final, so the
            // content width is set at once, e.g. width 1080 minus 16 and 16 padding gives 1048.
            if (isLaidOut && !isLayoutRequested) {
                this@StatTaskFragment.adapter.setAvailableWidth(width - paddingLeft - paddingRight)
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed first so the width is set once, from the first layout only,
                        // and handed on after that pass, which would lose the rows.
                        v.removeOnLayoutChangeListener(this)
                        post { this@StatTaskFragment.adapter.setAvailableWidth(width - paddingLeft - paddingRight) }
                    }
                })
            }
        }

        // The emitted ids are ignored; any update reloads the whole month.
        disposables.add(
            repository.observeUpdatedIds()
                .subscribe { updateProgress() })

        updateProgress()
    }

    private fun openDay(date: LocalDate) {
        DayActivity.start(requireActivity(), date)
    }

    private fun openMark(mark: Mark) {
        when (mark) {
            is ResourceComponent -> if (mark.type == "image/jpeg") {
                val file = config.getPhotoFile(mark.path)
                DialogPhotoViewer.newInstance(collectImagePaths().toTypedArray(), file.absolutePath)
                    .show(childFragmentManager, "photoViewer")
            }
            else -> editorRegistry.getEditor(mark::class.java)?.edit(requireActivity(), mark)
        }
    }

    private fun updateProgress() {
        calendarNavigationView.setDate(date)
        // Runs in the view's lifecycle scope, so loading stops when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val list = loadMonthEntities()
            monthEntities = list.toMutableList()
            adapter.setItems(list)
            // Counts tasks across all days of the month, e.g. days with 2, 0 and 1 tasks of which
            // 2 are done give total 3 and done 2, so the bar shows 2 of 3.
            val total = list.sumBy { it.marks.count { mark -> mark is TaskMark } }
            val done = list.sumBy { it.marks.count { mark -> mark is TaskMark && mark.done } }

            // With no tasks at all, both the bar and its text are hidden instead of showing zero
            // of zero.
            progressView.apply {
                max = total
                progress = done
            }.setVisibleOrGone(total != 0)

            progressText.apply {
                text = getString(R.string.stat_task_progress, done, total)
            }.setVisibleOrGone(total != 0)
        }
    }

    private fun exportPdf() {
        // Any exception while building or starting the print job is logged, not passed on.
        try {
            val title = date.monthYearLabel()

            val attributes = PrintAttributes.Builder().build()

            // Pages are rendered in a context made from the print configuration with the white
            // theme, whatever theme the app is using.
            val configFactory = object : ConfigContextFactory {
                override fun createContext(configuration: Configuration): Context {
                    val context = requireContext().createConfigurationContext(configuration)
                    context.setTheme(R.style.AppTheme_White)
                    return context
                }
            }

            val pagesFactory = object : PagesFactory {
                override fun createPages(context: Context): PageProvider {
                    // The available width handed to the print adapter is the configuration's
                    // screenWidthDp value.
                    val widthDp = context.resources.configuration.screenWidthDp
                    val adapter = TimelineAdapter(context, viewRegistry, false).apply {
                        setAvailableWidth(widthDp)
                        // createPages returns synchronously, so it blocks until the month is
                        // loaded.
                        runBlocking { setItems(loadMonthEntities()) }
                    }
                    return ArrayAdapterPageProvider(adapter)
                }
            }

            val headerFactory = object : HeaderFactory {
                override fun createHeader(context: Context): View {
                    return TextView(context).apply {
                        text = date.monthYearLabel()
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
            }

            // The title, context factory and the fragment's display metrics go into the builder,
            // and the page and header factories are set before build.
            val document = PdfPrintAdapter.Builder(title, configFactory, resources.displayMetrics)
                .apply { setPagesFactory(pagesFactory) }
                .apply { setHeaderFactory(headerFactory) }
                .build()

            // getSystemService may return null; both this case and a job that fails straight after
            // starting are only logged.
            val printManager = ContextCompat.getSystemService(requireContext(), PrintManager::class.java)
            if (printManager != null) {
                val printJob = printManager.print(title, document, attributes)
                if (printJob.isFailed) {
                    logger.d(IllegalStateException("Failed to export. Job failed."))
                }
            } else {
                logger.d(IllegalStateException("Failed to get PrintManager using getSystemService()"))
            }

        } catch (e: Exception) {
            logger.d(IllegalStateException("Failed to export to PDF", e))
        }
    }

    /**
     * Uses the same JPEG filter as openMark, so the tapped file is always in this list; order
     * follows days, then marks within each day.
     */
    private fun collectImagePaths(): List<String> {
        return monthEntities
            .flatMap { it.marks }
            .filterIsInstance<ResourceComponent>()
            .filter { it.type == "image/jpeg" }
            .map { config.getPhotoFile(it.path) }
            .map(File::getAbsolutePath)
    }

    /**
     * Asks for the current date's year and month, limited to task, rating and shape marks; being
     * suspend, it runs in a coroutine on screen and under runBlocking for printing.
     */
    private suspend fun loadMonthEntities(): List<MonthEntity> {
        return monthEntityUseCase.getCalendarMonth(
            date.year,
            date.monthOfYear,
            false,
            TaskMark::class.java, RateMark::class.java, ShapeMark::class.java
        )
    }

    companion object Factory {

        /**
         * Joda's LocalDate is Serializable, so it can be stored in the Bundle and read back by
         * date.
         */
        fun newInstance(date: LocalDate): StatTaskFragment {
            return StatTaskFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in date.
                    putSerializable("date", date)
                }
            }
        }
    }
}
