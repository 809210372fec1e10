/*
 * Shows one month of diary marks as a timeline list and exports the same month to PDF through the
 * Android print framework. The date argument fixes the month; fetchMonthEntries serves both the
 * on-screen list, loaded in a lifecycle coroutine, and the print page factory, which blocks on it.
 * onViewCreated wires the adapter's click handlers, sets the list's usable width once layout is
 * known, reloads on every repository update and starts the first load. entries keeps the last
 * loaded months and feeds the photo viewer's gallery.
 */
package ru.fendavex.diary.ui.timeline

import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.coroutineScope
import editors.MarkActionRegistry
import calendar.MonthEntity
import app.diary.data.MarkStore
import app.binding.FragmentTimelineBinding
import app.diary.helpers.monthYearLabel
import handlers.EditorRegistry
import ui.ServiceRegistry
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import io.reactivex.disposables.CompositeDisposable
import ui.marks.MarkHolderRegistry
import org.joda.time.LocalDate
import app.print.ArrayAdapterPageProvider
import app.print.ConfigContextFactory
import app.print.HeaderFactory
import app.print.PagesFactory
import app.print.PdfPrintAdapter
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.ResourceComponent
import ru.fendavex.diary.ui.base.ViewBindingFragment
import ru.fendavex.diary.ui.day.DayActivity
import ru.fendavex.diary.ui.photo.DialogPhotoViewer
import ru.fendavex.diary.ui.purchase.PurchaseActivity
import app.history.SettingsManager
import app.diary.view.MonthMarkLoader

class TimelineFragment : ViewBindingFragment<FragmentTimelineBinding>(
    run {
        // The binding's inflate method is looked up reflectively once and cached per binding class
        val cache = ServiceRegistry.cache
        val cached = cache[FragmentTimelineBinding::class.java]
        if (cached != null) {
            cached as (LayoutInflater, ViewGroup?) -> FragmentTimelineBinding
        } else {
            // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean); the
            // primitive boolean type is needed for the signature to match.
            val inflateMethod = FragmentTimelineBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            val inflater = { layoutInflater: LayoutInflater, parent: ViewGroup? ->
                inflateMethod.invoke(null, layoutInflater, parent, false) as FragmentTimelineBinding
            }
            // Stored so later instances of this fragment reuse the lambda instead of repeating the
            // reflection.
            cache[FragmentTimelineBinding::class.java] = inflater
            inflater
        }
    }
) {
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

    @Inject
    lateinit var markActionRegistry: MarkActionRegistry

    // Empty until the first load finishes, so photo paths gathered before then come back empty.
    private var entries: List<MonthEntity> = LinkedList()

    // Fails if the fragment has no arguments or ARG_DATE does not hold a LocalDate.
    private val date by lazy { requireArguments().getSerializable(ARG_DATE) as LocalDate }
    // Created on first access, which happens in onViewCreated.
    private val adapter by lazy { TimelineAdapter(requireContext(), viewRegistry, true) }
    // Cleared in onDestroyView, so the repository subscription lasts only as long as the view;
    // clear() keeps the container usable for the next view.
    private val disposables = CompositeDisposable()

    // Stays empty in this class, so the spread in fetchMonthEntries passes no types.
    private var resourceTypes = emptyArray<Class<out Mark>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the export item to reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.export) {
            // Without the feature the purchase screen opens with the "export" source; the item
            // counts as handled either way.
            if (config.isFeatureAvailable) {
                exportToPdf()
            } else {
                PurchaseActivity.start(requireContext(), "export")
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun exportToPdf() {
        // Any failure while building or starting the print job is logged and swallowed.
        try {
            val timelineName = date.monthYearLabel()
            val attributes = PrintAttributes.Builder().build()
            // Print pages are rendered in a context themed with AppTheme_White, whatever theme the
            // app currently uses.
            val configFactory = ConfigContextFactory { configuration ->
                val configurationContext = requireContext().createConfigurationContext(configuration)
                configurationContext.setTheme(R.style.AppTheme_White)
                configurationContext
            }
            val pagesFactory = PagesFactory {
                // Width comes from the print configuration in dp, not from the on-screen list.
                val availableWidth = it.resources.configuration.screenWidthDp
                val timelineAdapter = TimelineAdapter(it, viewRegistry, false)
                timelineAdapter.setAvailableWidth(availableWidth)

                // The factory is not suspending, so runBlocking holds its calling thread until the
                // month is queried again from the loader rather than taken from entries.
                runBlocking {
                    timelineAdapter.setItems(fetchMonthEntries())
                }

                ArrayAdapterPageProvider(timelineAdapter)
            }
            val headerFactory = HeaderFactory {
                val headerTextView = TextView(it)
                headerTextView.text = date.monthYearLabel()
                headerTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    24f
                )
                headerTextView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                headerTextView
            }
            val pdfPrintAdapter: PrintDocumentAdapter = PdfPrintAdapter.Builder(
                timelineName,
                configFactory,
                resources.displayMetrics
            )
                .setPagesFactory(pagesFactory)
                .setHeaderFactory(headerFactory)
                .build()

            val context = requireContext()
            // getSystemService can return null, which is logged below.
            val printManager = ContextCompat.getSystemService(context, PrintManager::class.java)
            if (printManager != null) {
                val printJob = printManager.print(timelineName, pdfPrintAdapter, attributes)
                // Only the state right after print() is checked; later failures are not seen here.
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

    private fun collectImagePaths(): List<String> {
        // Keeps only JPEG resource marks, in month order, then in the order of each month's marks.
        val images = entries
            .flatMap { it.marks }
            .filterIsInstance<ResourceComponent>()
            .filter { it.type == "image/jpeg" }
        return images.map { config.getPhotoFile(it.path).absolutePath }
    }

    private suspend fun fetchMonthEntries(): List<MonthEntity> {
        // Joda's monthOfYear runs from 1 to 12.
        return monthEntityUseCase.getCalendarMonth(
            date.year,
            date.monthOfYear,
            false,
            *resourceTypes
        )
    }

    private fun openDay(day: LocalDate) {
        DayActivity.start(requireActivity(), day)
    }

    private fun openMark(mark: Mark) {
        // Resource marks of any other type do nothing when tapped.
        if (mark is ResourceComponent) {
            if (mark.type == "image/jpeg") {
                val file = config.getPhotoFile(mark.path)
                // The viewer gets every JPEG path in entries and starts at the tapped photo.
                DialogPhotoViewer.newInstance(
                    collectImagePaths().toTypedArray(),
                    file.absolutePath
                ).show(childFragmentManager, "photoViewer")
            }
        } else {
            // If no editor is registered for the mark's class, the tap is ignored.
            val editor = editorRegistry.getEditor<Mark>(mark.javaClass)
            editor?.edit(requireActivity(), mark)
        }
    }

    private fun bindAndLoad() {
        binding.dateView.setDate(date)
        // Each call launches its own load in the fragment's lifecycle scope; when loads overlap,
        // the last one to finish sets entries.
        lifecycle.coroutineScope.launch {
            entries = fetchMonthEntries()
            adapter.setItems(entries)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter's callbacks pass nullable values, and a null would throw here.
        adapter.setOnDateClickListener { openDay(it!!) }
        adapter.setOnMarkClickListener { openMark(it!!) }
        adapter.setOnMarkLongClickListener { itemView, mark ->
            markActionRegistry.showActions(itemView, mark)
        }

        binding.listView.adapter = adapter
        val listView = binding.listView
        // Width is usable now only when the list is laid out with no pending layout; otherwise it
        // waits for the next layout. For example, 1080 px wide with 16 px padding on each side
        // gives 1048.
        if (ViewCompat.isLaidOut(listView) && !listView.isLayoutRequested) {
            adapter.setAvailableWidth(listView.width - listView.paddingLeft - listView.paddingRight)
        } else {
            listView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the listener run only once.
                    listView.removeOnLayoutChangeListener(this)
                    adapter.setAvailableWidth(
                        binding.listView.width - binding.listView.paddingLeft - binding.listView.paddingRight)
                }
            })
        }

        // Every emission reloads the whole month; the ids it carries are ignored.
        disposables.add(repository.observeUpdatedIds()
            .subscribe {
                bindAndLoad()
            }
        )
        // Loads immediately rather than waiting for the first repository emission.
        bindAndLoad()
    }

    companion object {
        /**
         * Bundle key under which the month's LocalDate is passed in as a Serializable.
         */
        const val ARG_DATE = "date"
    }
}
