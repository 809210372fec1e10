/*
 * Shows one month of marks as a timeline list and can export that month to a PDF through the
 * Android print framework. The month date and an optional set of mark classes to filter by are
 * kept in the fragment arguments. Every load reads them and asks MonthMarkLoader for the month.
 * The result goes into both the entries field and the on-screen adapter. A store update
 * subscription starts a new load each time it fires. Taps open a day, a photo viewer or an editor.
 * Export builds a separate adapter inside a print-configured context, loads the month
 * synchronously and hands that adapter to PdfPrintAdapter.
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
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.core.view.ViewCompat
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.apache.commons.lang3.StringUtils
import org.joda.time.LocalDate
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.ResourceComponent
import app.history.SettingsManager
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
import ru.fendavex.diary.ui.base.BaseFragment
import ru.fendavex.diary.ui.day.DayActivity
import ru.fendavex.diary.ui.photo.DialogPhotoViewer
import ru.fendavex.diary.ui.purchase.PurchaseActivity
import ru.fendavex.diary.ui.timeline.TimelineAdapter
import app.diary.view.MonthMarkLoader
import app.diary.helpers.monthYearLabel
import ru.fendavex.diary.widgets.CalendarNavigationView
import java.util.LinkedList
import javax.inject.Inject

class StatFragment : BaseFragment() {

    companion object {
        /**
         * The date is stored under the key "date", which the lazy date property reads back and
         * casts. A fragment created without this factory has no arguments, so requireArguments
         * throws on first use.
         */
        fun newInstance(date: LocalDate): StatFragment {
            return StatFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("date", date)
                }
            }
        }
    }

    @Inject
    lateinit var viewRegistry: MarkHolderRegistry

    @Inject
    lateinit var editorRegistry: EditorRegistry

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var monthEntityUseCase: MonthMarkLoader

    /**
     * Holds the months from the most recent load. It starts empty, so getImagePaths returns an
     * empty list until the first load finishes.
     */
    private var entries: List<MonthEntity> = LinkedList()
    /**
     * Read once and cached, so a later change to the "date" argument is not seen by this instance.
     */
    private val date: LocalDate by lazy { requireArguments().getSerializable("date") as LocalDate }
    /**
     * Lazy because requireContext only works once the fragment is attached. The export path builds
     * its own adapter with false instead of true.
     */
    private val adapter: TimelineAdapter by lazy { TimelineAdapter(requireContext(), viewRegistry, true) }
    /**
     * clear() rather than dispose() is used in onDestroyView, so the same container can take new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Evaluated on every access, so each load sees the latest setFilterClasses call. A missing or
     * wrongly typed value gives an empty array, and then no classes are passed to the loader.
     */
    @Suppress("UNCHECKED_CAST")
    private val filterClasses: Array<out Class<out Mark>>
        get() = requireArguments().getSerializable("filter") as? Array<out Class<out Mark>> ?: emptyArray()

    /**
     * Only later loads use the new filter. It is saved in the arguments, like the date, so a
     * recreated fragment keeps it.
     */
    fun setFilterClasses(vararg filter: Class<out Mark>) {
        requireArguments().putSerializable("filter", filter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onOptionsItemSelected is not invoked for the export item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_stat, container, false)

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.export -> {
                // Without the feature, the purchase screen opens with "export" as its argument.
                // Both branches return true, so the item counts as handled.
                if (config.isFeatureAvailable) {
                    exportToPdf()
                } else {
                    PurchaseActivity.start(requireContext(), "export")
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnDateClickListener(object : TimelineAdapter.OnDateClickListener {
            override fun onDateClick(date: LocalDate) {
                openDay(date)
            }
        })
        adapter.setOnMarkClickListener(object : TimelineAdapter.OnMarkClickListener {
            override fun onMarkClick(mark: Mark) {
                openMark(mark)
            }
        })

        val listView = requireView().findViewById<ListView>(R.id.listView)
        listView.adapter = adapter
        // Apply the content width now if the list is already laid out, otherwise after its next layout.
        if (ViewCompat.isLaidOut(listView) && !listView.isLayoutRequested) {
            // Content width excludes horizontal padding. For example, a 1080 px list with 16 px
            // padding on each side gives 1048.
            adapter.setAvailableWidth(listView.width - listView.paddingLeft - listView.paddingRight)
        } else {
            listView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Remove the listener first so the width is applied once, on the first layout
                    // only; it is handed on after that pass, which would lose the rows.
                    v.removeOnLayoutChangeListener(this)
                    // Posting defers the width update until the current layout pass has finished.
                    v.post { adapter.setAvailableWidth(v.width - v.paddingLeft - v.paddingRight) }
                }
            })
        }

        // Each emission reloads the whole month. The subscription is cleared in onDestroyView,
        // before the view that loadEntries needs is gone.
        disposables.add(repository.observeUpdatedIds().subscribe {
            loadEntries()
        })

        loadEntries()
    }

    /**
     * Collects every JPEG resource mark across the loaded months, in entry order, and resolves
     * each through getPhotoFile. openMark does the same for the tapped mark, so its path matches
     * one list element.
     */
    private fun getImagePaths(): List<String> =
        entries.flatMap { it.marks }
            .filterIsInstance<ResourceComponent>()
            .filter { it.type == "image/jpeg" }
            .map { config.getPhotoFile(it.path).absolutePath }


    private fun openDay(date: LocalDate) {
        DayActivity.start(requireActivity(), date)
    }

    private fun openMark(mark: Mark) {
        // Resource marks that are not JPEG do nothing. Other marks go to the editor registered for
        // their class, and the safe call skips marks whose class has no editor.
        val resourceComponent = mark as? ResourceComponent
        if (resourceComponent != null) {
            // StringUtils.equals is null-safe, so a null type simply does not match.
            if (StringUtils.equals(resourceComponent.type, "image/jpeg")) {
                val path = config.getPhotoFile(resourceComponent.path)
                // The viewer gets every image of the month plus the tapped one as its starting
                // path.
                DialogPhotoViewer
                    .newInstance(getImagePaths().toTypedArray(), path.absolutePath)
                    .show(childFragmentManager, "photoViewer")
            }
        } else {
            editorRegistry.getEditor(mark.javaClass)?.edit(requireActivity(), mark)
        }
    }

    private fun loadEntries() {
        // The navigation header is set to the month before the asynchronous load starts.
        requireView().findViewById<CalendarNavigationView>(R.id.calendarView).setDate(date)

        // Runs on the view's lifecycle scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val entries =
                fetchEntries()
            // The qualified name is needed because the local val shadows the field. The field is
            // set before the adapter, so photo paths match the rows shown.
            this@StatFragment.entries = entries
            adapter.setItems(entries)
        }
    }

    private suspend fun fetchEntries() =
        monthEntityUseCase.getCalendarMonth(date.year, date.monthOfYear, false, *filterClasses)

    private fun exportToPdf() {
        try {
            // The same label names the print job and the PDF adapter.
            val title = date.monthYearLabel()
            val attributes = PrintAttributes.Builder().build()
            val configFactory = object : ConfigContextFactory {
                // Pages are rendered in a context built from the print configuration with a white
                // theme, separate from the screen's theme.
                override fun createContext(configuration: Configuration): Context {
                    val context = requireContext().createConfigurationContext(configuration)
                    context.setTheme(R.style.AppTheme_White)
                    return context
                }
            }
            val pagesFactory = object : PagesFactory {
                override fun createPages(context: Context): PageProvider {
                    // The width passed here is the configuration's screenWidthDp, whereas the
                    // on-screen adapter gets a pixel width.
                    val width = context.resources.configuration.screenWidthDp
                    // A fresh adapter is used, so printing leaves the on-screen list and its items
                    // untouched.
                    val adapter = TimelineAdapter(context, viewRegistry, false)
                    adapter.setAvailableWidth(width)
                    // The printed layout needs all entries, so they are loaded synchronously here.
                    runBlocking { adapter.setItems(fetchEntries()) }
                    return ArrayAdapterPageProvider(adapter)
                }
            }
            val headerFactory = object : HeaderFactory {
                // The header is a full-width TextView with the month label at 24 dp.
                override fun createHeader(context: Context?): View =
                    TextView(context).apply {
                        text = date.monthYearLabel()
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
            }
            // The builder takes the fragment's display metrics along with the title and context
            // factory.
            val printAdapter = PdfPrintAdapter.Builder(title, configFactory, resources.displayMetrics).apply {
                setPagesFactory(pagesFactory)
                setHeaderFactory(headerFactory)
            }.build()

            val printManager = ContextCompat.getSystemService(requireContext(), PrintManager::class.java)
            if (printManager != null) {
                // isFailed is checked right after print() returns, so it only catches a job that
                // has already failed at that point.
                val printJob = printManager.print(title, printAdapter, attributes)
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
}
