/*
 * Lets the user pick a date range, mark types and font and image sizes, then loads the matching
 * marks and sends them to the Android print framework. Each checkbox stores its mark class in its
 * tag, and getCheckedMarkTypes reads those tags back both to enable the export button and to build
 * the query. The export button starts a coroutine that fetches marks from the repository and
 * passes them to printMarks, which sets up a DiaryPrintAdapter and hands it to PrintManager.
 */
package ru.fendavex.diary.ui.export

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.widget.CheckBox
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.coroutineScope
import ui.InjectedActivity
import app.diary.data.MarkStore
import app.binding.ExportPdfBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import diary.print.DiaryPrintAdapter
import ru.fendavex.diary.R
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.PaintMark
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.api.TaskMark
import app.history.SettingsManager
import kotlin.reflect.KClass

class ExportPDFActivity : InjectedActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ExportPDFActivity::class.java))
        }
    }

    @Inject
    lateinit var config: SettingsManager
    @Inject
    lateinit var repository: MarkStore

    /**
     * Holds the running fetch so that a new export can cancel it first, which keeps repeated taps
     * from queuing several print jobs.
     */
    private var exportJob: Job? = null


    private val binding: ExportPdfBinding by lazy {
        ExportPdfBinding.inflate(layoutInflater)
    }

    /**
     * The tag holds the Java class, which getCheckedMarkTypes later reads back. Boxes start
     * checked, and every click re-evaluates whether export is possible.
     */
    private fun addMarkCheckBox(@StringRes title: Int, clazz: KClass<out Mark>) {
        with(binding.checkboxContainer) {
            val checkbox = AppCompatCheckBox(this@ExportPDFActivity)
            checkbox.setText(title)
            checkbox.tag = clazz.java
            checkbox.isChecked = true
            checkbox.setOnClickListener {
                updateExportButton()
            }
            addView(checkbox)
        }
    }

    private fun printMarks(marks: List<Mark>) {
        val printAttributes = PrintAttributes.Builder()
                .build()
        val adapter = DiaryPrintAdapter(config, this, "Title", marks)
        // The fallbacks apply only when a picker reports no value. Otherwise the values set in
        // onCreate are used.
        val fontSize = binding.fontSizePicker.value?.toFloat() ?: 12f
        adapter.setTextSize(fontSize)
        val imageSize = binding.imageSizePicker.value?.toFloat() ?: 100f
        adapter.setImageSize(imageSize)

        // A safe cast is used so that a missing print service is logged rather than thrown.
        with(getSystemService(PRINT_SERVICE) as? PrintManager) {
            if (this != null) {
                val job = print("Export", adapter, printAttributes)
                // Only a job that has already failed right after print() is detected here. Later
                // failures are not seen.
                if (job.isFailed) {
                    logger.d(IllegalStateException("Failed to export"))
                }
            } else {
                logger.d(IllegalStateException("Failed to get PrintManager using getSystemService()"))
            }
        }
    }

    private fun startExport(start: LocalDate, end: LocalDate, types: List<Class<Mark>>) {
        exportJob?.cancel()
        exportJob = lifecycle.coroutineScope.launch {
            // The list is spread into the repository's vararg type filter.
            val marks = repository.getMarks(start, end, *types.toTypedArray())
            printMarks(marks)
        }
    }

    /**
     * The cast is unchecked because the tag is typed as Any. Only tags set by addMarkCheckBox ever
     * land here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getCheckedMarkTypes(): List<Class<Mark>> {
        val checkedTypes = mutableListOf<Class<Mark>>()
        for (i in 0 until binding.checkboxContainer.childCount) {
            val view = binding.checkboxContainer.getChildAt(i)
            if (view is CheckBox && view.isChecked && view.tag != null) {
                checkedTypes.add(view.tag as Class<Mark>)
            }
        }
        // This is empty when nothing is checked.
        return checkedTypes
    }

    private fun updateExportButton() {
        binding.run {
            // The button is disabled whenever no mark type is selected, so an export never asks
            // for zero types.
            exportButton.isEnabled = getCheckedMarkTypes().isNotEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.export_view_pdf_title)

        addMarkCheckBox(R.string.comment_view_title, CommentMark::class)
        addMarkCheckBox(R.string.photo_view_title, PhotoMark::class)
        addMarkCheckBox(R.string.idea_view_title, IdeaMark::class)
        addMarkCheckBox(R.string.paint_view_title, PaintMark::class)
        addMarkCheckBox(R.string.money_view_title, MoneyMark::class)
        addMarkCheckBox(R.string.task_view_title, TaskMark::class)

        // The default range is the current month. For example, on 15 March it runs from 1 March to
        // 31 March.
        binding.startDatePicker.setDate(LocalDate.now().dayOfMonth().withMinimumValue().toDate())
        binding.endDatePicker.setDate(LocalDate.now().dayOfMonth().withMaximumValue().toDate())
        binding.fontSizePicker.setDecimalSize(0)
        binding.fontSizePicker.setStepValue(1.0)
        // Font size runs from 6 to 18 in whole steps. Image size runs from 50 to 400 in steps of
        // 10.
        binding.fontSizePicker.minimumValue = 6.0
        binding.fontSizePicker.maximumValue = 18.0
        binding.fontSizePicker.value = 12.0

        binding.imageSizePicker.setDecimalSize(0)
        binding.imageSizePicker.setStepValue(10.0)
        binding.imageSizePicker.minimumValue = 50.0
        binding.imageSizePicker.maximumValue = 400.0
        binding.imageSizePicker.value = 200.0

        binding.startDatePicker.setChangeListener {
            // If the start date moves past the end date, the end jumps to the last day of the
            // start's month. For example, with the end on 31 March, setting the start to 10 April
            // moves the end to 30 April.
            if (binding.startDatePicker.date.time > binding.endDatePicker.date.time) {
                val newDate = LocalDate(binding.startDatePicker.date.time).dayOfMonth().withMaximumValue()
                binding.endDatePicker.setDate(newDate.toDate())
            }
        }
        binding.endDatePicker.setChangeListener {
            // This mirrors the start listener. An end before the start pulls the start back to the
            // first day of the end's month.
            if (binding.endDatePicker.date.time < binding.startDatePicker.date.time) {
                val newDate = LocalDate(binding.endDatePicker.date.time).dayOfMonth().withMinimumValue()
                binding.startDatePicker.setDate(newDate.toDate())
            }
        }

        binding.exportButton.setOnClickListener {
            // Millisecond dates are turned into LocalDate in the default time zone before
            // querying.
            startExport(
                    LocalDate(binding.startDatePicker.date.time),
                    LocalDate(binding.endDatePicker.date.time),
                    getCheckedMarkTypes()
            )
        }
    }
}
