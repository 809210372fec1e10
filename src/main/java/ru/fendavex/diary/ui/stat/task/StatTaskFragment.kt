/*
 * Shows the task marks of one month with a progress bar of completed tasks. The month comes from
 * the "date" argument set by newInstance and falls back to today. Collaborators arrive through the
 * injected lateinit fields. onViewCreated wires the MarkAdapter, then starts a coroutine tied to
 * the view lifecycle that loads the month's tasks and reloads them each time the store reports
 * updated ids. showTasks switches between the empty and data views and updates the progress text
 * and bar.
 */
package ru.fendavex.diary.ui.stat.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ui.ServiceRegistry
import app.diary.data.MarkStore
import app.binding.FragmentStatTaskBinding
import handlers.EditorRegistry
import kotlinx.coroutines.rx2.asFlow
import app.diary.helpers.monthName
import app.diary.helpers.setVisibleOrGone
import ui.marks.MarkHolderRegistry
import kotlinx.coroutines.launch
import app.diary.view.MonthMarkLoader
import org.joda.time.LocalDate
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.TaskMark
import ru.fendavex.diary.ui.base.ViewBindingFragment
import ru.fendavex.diary.ui.tag.MarkAdapter
import app.history.SettingsManager
import javax.inject.Inject

// Reflective inflater for the binding, created once and shared through the cache
@Suppress("UNCHECKED_CAST")
private fun statTaskBindingInflater(): (LayoutInflater, ViewGroup?) -> FragmentStatTaskBinding {
	// A cached value is cast back without checking, so only an inflater for this binding may be
	// stored under this class key.
	val cached = ServiceRegistry.cache[FragmentStatTaskBinding::class.java]
	if (cached != null) {
		return cached as (LayoutInflater, ViewGroup?) -> FragmentStatTaskBinding
	}
	val method = FragmentStatTaskBinding::class.java.getMethod(
		"inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
	)
	val inflater = TaskBindingInflater(method)
	ServiceRegistry.cache[FragmentStatTaskBinding::class.java] = inflater
	return inflater as (LayoutInflater, ViewGroup?) -> FragmentStatTaskBinding
}

class StatTaskFragment : ViewBindingFragment<FragmentStatTaskBinding>(statTaskBindingInflater()) {

	/**
	 * This is resolved once on first access; a missing argument or one that is not a LocalDate
	 * falls back to today's date at that moment.
	 */
	private val date: LocalDate by lazy { arguments?.getSerializable("date") as? LocalDate ?: LocalDate.now() }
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
	 * It is created lazily on its first use in onViewCreated, so the injected viewRegistry must
	 * already be set by then.
	 */
	private val taskAdapter by lazy { MarkAdapter(viewRegistry, true) }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.dateTitle.text = "${date.monthName()} ${date.year}"

		taskAdapter.setOnItemClickListener(object : MarkAdapter.OnItemClickListener {
			override fun onClick(view: View, mark: Mark) {
				// Opens the editor registered for the mark's runtime class; if no editor is
				// registered, the click does nothing.
				editorRegistry.getEditor(mark.javaClass)?.edit(requireActivity(), mark)
			}
		})
		binding.tasksList.adapter = taskAdapter

		// The first load runs immediately. Each later save or delete (observeUpdatedIds) reloads the list.
		// The coroutine is cancelled when the fragment's view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			loadTasks()

			repository.observeUpdatedIds().asFlow().collect {
				loadTasks()
			}
		}
	}

	private suspend fun loadTasks() {
		// These are the first and last day of the month containing date; for any day in a 30-day
		// month, start is day 1 and end is day 30.
		val start = date.dayOfMonth().withMinimumValue()
		val end = date.dayOfMonth().withMaximumValue()

		// Only TaskMark is requested, and the safe cast also drops any returned item of another
		// type.
		val tasks = repository.getMarks(start, end, TaskMark::class.java).mapNotNull { it as? TaskMark }
		showTasks(tasks)
	}

	private fun showTasks(tasks: List<TaskMark>) {
		// Exactly one of the two views is visible at a time.
		binding.emptyView.setVisibleOrGone(tasks.isEmpty())
		binding.dataView.setVisibleOrGone(tasks.isNotEmpty())

		taskAdapter.setItems(tasks)
		// The bar's max is the task count and its progress is the done count, so 3 done of 5 gives
		// max 5 and progress 3; with no tasks both are 0.
		val done = tasks.count { it.done }
		binding.progressText.text = getString(R.string.stat_task_progress, done, tasks.size)
		binding.progressBar.max = tasks.size
		binding.progressBar.progress = done
	}

	companion object {
		fun newInstance(date: LocalDate): StatTaskFragment {
			val fragment = StatTaskFragment()
			val args = Bundle()

			// This key must match the one the lazy date property reads, or the fragment falls back
			// to today.
			args.putSerializable("date", date)
			fragment.arguments = args
			return fragment
		}
	}
}
