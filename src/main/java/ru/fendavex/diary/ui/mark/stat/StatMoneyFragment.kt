/*
 * Shows one month of money, rate and shape marks as a timeline list, sums the money marks into
 * income, spending and balance, and can export the same month as a PDF. The month comes from the
 * "date" argument that newInstance stores. onViewCreated wires the list adapter, subscribes to
 * store updates and calls refreshTotals. refreshTotals loads the entries in a coroutine, feeds the
 * adapter, caches them in marks and writes the totals. The photo viewer reads its image list from
 * that cache, and the PDF header copies the totals text from the on-screen views, so an export
 * shows whatever refreshTotals last wrote.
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
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.coroutineScope
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.api.ResourceComponent
import ru.fendavex.diary.api.ShapeMark
import handlers.EditorRegistry
import ui.marks.MarkHolderRegistry
import app.diary.view.MonthMarkLoader
import calendar.MonthEntity
import app.print.ConfigContextFactory
import app.print.PagesFactory
import app.print.PdfPrintAdapter
import app.print.ArrayAdapterPageProvider
import app.print.PageProvider
import app.print.HeaderFactory
import app.diary.data.MarkStore
import app.history.SettingsManager
import app.diary.helpers.monthYearLabel
import app.diary.helpers.UiHelper
import app.diary.helpers.CurrencyUtils
import ru.fendavex.diary.ui.base.BaseFragment
import ru.fendavex.diary.ui.day.DayActivity
import ru.fendavex.diary.ui.photo.DialogPhotoViewer
import ru.fendavex.diary.ui.purchase.PurchaseActivity
import ru.fendavex.diary.ui.timeline.TimelineAdapter
import ru.fendavex.diary.widgets.CalendarNavigationView
import java.util.LinkedList

class StatMoneyFragment : BaseFragment() {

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
     * The month entries from the last load. This list is empty until the first refreshTotals
     * coroutine finishes, so getImagePaths returns nothing before then.
     */
    private var marks: List<MonthEntity> = LinkedList()

    /**
     * Read lazily from the arguments. It throws if the fragment has no arguments, or if "date" is
     * missing or is not a LocalDate, because the cast is to a non-null type.
     */
    private val date by lazy { requireArguments().getSerializable("date") as LocalDate }
    /**
     * The on-screen adapter is built with true, while the print adapter in createPages is built
     * with false.
     */
    private val adapter by lazy { TimelineAdapter(requireContext(), viewRegistry, true) }
    /**
     * Both colors are lazy because requireContext cannot be called before the fragment is
     * attached.
     */
    private val redColor by lazy { ContextCompat.getColor(requireContext(), R.color.red) }
    private val greenColor by lazy { ContextCompat.getColor(requireContext(), R.color.green) }

    private val disposables = CompositeDisposable()

    /**
     * Flattens every day's marks and keeps only ResourceComponent marks of type image/jpeg. Each
     * one is mapped to the absolute path of its photo file, in day order and then mark order.
     * openMark passes this list to the viewer so that all of the month's photos can be paged
     * through.
     */
    private fun getImagePaths(): List<String> {
        val marks = ArrayList<Mark>()

        for (entries in this.marks) {
            marks.addAll(entries.marks)
        }

        return marks
                .filterIsInstance<ResourceComponent>()
                .filter { it.type == "image/jpeg" }
                .map { config.getPhotoFile(it.path).absolutePath }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, the export item would never reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mark_stat_money, container, false)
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

        val listView = view.findViewById<ListView>(R.id.listView)
        listView.adapter = adapter

        // If the list already has a valid layout, its width can be used now. The content width is
        // the width minus both paddings: for example, a width of 1080 with padding of 16 on each
        // side gives 1048.
        if (ViewCompat.isLaidOut(listView) && !listView.isLayoutRequested()) {
            val width = listView.getWidth() - listView.getPaddingLeft()
            adapter.setAvailableWidth(width - listView.getPaddingRight())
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
                    // Removing the listener makes the width get set once, on the first layout, and
                    // not on every later relayout; it is handed on after that pass, which would
                    // lose the rows.
                    v.removeOnLayoutChangeListener(this)
                    val width = v.getWidth() - v.getPaddingLeft()
                    // Posting delays the adapter update until the current layout pass has
                    // finished.
                    v.post { adapter.setAvailableWidth(width - v.getPaddingRight()) }
                }
            })
        }

        // Every update the store reports reloads the whole month and recomputes the totals. The
        // subscription is kept in disposables so that onDestroyView can release it.
        disposables.add(repository.observeUpdatedIds().subscribe { refreshTotals() })

        refreshTotals()
    }

    override fun onDestroyView() {
        // clear is used rather than dispose so that the same CompositeDisposable still accepts
        // subscriptions when the view is created again.
        disposables.clear()

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export item is consumed in both branches: it exports when the feature is available
        // and otherwise opens the purchase screen with the "export" key.
        if (item.itemId == R.id.export) {
            if (config.isFeatureAvailable) {
                exportToPdf()
            } else {
                PurchaseActivity.start(requireContext(), "export")
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun openDay(date: LocalDate) {
        DayActivity.start(requireActivity(), date)
    }

    private fun openMark(mark: Mark) {
        // Resource marks that are not JPEG do nothing when clicked. Other marks open the editor
        // registered for their class, and nothing happens if no editor is registered.
        if (mark is ResourceComponent) {
            if ("image/jpeg" == mark.type) {
                val photo = config.getPhotoFile(mark.path)

                val fragment = DialogPhotoViewer.newInstance(getImagePaths().toTypedArray(), photo.absolutePath)

                fragment.show(childFragmentManager, "photoViewer")
            }
        } else {
            val editor = editorRegistry.getEditor(mark.javaClass)

            editor?.edit(requireActivity(), mark)
        }
    }

    private fun refreshTotals() {
        // A view must exist here. This is called from onViewCreated and from the store
        // subscription, which onDestroyView clears.
        val view = getView()

        view!!.findViewById<CalendarNavigationView>(R.id.calendarView).setDate(date)

        // Because the coroutine runs in the view lifecycle scope, it is cancelled when the view is
        // destroyed, before it can touch the captured views.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val entries = loadMonthEntries()

            adapter.setItems(entries)
            marks = entries

            // Only MoneyMark values count. Rate and shape marks are listed but not summed. For
            // example, 100, -30 and -20 give income 100, spending -50 (kept negative) and balance
            // 50.
            var totalIncome = 0.0
            var totalSpending = 0.0
            var totalBalance = 0.0

            for (dayEntries in entries) {
                for (mark in dayEntries.marks) {
                    if (mark !is MoneyMark) {
                        continue
                    }

                    val money = mark.money

                    totalIncome += if (money > 0) money else 0.0
                    totalSpending += if (money < 0) money else 0.0
                    totalBalance += money
                }
            }

            val incomeView = view.findViewById<TextView>(R.id.incomeView)
            incomeView.text = CurrencyUtils.formatCurrency(totalIncome)

            val spendingView = view.findViewById<TextView>(R.id.spendingView)
            spendingView.text = CurrencyUtils.formatCurrency(totalSpending)

            val balanceView = view.findViewById<TextView>(R.id.balanceView)
            balanceView.text = CurrencyUtils.formatCurrency(totalBalance)
            // A balance of exactly zero is shown in green.
            balanceView.setTextColor(if (totalBalance >= 0) greenColor else redColor)
        }
    }

    /**
     * Builds a print adapter from three factories that the PDF adapter calls when it lays out the
     * document. Any exception during setup is only logged, so the user sees no error.
     */
    private fun exportToPdf() {
        try {
            val jobName = date.monthYearLabel()

            val printAttributes = PrintAttributes.Builder().build()

            val configurationContextProvider = object : ConfigContextFactory {
                override fun createContext(configuration: Configuration): Context {
                    // Each page context uses the print configuration it is given, with the white
                    // app theme applied.
                    val context = requireContext().createConfigurationContext(configuration)
                    context.setTheme(R.style.AppTheme_White)
                    return context
                }
            }

            val pagesFactory = object : PagesFactory {
                override fun createPages(context: Context): PageProvider {
                    // The print adapter gets the configuration's screenWidthDp value as its
                    // available width.
                    val screenWidth = context.getResources().getConfiguration().screenWidthDp

                    val adapter = TimelineAdapter(context, viewRegistry, false)
                    adapter.setAvailableWidth(screenWidth)
                    // createPages must return a finished layout, so this blocks the calling
                    // thread until the month's entries are loaded.
                    runBlocking { adapter.setItems(loadMonthEntries()) }

                    // The pages are produced from the filled adapter's rows.
                    return ArrayAdapterPageProvider(adapter)
                }
            }

            val headerFactory = object : HeaderFactory {
                override fun createHeader(context: Context): View {
                    val titleLayout = LinearLayout(context)
                    titleLayout.orientation = LinearLayout.VERTICAL

                    val titleView = TextView(context)
                    titleView.text = date.monthYearLabel()
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)

                    val totalsView = LayoutInflater.from(context).inflate(R.layout.view_money_details, titleLayout, false)
                    // The totals block gets 20dp of padding at the top and bottom and 50dp on the
                    // right.
                    totalsView.setPadding(0, UiHelper.dpToPx(context, 20f), UiHelper.dpToPx(context, 50f), UiHelper.dpToPx(context, 20f))

                    val incomeView = totalsView.findViewById<TextView>(R.id.incomeView)
                    // The totals are copied from the on-screen views rather than recomputed, so
                    // the header matches the last refresh. The fragment's view must still exist
                    // when the header is created, or the !! throws.
                    incomeView.text = view!!.findViewById<TextView>(R.id.incomeView).text

                    val spendingView = totalsView.findViewById<TextView>(R.id.spendingView)
                    spendingView.text = view!!.findViewById<TextView>(R.id.spendingView).text

                    val balanceView = totalsView.findViewById<TextView>(R.id.balanceView)
                    balanceView.text = view!!.findViewById<TextView>(R.id.balanceView).text

                    val balanceViewSource = view!!.findViewById<TextView>(R.id.balanceView)
                    // Copying the whole color state list keeps the green or red balance color from
                    // the screen.
                    balanceView.setTextColor(balanceViewSource.textColors)

                    titleLayout.addView(titleView)
                    titleLayout.addView(totalsView)

                    // MATCH_PARENT width makes the header span the page width.
                    val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    titleLayout.layoutParams = layoutParams

                    return titleLayout
                }
            }

            val documentBuilder = PdfPrintAdapter.Builder(jobName, configurationContextProvider, resources.displayMetrics)
            documentBuilder.setPagesFactory(pagesFactory)
            documentBuilder.setHeaderFactory(headerFactory)

            val document = documentBuilder.build()

            // getSystemService can return null. In that case the failure is only logged and no
            // print job starts.
            val printManager = ContextCompat.getSystemService(requireContext(), PrintManager::class.java)

            if (printManager == null) {
                logger.d(IllegalStateException("Failed to get PrintManager using getSystemService()"));
            } else {
                // Only the job's state right after print returns is checked. Later failures are
                // not seen here.
                val printJob = printManager.print(jobName, document, printAttributes)

                if (printJob.isFailed) {
                    logger.d(IllegalStateException("Failed to export. Job failed."));
                }
            }
        } catch (exception: Exception) {
            logger.d(IllegalStateException("Failed to export to PDF", exception))
        }
    }

    /**
     * Loads the calendar month for the date's year and month, limited to money, rate and shape
     * marks. Both the screen list and the PDF pages use this same loader.
     */
    private suspend fun loadMonthEntries(): List<MonthEntity> {
        return monthEntityUseCase.getCalendarMonth(date.year, date.monthOfYear, false,
                MoneyMark::class.java, RateMark::class.java, ShapeMark::class.java
        )
    }

    companion object Factory {

        /**
         * The only way to supply the "date" argument that the lazy date property needs.
         */
        fun newInstance(date: LocalDate): StatMoneyFragment {
            val result = StatMoneyFragment()

            val args = Bundle()
            args.putSerializable("date", date)

            result.setArguments(args)

            return result
        }
    }
}
