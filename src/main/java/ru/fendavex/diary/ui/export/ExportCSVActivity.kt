/*
 * Exports stored marks to a CSV file the user creates through the system document picker. onCreate
 * adds one pre-checked checkbox per type from exportRegistry, tagging each with its type class,
 * and presets the date range to the current month. The export button opens the picker, and
 * onActivityResult hands the chosen URI to exportToUri. exportToUri loads marks of the checked
 * types in the range inside a lifecycle coroutine and writes one record per mark that has an
 * exporter. It then reports success or failure through AnalyticsHub plus a toast or an error
 * dialog. The two date listeners keep the start date from passing the end date.
 */
package ru.fendavex.diary.ui.export

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.coroutineScope
import analytics.AnalyticsHub
import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVPrinter
import app.binding.ExportCsvBinding
import views.MarkExportRegistry
import app.diary.helpers.getMarkTitle
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Calendar
import kotlinx.coroutines.launch
import logging.Logger
import org.joda.time.LocalDate
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import app.diary.data.MarkStore
import ui.InjectedActivity
import ru.fendavex.diary.widgets.MarkTypeCheckBox

class ExportCSVActivity : InjectedActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ExportCSVActivity::class.java))
        }
    }

    lateinit var repository: MarkStore

    /**
     * Must be assigned before onCreate runs, since onCreate reads it immediately; the same holds
     * for repository before any export.
     */
    lateinit var exportRegistry: MarkExportRegistry

    private val reporter = Logger.getLogger(this)

    /**
     * Lazy, so inflation happens on first access in onCreate, once layoutInflater is usable.
     */
    private val binding: ExportCsvBinding by lazy {
        ExportCsvBinding.inflate(layoutInflater)
    }

    //**********************************************************************************************
    // Activity lifecycle
    //**********************************************************************************************

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.export_view_csv_title)

        for (type in exportRegistry.getTypes()) {
            val cb = MarkTypeCheckBox(this)
            cb.setText(exportRegistry.getTitle(type))
            // The tag carries the mark type class; getCheckedMarkTypes reads it back when
            // exporting.
            cb.tag = type
            cb.isChecked = true
            binding.typesLayout.addView(cb)
        }
        // First and last day of the current month, as Dates at local midnight.
        binding.startDateView.setDate(LocalDate.now().dayOfMonth().withMinimumValue().toDate())
        binding.endDateView.setDate(LocalDate.now().dayOfMonth().withMaximumValue().toDate())

        binding.startDateView.setChangeListener { onStartDateChanged(it) }
        binding.endDateView.setChangeListener { onEndDateChanged(it) }
        binding.exportButton.setOnClickListener { onExportClick(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // A cancelled picker or any other request code does nothing.
        if (requestCode == 43 && resultCode == Activity.RESULT_OK && resultData != null) {
            val uri: Uri? = resultData.data
            if (uri != null) {
                exportToUri(uri)
            }
        }
    }

    //**********************************************************************************************
    // Interaction with View
    //**********************************************************************************************

    private fun launchFilePicker() {
        val filePickerIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "text/csv"
            putExtra(Intent.EXTRA_TITLE, "export.csv")
        }
        // 43 is the request code checked in onActivityResult
        startActivityForResult(filePickerIntent, 43)
    }

    private fun exportToUri(uri: Uri) {
        // Tied to the activity lifecycle, so the export is cancelled if the activity is destroyed.
        lifecycle.coroutineScope.launch {
            // Checkbox and date state are read when the file is chosen, not when the button was
            // pressed.
            val types = getCheckedMarkTypes()
            val from = LocalDate(binding.startDateView.date.time)
            val to = LocalDate(binding.endDateView.date.time)
            // Runs outside the try, so failures loading marks are not routed to onExportError.
            val marks = repository.getMarks(from, to, *types.toTypedArray())
            try {
                // The header row is printed when the CSVPrinter is created; trim strips
                // surrounding blanks from each printed value.
                val format = CSVFormat.DEFAULT.builder()
                    .setHeader("Date", "Type", "Text")
                    .setIgnoreEmptyLines(true)
                    .setTrim(true)
                    .build()
                contentResolver
                    .openOutputStream(uri)
                    .let { OutputStreamWriter(it, StandardCharsets.UTF_16) }
                    .let { CSVPrinter(it, format) }
                    .use { writer ->
                        for (mark in marks) {
                            // Marks whose type has no exporter are skipped without a row.
                            val exporter = exportRegistry.getExporter(mark) ?: continue
                            val values = exporter.getValues(mark)
                            // Row width is two plus the exporter's value count; for example, one
                            // value gives Date, Type and one value, matching the three header
                            // columns.
                            val line = arrayOf<Any?>(
                                mark.date.toString("MM/dd/yyyy HH:mm:ss"),
                                mark.getMarkTitle(this@ExportCSVActivity),
                                *values
                            )
                            writer.printRecord(*line)
                        }
                    }

                onExportSuccess()
            } catch (e: Exception) {
                reporter.logError(e)
                onExportError()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getCheckedMarkTypes(): List<Class<Mark>> {
        val res = mutableListOf<Class<Mark>>()
        for (i in 0 until binding.typesLayout.childCount) {
            val view = binding.typesLayout.getChildAt(i)
            // Children that are not checkboxes, or have no tag, are ignored.
            if (view is CheckBox && view.isChecked && view.tag != null) {
                res.add(view.tag as Class<Mark>)
            }
        }
        return res
    }

    private fun onStartDateChanged(newDate: Calendar) {
        // If the start moves past the end, the end snaps to the last day of the start's month; for
        // example, end in March with start moved into May puts the end on the last day of May.
        if (binding.startDateView.date.time > binding.endDateView.date.time) {
            binding.endDateView.setDate(LocalDate(binding.startDateView.date.time).dayOfMonth().withMaximumValue().toDate())
        }
    }

    private fun onEndDateChanged(newDate: Calendar) {
        // Mirrors onStartDateChanged: the start snaps to the first day of the end's month.
        if (binding.endDateView.date.time < binding.startDateView.date.time) {
            binding.startDateView.setDate(LocalDate(binding.endDateView.date.time).dayOfMonth().withMinimumValue().toDate())
        }
    }

    private fun onExportClick(view: View) {
        launchFilePicker()
    }

    private fun onExportSuccess() {
        AnalyticsHub.sendEvent(AnalyticsHub.ExportSuccessEvent("export_csv_activity", "csv"))
        Toast.makeText(this, getString(R.string.export_view_success), Toast.LENGTH_LONG).show()
    }

    private fun onExportError() {
        AnalyticsHub.sendEvent(AnalyticsHub.ExportFailureEvent("export_csv_activity", "csv"))
        AlertDialog
            .Builder(this)
            .setTitle(R.string.export_view_error_title)
            .setMessage(R.string.export_view_error_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
