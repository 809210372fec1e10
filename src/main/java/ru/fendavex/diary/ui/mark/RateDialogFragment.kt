/*
 * Shows a dialog with a five-column grid of grades for one day, preselects the grade of an
 * existing rate mark for that day, and on OK saves, updates or deletes that mark. The day comes
 * from the fragment arguments. onCreate starts loadMark, which fills `mark` and `checkedGrade`,
 * while onCreateDialog wraps the lazily inflated grid view. Grid clicks toggle `checkedGrade`. On
 * confirm, saveGrade reads the grid's checked state, compares it with the loaded mark and writes
 * through the injected store on a background coroutine.
 */
package ru.fendavex.diary.ui.mark

import app.util.ThemeUtils
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.diary.data.MarkStore
import app.diary.data.getMarksForDay
import app.diary.helpers.DrawableUtils
import app.diary.helpers.GradeColors
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.joda.time.LocalDateTime
import ru.fendavex.diary.R
import ru.fendavex.diary.api.RateMark
import app.history.SettingsManager

@SuppressLint("InflateParams")
class RateDialogFragment : DialogFragment() {

    companion object {

        /**
         * The date is stored under "ARG_DATE", which the lazy `date` reads back; a fragment
         * created without this argument makes that cast throw when `date` is first read.
         */
        fun newInstance(date: LocalDateTime): RateDialogFragment = RateDialogFragment().apply {
            arguments = Bundle().apply { putSerializable("ARG_DATE", date) }
        }
    }

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var config: SettingsManager

    private val errorReporter: Logger = Logger.of(this)

    /**
     * Holds the day's existing rate mark, or null until loadMark finishes or when the day has
     * none. saveGrade reuses its id and creation time.
     */
    private var mark: RateMark? = null

    private val date: LocalDateTime by lazy { arguments?.getSerializable("ARG_DATE") as LocalDateTime }

    private val gradeAdapter by lazy { GradeAdapter(requireContext(), GradeColors.getGrades()) }

    /**
     * Holds the grid position of the selected grade, or -1 for none, and mirrors the grid's
     * checked item so that a second click on the same position can uncheck it.
     */
    private var checkedGrade: Int = -1

    private val dialogView by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_rate, null)
        view.findViewById<GridView>(R.id.rateGridView).apply {
            numColumns = 5
            adapter = gradeAdapter
            // Clicking the already checked grade clears the selection
            setOnItemClickListener { parent, clickedView, position, id ->
                setItemChecked(position, checkedGrade != position)
                // This line must run after setItemChecked, which reads the old value. For example,
                // with checkedGrade 2, a click on 2 unchecks it and sets -1, and a later click on
                // 3 checks it and sets 3.
                checkedGrade = if (checkedGrade == position) -1 else position
            }
        }
        view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs here, before onCreate, so repository and config are set when loadMark
        // uses them.
        dagger.android.support.AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadMark()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.rate_view_title)
            .setView(dialogView)
            .setPositiveButton(android.R.string.ok, ::onPositiveClick)
            .setNegativeButton(android.R.string.cancel, ::onNegativeClick)
            .create()
    }

    private fun saveGrade() {
        // With nothing checked, the loaded mark is deleted. If no mark was loaded, nothing is
        // written.
        if (dialogView.findViewById<GridView>(R.id.rateGridView).checkedItemCount == 0) {
            GlobalScope.launch {
                mark?.let { repository.deleteMark(it) }
            }
        } else {
            val grade = gradeAdapter.getItem(dialogView.findViewById<GridView>(R.id.rateGridView).checkedItemPosition) ?: return

            // An unchanged grade skips the write, so confirming again neither refreshes the second
            // timestamp nor calls onEntryAdded.
            if (grade == mark?.grade) return

            GlobalScope.launch {
                // Reusing the loaded mark's id and creation time makes this save replace that
                // mark; only the second timestamp and the grade change.
                val mark = RateMark(
                    mark?.id ?: UUID.randomUUID().toString(),
                    date,
                    mark?.created ?: LocalDateTime.now(),
                    LocalDateTime.now(),
                    grade
                )
                repository.saveMark(mark)
                config.onEntryAdded()
                if (this@RateDialogFragment.mark?.id == null) {
                    config.setPreferredMark(RateMark::class.java)
                }
            }
        }
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) = saveGrade()

    private fun onNegativeClick(dialog: DialogInterface, which: Int) = dismiss()

    private inner class GradeAdapter(context: Context, objects: List<Int>) :
        ArrayAdapter<Int>(context, 0, objects) {

        private fun makeRingBackground(drawable: Drawable): StateListDrawable =
            StateListDrawable().apply {
                // The first matching state wins, so the checked entry must come before the empty
                // state set, which matches every state and shows the ring.
                addState(intArrayOf(android.R.attr.state_checked), drawable)
                addState(IntArray(0), resources.getDrawable(R.drawable.ring))
            }

        // The tint list gives the icon colorSurface while checked and colorOnSurface otherwise.
        private fun createTintList(): ColorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(
                ThemeUtils.resolveThemeAttr(context, R.attr.colorSurface),
                ThemeUtils.resolveThemeAttr(context, R.attr.colorOnSurface)
            )
        )

        // Item ids are the grade values themselves, which stay stable as hasStableIds declares.
        override fun getItemId(position: Int): Long = getItem(position)!!.toLong()

        override fun hasStableIds(): Boolean = true

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val rootView =
                convertView
                    ?: LayoutInflater.from(context).inflate(
                        R.layout.list_item_rate_day,
                        parent,
                        false
                    )

            val grade = getItem(position)!!
            val gradeContainer = rootView.findViewById<FrameLayout>(R.id.gradeContainer)
            val drawable = DrawableUtils.getDrawable(
                context,
                GradeColors.getGradeBackgroundRes(context, grade)
            )
            gradeContainer.background = makeRingBackground(drawable)

            val defaultDrawable =
                VectorDrawableCompat.create(resources, GradeColors.getGradeIconRes(grade), null)!!.mutate()
            DrawableCompat.setTintList(defaultDrawable, createTintList())
            rootView.findViewById<ImageView>(R.id.gradeView).setImageDrawable(defaultDrawable)

            return rootView
        }
    }

    /**
     * Logs exceptions raised in loadMark's coroutine through errorReporter; the GlobalScope
     * launches in saveGrade do not use this handler.
     */
    private inner class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            errorReporter.error(exception)
    }

    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler()

    private fun loadMark() {
        lifecycleScope.launch(exceptionHandler) {
            // The store query runs on the IO dispatcher, and the result returns to
            // lifecycleScope's context to touch views. Only the first RateMark among the day's
            // marks is kept.
            mark = withContext(Dispatchers.IO) {
                repository.getMarksForDay(date.year, date.monthOfYear, date.dayOfMonth)
            }.filterIsInstance<RateMark>().firstOrNull()
            mark?.grade?.let { grade ->
                gradeAdapter.getPosition(grade).takeIf { pos -> pos != -1 }?.let { pos ->
                    checkedGrade = pos
                    dialogView.findViewById<GridView>(R.id.rateGridView).setItemChecked(pos, true)
                }
            }
        }
    }
}
