/*
 * Lists the marks of the date in the fragment's arguments. It reloads whenever the mark store
 * reports updated ids, and shows an empty view when the list is empty. Each row is a plain
 * FrameLayout; the holder registered for the mark's class puts its view inside it. A tap opens
 * that class's editor, and a long press shows the mark actions. Loading runs in the view
 * lifecycle's scope, so it stops with the view.
 */
package ru.fendavex.diary.ui.day

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.DayFragmentBinding
import app.diary.data.MarkStore
import app.diary.helpers.mapToUnit
import app.diary.helpers.setVisibleOrGone
import app.diary.view.DayMarkLoader
import app.history.SettingsManager
import editors.MarkActionRegistry
import handlers.EditorRegistry
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import org.joda.time.LocalDate
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.ui.base.BaseFragment
import ui.marks.MarkHolderRegistry

/**
 * The list of one day's marks, recurring task occurrences included.
 */
class DayFragment : BaseFragment() {

    companion object {

        private const val ARG_DATE = "ARG_DATE"

        /**
         * The date goes into the arguments so that a recreated fragment gets it back; the date
         * property reads it lazily from there.
         */
        fun newInstance(date: LocalDate): DayFragment = DayFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_DATE, date) }
        }
    }

    @Inject
    lateinit var markActionRegistry: MarkActionRegistry

    @Inject
    lateinit var editorRegistry: EditorRegistry

    @Inject
    lateinit var viewRegistry: MarkHolderRegistry

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var dayMarkLoader: DayMarkLoader

    @Inject
    lateinit var config: SettingsManager

    private var binding: DayFragmentBinding? = null

    private val adapter = MarkAdapter()

    /**
     * An exception in the loading coroutine is only logged, and it ends that collection.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e -> logger.d(e) }

    /**
     * requireArguments throws if the fragment was made without arguments, so instances must come
     * from newInstance.
     */
    val date: LocalDate by lazy { requireArguments().getSerializable(ARG_DATE) as LocalDate }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return DayFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.listView.adapter = adapter
        // Loads the day now and again whenever a mark is saved or deleted.
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            // The just(Unit) item triggers the first load at once; every later update, mapped to
            // Unit, triggers a reload of the whole day.
            Observable.just(Unit)
                .mergeWith(repository.observeUpdatedIds().mapToUnit())
                .asFlow()
                .map {
                    // Only kinds with a list holder are listed; the rate and shape are not.
                    dayMarkLoader.getMarksForDay(date.year, date.monthOfYear, date.dayOfMonth, emptyArray())
                        .filter { viewRegistry.isRegistered(it.javaClass) }
                }
                .collect { showMarks(it) }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun showMarks(marks: List<Mark>) {
        // The list is replaced whole and fully redrawn; rows are not diffed.
        adapter.marks = marks
        adapter.notifyDataSetChanged()
        // binding is null after onDestroyView, so the safe calls skip the empty view once the view
        // is gone.
        binding?.emptyView?.setVisibleOrGone(marks.isEmpty())
    }

    private inner class MarkAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var marks: List<Mark> = emptyList()

        override fun getItemCount(): Int = marks.size

        /**
         * All rows share one plain container type; the mark-specific view is only chosen at bind
         * time.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val container = FrameLayout(parent.context)
            container.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(container) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val mark = marks[position]
            val container = holder.itemView as FrameLayout
            val markHolder = viewRegistry.holderFor(mark.javaClass)
            // A recycled container still holds the previous mark's view; without clearing it,
            // views would stack up.
            container.removeAllViews()
            container.addView(markHolder.createView(LayoutInflater.from(container.context), container))
            markHolder.bindMark(mark, false, true, null)
            // If no editor is registered for the class, getEditor gives null and the tap does
            // nothing.
            container.setOnClickListener { editorRegistry.getEditor(mark.javaClass)?.edit(requireActivity(), mark) }
            container.setOnLongClickListener {
                markActionRegistry.showActions(it, mark)
                true
            }
        }
    }
}
