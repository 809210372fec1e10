/*
 * Searches marks by their text while the user types. The query field goes into the action bar as a
 * custom view, and each text change goes to onQueryChanged. onQueryChanged cancels the previous
 * search and, for a long enough query, starts a delayed one. showMarks then fills the adapter and
 * the empty text. onDestroyView cancels the search, hides the keyboard and restores the action
 * bar.
 */
package ru.fendavex.diary.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.binding.SearchActivityBinding
import app.diary.data.MarkStore
import app.diary.helpers.UiHelper
import app.diary.helpers.addTextListener
import app.diary.helpers.setVisibleOrGone
import app.history.SettingsManager
import app.spacing.SpacingItemDecoration
import editors.MarkActionRegistry
import handlers.EditorRegistry
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.ui.base.BaseFragment
import ru.fendavex.diary.ui.tag.MarkAdapter
import ui.marks.MarkHolderRegistry

/**
 * Marks whose text holds the query.
 */
class SearchFragment : BaseFragment() {

    companion object {
        private const val MIN_QUERY_LENGTH = 3
        private const val DEBOUNCE_MILLIS = 400L
    }

    @Inject
    lateinit var repository: MarkStore

    @Inject
    lateinit var viewRegistry: MarkHolderRegistry

    @Inject
    lateinit var markActionRegistry: MarkActionRegistry

    @Inject
    lateinit var editorRegistry: EditorRegistry

    @Inject
    lateinit var config: SettingsManager

    private var binding: SearchActivityBinding? = null

    /**
     * Built on first use, so the lateinit viewRegistry is not read at construction, when it cannot
     * yet be set.
     */
    private val adapter by lazy { MarkAdapter(viewRegistry, true) }

    /**
     * Errors thrown by a search go to the logger instead of propagating.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e -> logger.d(e) }

    /**
     * Holds the latest pending or running search, so that a newer query or the end of the view can
     * cancel it.
     */
    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return SearchActivityBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.listView.addItemDecoration(SpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.list_space_top_bottom),
            resources.getDimensionPixelSize(R.dimen.list_space_left_right)))
        binding.listView.adapter = adapter
        adapter.setOnItemClickListener(object : MarkAdapter.OnItemClickListener {
            override fun onClick(view: View, mark: Mark) {
                // Taps on marks with no registered editor do nothing.
                editorRegistry.getEditor(mark.javaClass)?.edit(requireActivity(), mark)
            }
        })
        adapter.setOnItemLongClickListener(object : MarkAdapter.OnItemLongClickListener {
            override fun onLongClick(view: View, mark: Mark) {
                markActionRegistry.showActions(view, mark)
            }
        })

        // The query field is the toolbar's custom view while this screen is shown.
        appCompatActionBar.setDisplayShowTitleEnabled(false)
        appCompatActionBar.setDisplayShowCustomEnabled(true)
        appCompatActionBar.setCustomView(R.layout.search_panel)
        val searchView = appCompatActionBar.customView.findViewById<EditText>(R.id.search)
        searchView.addTextListener { onQueryChanged(it.toString()) }
        // Applies the field's current text once, so the screen starts in the matching state
        // without waiting for a change.
        onQueryChanged(searchView.text.toString())
        UiHelper.showKeyboard(requireActivity().window, searchView)
    }

    override fun onDestroyView() {
        searchJob?.cancel()
        UiHelper.hideKeyboard(requireActivity())
        // The action bar belongs to the activity and outlives this view, so it is reset here.
        appCompatActionBar.customView = null
        appCompatActionBar.setDisplayShowCustomEnabled(false)
        appCompatActionBar.setDisplayShowTitleEnabled(true)
        binding = null
        super.onDestroyView()
    }

    /**
     * Searches once typing pauses and the query has at least MIN_QUERY_LENGTH characters.
     */
    private fun onQueryChanged(query: String) {
        // Example: typing "abc" and then "abcd" within 400 ms cancels the first job during its
        // delay, so only "abcd" is searched. "ab" shows the prompt text and an empty list without
        // any search.
        searchJob?.cancel()
        if (query.length < MIN_QUERY_LENGTH) {
            showMarks(null, emptyList())
            return
        }
        searchJob = viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            delay(DEBOUNCE_MILLIS)
            showMarks(query, repository.searchMarks(query))
        }
    }

    private fun showMarks(query: String?, marks: List<Mark>) {
        // Returns without effect once the view is destroyed.
        val binding = binding ?: return
        binding.emptyView.text = if (query == null) {
            getString(R.string.search_view_enter_text)
        } else {
            getString(R.string.search_view_empty, query)
        }
        // With a query, the empty text names that query; without one, it asks for input.
        binding.emptyView.setVisibleOrGone(marks.isEmpty())
        // The adapter also gets the query, which is null when there is none.
        adapter.setQuery(query)
        adapter.setItems(marks)
    }
}
