package ru.fendavex.diary.ui.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.data.MarkStore
import app.diary.helpers.mapToUnit
import app.diary.helpers.setVisibleOrGone
import app.history.SettingsManager
import app.spacing.SpacingItemDecoration
import editors.MarkActionRegistry
import handlers.EditorRegistry
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.Tag
import ru.fendavex.diary.api.TextComponent
import ru.fendavex.diary.ui.base.BaseFragment
import ui.marks.MarkHolderRegistry

/**
 * The tags and the marks of a chosen tag.
 */
class TagListFragment : BaseFragment() {

    companion object {
        private const val ARG_TAG = "extra_tag"

        /** The marks whose text holds the tag as a whole word ("#work" is not in "#workshop"). */
        fun withTag(marks: List<Mark>, tag: String): List<Mark> {
            val pattern = Regex(Regex.escape(tag) + "(?!\\w)")
            return marks.filter { it is TextComponent && pattern.containsMatchIn(it.text) }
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
    lateinit var tagDialog: TagDialog

    @Inject
    lateinit var config: SettingsManager

    private val adapter by lazy { MarkAdapter(viewRegistry, true) }

    private val exceptionHandler = CoroutineExceptionHandler { _, e -> logger.d(e) }

    private var emptyView: View? = null

    private var tags: List<Tag> = emptyList()

    private var tag: Tag? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tag = savedInstanceState?.getSerializable(ARG_TAG) as Tag?
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.tag_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.empty)
        val list = view.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.addItemDecoration(SpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.list_space_top_bottom),
            resources.getDimensionPixelSize(R.dimen.list_space_left_right)))
        list.adapter = adapter
        adapter.setOnItemClickListener(object : MarkAdapter.OnItemClickListener {
            override fun onClick(view: View, mark: Mark) {
                editorRegistry.getEditor(mark.javaClass)?.edit(requireActivity(), mark)
            }
        })
        adapter.setOnItemLongClickListener(object : MarkAdapter.OnItemLongClickListener {
            override fun onLongClick(view: View, mark: Mark) {
                markActionRegistry.showActions(view, mark)
            }
        })
        // Loads the tags now and again whenever a mark is saved; with no tag chosen yet the picker
        // opens.
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            Observable.just(Unit)
                .mergeWith(repository.observeUpdatedIds().mapToUnit())
                .asFlow()
                .collect {
                    tags = repository.getTags()
                    activity?.invalidateOptionsMenu()
                    val chosen = tag
                    if (chosen != null) {
                        loadMarks(chosen)
                    } else {
                        emptyView?.setVisibleOrGone(tags.isEmpty())
                        selectTag()
                    }
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tag, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.select_tag)?.isVisible = tags.isNotEmpty()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.select_tag) {
            selectTag()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARG_TAG, tag)
    }

    override fun onDestroyView() {
        emptyView = null
        super.onDestroyView()
    }

    private fun selectTag() {
        if (tags.isNotEmpty()) {
            tagDialog.showTagDialog(requireContext(), tags) { onTagSelected(it) }
        }
    }

    private fun onTagSelected(tag: Tag) {
        this.tag = tag
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) { loadMarks(tag) }
    }

    private suspend fun loadMarks(tag: Tag) {
        appCompatActionBar.title = "${getString(R.string.stat_tag_title)} ${tag.tag}"
        // The search is a substring match: "#work" also finds "#workshop", which is not this tag.
        val marks = withTag(repository.searchMarks(tag.tag), tag.tag)
        adapter.setItems(marks)
        emptyView?.setVisibleOrGone(marks.isEmpty())
    }
}
