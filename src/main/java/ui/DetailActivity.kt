/*
 * Base for screens that edit a single mark: it builds and reads the intent arguments, guards back
 * navigation against unsaved edits, saves through the injected store, and closes when the store
 * reports the shown mark's id as deleted. Subclasses supply currentMark, hasUnsavedChanges and
 * saveChanges, and the injected fields are ready only after InjectedActivity.onCreate has run.
 * Subscriptions are gathered in one composite and cleared on destroy. bindTagsBar links an editor
 * to a tag suggestion bar that completes the word before the cursor.
 */
package ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import app.binding.TagsBarBinding
import app.diary.helpers.addTextListener
import app.diary.view.TagFilterViewModel
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AlertDialog
import editors.MarkActionRegistry
import app.diary.data.MarkStore
import app.diary.helpers.BundleBuilder
import app.diary.helpers.UiHelper
import app.history.SettingsManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.joda.time.LocalDateTime
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark

abstract class DetailActivity : InjectedActivity() {

    companion object {

        /**
         * The key matches the one dateArg reads from the intent extras, so this bundle has to be
         * put on the intent as its extras.
         */
        @JvmStatic
        fun dateArgs(date: LocalDateTime): Bundle =
            BundleBuilder()
                .withSerializable("ARG_DATE", date)
                .get()

        @JvmStatic
        fun markArgs(mark: Mark): Bundle =
            BundleBuilder()
                .withSerializable("ARG_MARK", mark)
                .get()
    }

    /**
     * Cleared in onDestroy, where clear disposes every added subscription but leaves the composite
     * usable.
     */
    private val disposable = CompositeDisposable()

    /**
     * Set by AndroidInjection.inject in InjectedActivity.onCreate, so none of these fields can be
     * used before then.
     */
    @Inject
    lateinit var actionRegistry: MarkActionRegistry

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var repository: MarkStore

    override fun onBackPressed() {
        // With unsaved edits, auto-save calls saveChanges instead of the default back. Otherwise
        // the dialog either saves, discards by the default back, or cancels and leaves the screen
        // open.
        if (hasUnsavedChanges()) {
            if (config.isAutoSave) {
                saveChanges()
            } else {
                AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_unsaved_message)
                    .setPositiveButton(R.string.dialog_unsaved_yes) { _, _ -> saveChanges() }
                    .setNegativeButton(R.string.dialog_unsaved_no) { _, _ -> super.onBackPressed() }
                    .setNeutralButton(R.string.dialog_unsaved_cancel, null)
                    .create()
                    .show()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A new mark, for which currentMark is null, gets no mark actions in the menu.
        if (currentMark() != null) {
            actionRegistry.populateMenu(this, menu, currentMark())
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        UiHelper.hideKeyboard(this)
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Close the screen once the shown mark has been deleted
        addDisposable(
            repository
                .observeDeletedIds()
                .filter { it == currentMark()?.id }
                .subscribe { finish() }
        )
    }

    protected abstract fun currentMark(): Mark?

    protected fun addDisposable(d: Disposable?) {
        // Passing null throws NullPointerException here.
        disposable.add(d!!)
    }

    protected abstract fun hasUnsavedChanges(): Boolean

    protected abstract fun saveChanges()

    /**
     * The mark passed with markArgs, or null when a new one is made.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <M : Mark> markArg(): M? = intent.getSerializableExtra("ARG_MARK") as M?

    /**
     * The date of a new mark: the one passed with dateArgs, else now.
     */
    protected fun dateArg(): LocalDateTime =
        intent.getSerializableExtra("ARG_DATE") as LocalDateTime? ?: LocalDateTime.now()

    /**
     * Saves the mark, counts a new one as an added entry, and closes the screen.
     */
    protected fun saveAndFinish(mark: Mark, isNew: Boolean) {
        // runBlocking holds the calling thread until saveMark finishes, so finish runs only after
        // the mark is stored.
        runBlocking { repository.saveMark(mark) }
        if (isNew) {
            config.onEntryAdded()
        }
        finish()
    }

    /**
     * The bar under an editor: while the word at the cursor starts with '#', the stored tags it
     * begins are offered, and a tap on one puts it in place of that word. Its OK button saves.
     */
    protected fun bindTagsBar(bar: TagsBarBinding, textView: EditText, helper: TagFilterViewModel) {
        // The OK button saves through the subclass's saveChanges.
        bar.okView.setOnClickListener { saveChanges() }
        addDisposable(helper.getTags().subscribeOn(Schedulers.io()).subscribe { tags ->
            bar.tagsLayout.removeAllViews()
            for (tag in tags) {
                val tagView = TextView(this)
                tagView.text = tag.tag
                // setPadding takes pixels.
                tagView.setPadding(24, 24, 24, 24)
                tagView.setOnClickListener {
                    // selectionEnd is -1 when there is no selection, so it is clamped to 0.
                    val end = textView.selectionEnd.coerceAtLeast(0)
                    // For example, with text "go ab" and the cursor at 5, the word start is 3, so
                    // "ab" is replaced by the tag text plus a space.
                    textView.text.replace(wordStart(textView.text, end), end, tag.tag + " ")
                }
                bar.tagsLayout.addView(tagView)
            }
        })
        textView.addTextListener {
            val end = textView.selectionEnd.coerceAtLeast(0)
            // Every edit sends the text from the word start to the cursor as the filter, which is
            // empty when the cursor follows whitespace.
            helper.setFilter(it.substring(wordStart(it, end), end))
        }
    }

    /**
     * Scans back from end for whitespace and returns the index just after it, or 0 if there is
     * none. In "go ab", end 5 gives 3, and end 0 gives 0 because the range is empty.
     */
    private fun wordStart(text: CharSequence, end: Int): Int =
        (end downTo 1).firstOrNull { text[it - 1].isWhitespace() } ?: 0
}
