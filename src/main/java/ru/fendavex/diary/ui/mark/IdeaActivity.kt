/*
 * Edits or creates an idea mark. onCreate loads the mark, if any, into the date panel and the
 * comment field and remembers the date it showed. hasUnsavedChanges compares the fields with the
 * mark, or checks a new one for any text. saveChanges builds the mark from the fields: an edited
 * mark keeps its other fields through copy, and a new one gets a random UUID and the current time
 * in both of its time arguments. The flag passed to saveAndFinish is true only for a new mark.
 */
package ru.fendavex.diary.ui.mark

import android.os.Bundle
import app.binding.IdeaEditBinding
import app.diary.view.TagFilterViewModel
import java.util.UUID
import javax.inject.Inject
import org.joda.time.LocalDateTime
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.Mark
import ui.DetailActivity

/**
 * The editor of an idea. It is started with DetailActivity.markArgs to edit a mark, with
 * DetailActivity.dateArgs to add one on a date, or with no extras to add one now.
 */
class IdeaActivity : DetailActivity() {

    @Inject
    lateinit var helper: TagFilterViewModel

    private lateinit var binding: IdeaEditBinding

    private var mark: IdeaMark? = null

    private lateinit var shownDate: LocalDateTime

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IdeaEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mark = markArg()
        binding.datePanel.dateTime = mark?.date ?: dateArg()
        // The date as first shown; hasUnsavedChanges compares the panel with it to tell whether
        // the date was edited.
        shownDate = binding.datePanel.dateTime
        binding.commentView.setText(mark?.text)
        bindTagsBar(binding.bottomToolbar, binding.commentView, helper)
    }

    override fun currentMark(): Mark? = mark

    override fun hasUnsavedChanges(): Boolean {
        val text = binding.commentView.text.toString()
        // A new idea counts as changed only when its text is not empty, so picking a date alone
        // closes the editor without saving.
        return mark?.let { text != it.text || binding.datePanel.dateTime != shownDate } ?: text.isNotEmpty()
    }

    override fun saveChanges() {
        if (!hasUnsavedChanges()) {
            finish()
            return
        }
        val now = LocalDateTime.now()
        val text = binding.commentView.text.toString()
        val date = binding.datePanel.dateTime
        saveAndFinish(
            mark?.copy(date = date, changed = now, text = text)
                ?: IdeaMark(UUID.randomUUID().toString(), date, now, now, text),
            mark == null
        )
    }
}
