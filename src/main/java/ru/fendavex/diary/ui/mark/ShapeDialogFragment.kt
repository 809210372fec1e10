/*
 * Shows a dialog with a three-column grid of nine shapes so the user can pick one shape mark for
 * the day passed in the fragment arguments. Dependencies are injected in onAttach, then onCreate
 * starts loading the day's first ShapeMark on the IO dispatcher and pre-checks its shape in the
 * grid. Clicks toggle a single selection tracked in selectedPosition. OK saves the checked shape,
 * reusing the loaded mark's id and created time, or deletes the loaded mark when nothing is
 * checked, and Cancel dismisses.
 */
package ru.fendavex.diary.ui.mark

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import app.binding.ShapeActivityBinding
import app.diary.data.MarkStore
import app.diary.data.getMarksForDay
import app.diary.helpers.shapeDrawable
import app.history.SettingsManager

import dagger.android.support.AndroidSupportInjection

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.LocalDateTime

import ru.fendavex.diary.R
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.api.ShapeMark.Shape

import logging.Logger

import java.util.UUID

import javax.inject.Inject

class ShapeDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog; the binding getter throws if read while this is still null.
     */
    private var _binding: ShapeActivityBinding? = null

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var config: SettingsManager

    /**
     * Null until loadExistingMark finishes, or when the day has no shape mark; when set, saving
     * reuses its id and created time.
     */
    private var mark: ShapeMark? = null
    internal val logger = Logger.of(this)
    /**
     * The cast throws if the argument is absent, so the fragment must be built through
     * newInstance.
     */
    internal val date: LocalDateTime by lazy { arguments?.getSerializable("ARG_DATE") as LocalDateTime }
    /**
     * Array order fixes grid positions: with three columns, SQUARE is position 0 in the top-left
     * cell and STAR is position 8 in the bottom-right cell.
     */
    private val adapter: ShapeAdapter by lazy {
        ShapeAdapter(
            requireActivity(), arrayOf(
                Shape.SQUARE, Shape.RHOMBUS, Shape.TRIANGLE_RIGHT,
                Shape.TRIANGLE_LEFT, Shape.TRIANGLE_UP, Shape.TRIANGLE_DOWN,
                Shape.PENTAGON, Shape.OCTAGON, Shape.STAR
            )
        )
    }
    private val binding: ShapeActivityBinding
        get() = _binding!!
    /**
     * -1 means nothing is selected; otherwise this is the grid position of the checked shape.
     */
    private var selectedPosition: Int = -1
    /**
     * Passing the CoroutineExceptionHandler companion key places the element in the context's
     * exception-handler slot.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run here, before onCreate, because loadExistingMark uses repository.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadExistingMark()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = ShapeActivityBinding.inflate(LayoutInflater.from(context))
        binding.rateGridView.numColumns = 3
        binding.rateGridView.adapter = adapter
        binding.rateGridView.setOnItemClickListener { parent, view, position, id ->
            toggleSelection(parent, view, position, id)
        }
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.shape_view_title)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .create()
    }

    // Clicking the already selected shape clears the selection.
    private fun toggleSelection(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Example: with position 2 selected, clicking 2 unchecks it and sets -1; clicking 4
        // instead checks 4 and stores 4.
        binding.rateGridView.setItemChecked(position, selectedPosition != position)
        selectedPosition = if (selectedPosition == position) -1 else position
    }

    private fun onConfirm() {
        saveShape()
    }

    private fun onCancel() {
        dismiss()
    }

    // Saves the selected shape, or deletes the existing mark when nothing is selected.
    private fun saveShape() {
        when {
            binding.rateGridView.checkedItemCount != 0 -> {
                // checkedItemPosition is only read when a check exists, so it indexes the adapter.
                val item = adapter.getItem(binding.rateGridView.checkedItemPosition)
                // Confirming the same shape as the loaded mark writes nothing.
                if (item != null && item != mark?.shape) {
                    // GlobalScope is not tied to the fragment, so the write is not cancelled when
                    // the dialog closes.
                    GlobalScope.launch {
                        (mark?.id ?: UUID.randomUUID().toString()).let { id ->
                            ShapeMark(
                                id, date, mark?.created
                                    ?: LocalDateTime.now(), LocalDateTime.now(),
                                item
                            )
                        }.let { repository.saveMark(it) }
                        config.onEntryAdded()
                        // Only a mark with no loaded id records ShapeMark as the preferred mark
                        // type.
                        if (mark?.id == null) config.setPreferredMark(ShapeMark::class.java)
                    }
                }
            }
            else -> GlobalScope.launch {
                // With no loaded mark this coroutine does nothing.
                mark?.let { repository.deleteMark(it) }
            }
        }
    }

    private fun loadExistingMark() {
        // Failures are only logged by exceptionHandler, and mark then stays null.
        lifecycleScope.launch(exceptionHandler) {
            mark =
                withContext(Dispatchers.IO) {
                    // Joda's monthOfYear and dayOfMonth are 1-based; if the day has several
                    // ShapeMarks, only the first is kept.
                    repository.getMarksForDay(date.year, date.monthOfYear, date.dayOfMonth)
                }.filterIsInstance(ShapeMark::class.java).firstOrNull()
            // A stored shape missing from the adapter makes getPosition return -1, which leaves
            // the grid unchecked.
            mark?.shape?.let { shape ->
                adapter.getPosition(shape).takeIf { it != -1 }?.let { position ->
                    selectedPosition = position
                    // Setting selectedPosition as well means a later click on this cell clears it.
                    binding.rateGridView.setItemChecked(position, true)
                }
            }
        }
    }

    /**
     * Adapter that shows the selectable shapes in the grid.
     */
    private inner class ShapeAdapter(context: Context, shapes: Array<Shape>) :
        ArrayAdapter<Shape>(context, 0, shapes) {
        /**
         * The enum ordinal is unique per shape, which backs hasStableIds returning true.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.ordinal.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused when given, and only its image is rebound.
            val view =  convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.list_item_shape_day, parent, false)
            val shape= getItem(position)!!
            val icon= view.findViewById<ImageView>(R.id.shapeView)
            icon.setImageDrawable(shape.shapeDrawable(context))
            return view
        }
    }

    companion object {
        /**
         * This sets ARG_DATE, the argument the lazy date field reads.
         */
        fun newInstance(date: LocalDateTime): ShapeDialogFragment {
            return ShapeDialogFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in date.
                    putSerializable("ARG_DATE", date)
                }
            }
        }
    }
}
