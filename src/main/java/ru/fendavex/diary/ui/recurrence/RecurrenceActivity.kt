/*
 * Edits one recurring task or creates a new one. onCreate reads the optional id from the intent
 * and loads the stored recurrence. It fills the title, start date and rule views, and puts a
 * pattern fragment for the template into the container. save reads everything back, builds a
 * Recurrence and stores it. A subscription to deleted ids closes the screen when its recurrence is
 * removed elsewhere, and onDestroy disposes of that subscription.
 */
package ru.fendavex.diary.ui.recurrence

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import app.binding.RecurrenceActivityBinding
import app.diary.data.RecurrenceStore
import app.recurrence.factories.TemplateRegistry
import editors.MarkActionRegistry
import io.reactivex.disposables.Disposable
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDateTime
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.TaskTemplate
import ru.fendavex.diary.api.Template
import ru.fendavex.diary.ui.recurrence.pattern.PatternBaseFragment
import ui.InjectedActivity

/**
 * Creates and edits a recurring task.
 */
class RecurrenceActivity : InjectedActivity() {

    companion object {

        /**
         * A null id is still put as an extra under this key; getStringExtra then returns null,
         * which onCreate takes as a new recurrence.
         */
        private const val ARG_ID = "ARG_RECURRENCE_ID"

        /**
         * Opens the recurrence with this id, or a new one when id is null.
         */
        @JvmStatic
        @JvmOverloads
        fun intent(context: Context, id: String? = null): Intent =
            Intent(context, RecurrenceActivity::class.java).putExtra(ARG_ID, id)

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, id: String? = null) {
            context.startActivity(intent(context, id))
        }
    }

    @Inject
    lateinit var repository: RecurrenceStore

    @Inject
    lateinit var registry: TemplateRegistry

    @Inject
    lateinit var markActionRegistry: MarkActionRegistry

    private lateinit var binding: RecurrenceActivityBinding

    /**
     * The stored recurrence being edited; null for a new one.
     */
    private var recurrence: Recurrence? = null

    private var deleted: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecurrenceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.main_view_action_recurrences)

        val id = intent.getStringExtra(ARG_ID)
        // runBlocking holds the main thread until the repository returns the recurrence.
        val recurrence = id?.let { runBlocking { repository.getRecurrence(it) } }
        // An id whose recurrence no longer exists closes the screen instead of opening an empty
        // editor.
        if (id != null && recurrence == null) {
            finish()
            return
        }
        this.recurrence = recurrence
        if (recurrence != null) {
            binding.titleView.setText(recurrence.title)
            binding.dateView.localDate = recurrence.start
            binding.recurrenceView.rule = recurrence.rule
        }
        // The rule view takes its start date from the date view now and again on every later date
        // change.
        binding.recurrenceView.startDate = binding.dateView.localDate
        binding.dateView.setChangeListener { binding.recurrenceView.startDate = binding.dateView.localDate }
        binding.okView.setOnClickListener { save() }

        // After recreation, the fragment manager has restored the pattern fragment with its own
        // state, so a new one is added only on a first start.
        if (supportFragmentManager.findFragmentById(R.id.templateContainerView) == null) {
            // A new recurrence starts from a fresh TaskTemplate made by the registry's factory.
            val template: Template = recurrence?.template
                ?: registry.getTemplateFactory(TaskTemplate::class.java).createTemplate()
            val fragment = registry.getPatternFactory(template.javaClass).createFragment(template)
            supportFragmentManager.beginTransaction().replace(R.id.templateContainerView, fragment).commitNow()
        }
        // Closes the screen once its recurrence has been deleted.
        deleted = repository.observeDeletedIds().filter { it == recurrence?.id }.subscribe { finish() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // recurrence is null for a new one and is handed to the registry as it is.
        markActionRegistry.populateMenu(this, menu, recurrence)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        deleted?.dispose()
        super.onDestroy()
    }

    private fun save() {
        val fragment = supportFragmentManager.findFragmentById(R.id.templateContainerView) as PatternBaseFragment<*>
        val template = fragment.getTemplate()
        val title = binding.titleView.text.toString()
        val rule = binding.recurrenceView.rule
        val start = binding.dateView.localDate
        val now = LocalDateTime.now()
        // An existing recurrence is copied, which keeps its id and every field not set here. A new
        // one gets a random UUID, an empty set, and now in both of its last two arguments.
        val saved = recurrence?.copy(rule = rule, title = title, start = start, template = template, changed = now)
            ?: Recurrence(UUID.randomUUID().toString(), rule, title, start, template, emptySet(), now, now)
        // The save completes before finish() closes the screen.
        runBlocking { repository.saveRecurrence(saved) }
        finish()
    }
}
