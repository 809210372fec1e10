/*
 * Lists all recurring tasks. When the view is created it loads the list from RecurrenceStore, and
 * it reloads on every id the store's update stream emits. The adapter shows each recurrence's
 * title and rule. A tap opens RecurrenceActivity for that recurrence, a long tap shows the mark
 * actions, and the add button opens RecurrenceActivity for a new one.
 */
package ru.fendavex.diary.ui.recurrence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecurrenceListActivityBinding
import app.diary.data.RecurrenceStore
import app.diary.helpers.setVisibleOrGone
import editors.MarkActionRegistry
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.ui.base.BaseFragment
import ru.fendavex.recurrencepicker.widget.RecurrenceView

/**
 * The list of recurring tasks.
 */
class RecurrenceListFragment : BaseFragment() {

    @Inject
    lateinit var repository: RecurrenceStore

    @Inject
    lateinit var markActionRegistry: MarkActionRegistry

    /**
     * Set from onCreateView until onDestroyView and null outside that span, which load checks.
     */
    private var binding: RecurrenceListActivityBinding? = null

    private var updates: Disposable? = null

    /**
     * Lives as long as the fragment, across view recreations; each new view attaches it again.
     */
    private val adapter = RecurrenceAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecurrenceListActivityBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.listView.adapter = adapter
        binding.addView.setOnClickListener { RecurrenceActivity.start(requireContext()) }
        // Saved and deleted recurrences both come through observeUpdatedIds.
        updates = repository.observeUpdatedIds().subscribe { load() }
        load()
    }

    /**
     * Disposing first stops update callbacks from reaching a view that is being torn down.
     */
    override fun onDestroyView() {
        updates?.dispose()
        binding = null
        super.onDestroyView()
    }

    /**
     * Each call starts its own coroutine in the view's lifecycle scope, so the coroutine is
     * cancelled when the view is destroyed.
     */
    private fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            val list = repository.getAllRecurrences()
            // The view can be gone by the time the query returns; the result is then dropped.
            val binding = binding ?: return@launch
            adapter.items = list
            // The whole list is rebound, because the new list is not compared with the old one.
            adapter.notifyDataSetChanged()
            binding.emptyView.setVisibleOrGone(list.isEmpty())
        }
    }

    private class RecurrenceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.titleView)
        val ruleView: RecurrenceView = view.findViewById(R.id.recurrenceView)
    }

    private inner class RecurrenceAdapter : RecyclerView.Adapter<RecurrenceHolder>() {

        var items: List<Recurrence> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecurrenceHolder {
            val holder = RecurrenceHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_recurrence, parent, false))
            // The rule is only shown here; a tap on it opens the recurrence like the rest of the row.
            holder.ruleView.setOnClickListener(null)
            holder.ruleView.isClickable = false
            return holder
        }

        override fun onBindViewHolder(holder: RecurrenceHolder, position: Int) {
            val recurrence = items[position]
            holder.titleView.text = recurrence.title
            holder.ruleView.startDate = recurrence.start
            holder.ruleView.rule = recurrence.rule
            // Listeners are set on every bind so they capture the recurrence at this position, not
            // one from an earlier bind of the recycled holder.
            holder.itemView.setOnClickListener { RecurrenceActivity.start(it.context, recurrence.id) }
            holder.itemView.setOnLongClickListener {
                markActionRegistry.showActions(it, recurrence)
                // Returning true consumes the long tap, so no click follows.
                true
            }
        }
    }
}
