/*
 * Provides a note editor screen that stores its HTML text as notepad marks in a MarkStore. When
 * the view is created it loads every mark and shows the one changed most recently, and onStop
 * writes the editor's HTML back. The currentMark field is shared by saving, displaying, deleting
 * and the history dialog, and it decides whether a save updates an existing mark or creates a new
 * one. The history menu entry appears only when more than one mark exists.
 */
package ru.fendavex.diary.ui.notepad

import app.notepad.inject.NotepadMarkAdapter
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ui.ServiceRegistry
import app.diary.data.MarkStore
import app.diary.helpers.setInvisible
import app.diary.helpers.setVisible
import app.diary.helpers.shareText
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDateTime
import ru.fendavex.diary.R
import ru.fendavex.diary.api.NotepadMark
import app.binding.FragmentNotepadBinding
import ru.fendavex.diary.ui.base.ViewBindingFragment

// Looks up the binding's static inflate method by reflection and caches the resulting factory.
fun bindingInflater(): (LayoutInflater, ViewGroup?) -> FragmentNotepadBinding {
    // The cache is keyed by the binding class, so the reflective lookup runs once and later
    // fragments reuse the stored BindingInflater.
    val cached = ServiceRegistry.cache.get(FragmentNotepadBinding::class.java)

    if (cached != null)
        return cached as (LayoutInflater, ViewGroup?) -> FragmentNotepadBinding

    // In Kotlin, Boolean::class.java is the primitive boolean type, which matches an
    // inflate(LayoutInflater, ViewGroup, boolean) signature.
    val method = FragmentNotepadBinding::class.java.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
    )

    val inflater = BindingInflater(method)
    ServiceRegistry.cache.put(FragmentNotepadBinding::class.java, inflater)
    return inflater;
}

class NotepadFragment : ViewBindingFragment<FragmentNotepadBinding>(bindingInflater()) {
    @Inject
    lateinit var repository: MarkStore
    /**
     * Holds the mark shown in the editor; while it is null, the next save creates a new mark
     * instead of updating one.
     */
    private var currentMark: NotepadMark? = null
    /**
     * Set by loadMarks and read by onPrepareOptionsMenu to show or hide the history entry.
     */
    private var hasMultipleMarks: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.history, menu)
        inflater.inflate(R.menu.share, menu)
        inflater.inflate(R.menu.clear, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_history -> {
                showHistoryDialog()
                return true
            }

            R.id.action_delete -> {
                showDeleteDialog()
                return true
            }

            R.id.share -> {
                shareNote()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The history item comes from R.menu.history, and its visibility is refreshed each time
        // loadMarks calls invalidateOptionsMenu.
        menu.findItem(R.id.action_history)
            .isVisible = hasMultipleMarks
        super.onPrepareOptionsMenu(menu)
    }

    override fun onStop() {
        super.onStop()
        saveEditorContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appCompatActionBar.setTitle(getString(R.string.main_view_action_notepad))

        binding.editView.setPadding(10, 10, 10, 10)
        binding.actionUndo.setOnClickListener(this::onUndoClick)
        binding.actionRedo.setOnClickListener(this::onRedoClick)
        binding.actionBold.setOnClickListener(this::onBoldClick)
        binding.actionItalic.setOnClickListener(this::onItalicClick)
        binding.actionUnderline.setOnClickListener(this::onUnderlineClick)
        binding.actionList.setOnClickListener(this::onBulletsClick)
        binding.actionCheckbox.setOnClickListener(this::onTodoClick)
        binding.actionStrikethrough.setOnClickListener(this::onStrikeThroughClick)
        binding.actionIndent.setOnClickListener(this::onIndentClick)
        binding.actionOutdent.setOnClickListener(this::onOutdentClick)
        binding.actionListNumbered.setOnClickListener(this::onNumbersClick)
        loadMarks()
    }

    private fun loadMarks() {
        lifecycleScope.launch {
            val marks = repository.getAllMarks(arrayOf(NotepadMark::class.java)).filterIsInstance<NotepadMark>()
            // Shows the mark with the latest changed time; with no marks, maxByOrNull yields null
            // and the editor is cleared.
            displayMark(marks.maxByOrNull { it.changed })
            hasMultipleMarks = marks.size > 1
            // Makes onPrepareOptionsMenu run again, so that for example two stored marks make the
            // history item visible.
            requireActivity().invalidateOptionsMenu()
        }
    }

    private fun onUndoClick(view: View) {
        binding.editView.undo()
    }

    private fun onRedoClick(view: View) {
        binding.editView.redo()
    }

    private fun onNumbersClick(view: View) {
        binding.editView.setNumbers()
    }

    private fun onBoldClick(view: View) {
        binding.editView.setBold()
    }

    private fun onItalicClick(view: View) {
        binding.editView.setItalic()
    }

    private fun onUnderlineClick(view: View) {
        binding.editView.setUnderline()
    }

    private fun onBulletsClick(view: View) {
        binding.editView.setBullets()
    }

    private fun onTodoClick(view: View) {
        binding.editView.insertTodo()
    }

    private fun onStrikeThroughClick(view: View) {
        binding.editView.setStrikeThrough()
    }

    private fun onIndentClick(view: View) {
        binding.editView.setIndent()
    }

    private fun onOutdentClick(view: View) {
        binding.editView.setOutdent()
    }

    private fun saveEditorContent() {
        val mark = currentMark
        val text = binding.editView.getHtml().orEmpty()

        // Returns early when there is no mark and the editor is empty, or when the text equals the
        // stored text, so an untouched empty screen writes nothing.
        if (mark == null && text.isEmpty() || mark?.text == text)
            return

        // runBlocking makes the write finish before the caller continues, for example before
        // displayMark replaces the editor text after a history choice.
        runBlocking {
            // An existing mark keeps its other fields and gets a fresh changed time and the new
            // text; otherwise a new mark gets a random UUID and the current time in each
            // timestamp. Either way currentMark is updated, so a repeated stop with the same text
            // does not save again.
            if (mark != null)
                repository.saveMark(
                    mark.copy(
                        changed = LocalDateTime.now(),
                        text = text
                    ).also { currentMark = it }
                )
            else
                repository.saveMark(
                    NotepadMark(
                        UUID.randomUUID().toString(),
                        LocalDateTime.now(),
                        LocalDateTime.now(),
                        LocalDateTime.now(),
                        text
                    ).also { currentMark = it }
                )
        }
    }

    private fun displayMark(value: NotepadMark?) {
        // An equal mark is ignored, so reloading the same note does not reset the editor.
        if (currentMark == value)
            return

        currentMark = value
        if (value != null)
            // The editor stays hidden while setHtml runs and is shown again only after a 200 ms
            // pause.
            lifecycleScope.launch {
                binding.editView.setInvisible()
                binding.editView.setHtml(value.text)
                delay(200)
                binding.editView.setVisible()
            }
        else
            binding.editView.setHtml(null)
    }

    private fun shareNote() {
        context?.let {
            // Html.fromHtml turns the stored HTML into plain text, so formatting tags are not
            // shared, and an empty editor shares an empty string.
            it.shareText(Html.fromHtml(binding.editView.getHtml().orEmpty()).toString())
        }
    }

    private fun showDeleteDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.day_view_remove_dialog_title)
            .setMessage(R.string.day_view_remove_dialog_message)
            .setPositiveButton(R.string.day_view_remove_dialog_yes, ::onDeleteConfirmed)
            .setNegativeButton(R.string.day_view_remove_dialog_cancel, null)
            .create()
            .show()
    }

    private fun deleteMark(value: NotepadMark) {
        lifecycleScope.launch {
            // After the delete finishes, loadMarks shows the newest remaining mark, or clears the
            // editor when none remain.
            repository.deleteMark(value)
            loadMarks()
        }
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        // With no current mark nothing is deleted, but the editor is still cleared.
        currentMark?.let(::deleteMark)
        binding.editView.setHtml(null)
    }

    private fun showHistoryDialog() {
        lifecycleScope.launch {
            // Marks are fetched again here, so the list includes saves made since the screen
            // loaded.
            val marks = repository.getAllMarks(arrayOf(NotepadMark::class.java)).filterIsInstance<NotepadMark>()
            var selectedItem: NotepadMark? = null

            val adapter = NotepadMarkAdapter(requireContext(), marks)
            // The current mark is preselected by its index; if it is not in the list, indexOf
            // returns -1 and no row is checked.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.action_history)
                .setSingleChoiceItems(
                    adapter, marks.indexOf(currentMark)
                ) { dialog, which ->
                    selectedItem = adapter.getItem(which)
                }
                .setPositiveButton(android.R.string.ok) { di, which ->
                    selectedItem?.also {
                        // Pending edits are saved before switching. selectedItem stays null unless
                        // a row was tapped, so pressing OK without a choice does nothing.
                        saveEditorContent()
                        displayMark(it)
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show()
        }
    }
}
