/*
 * Hosts the steps of setting a PIN in R.id.container: CodeFragment, its Repeat, then
 * QuestionFragment.Set, which sets RESULT_OK and finishes this activity.
 */
package ru.fendavex.diary.ui.password

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding.PasswordActivityBinding
import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.R
import ui.InjectedActivity

/**
 * Sets the PIN and the security question.
 */
class PasswordActivity : InjectedActivity() {

    @Inject
    lateinit var config: SettingsManager

    private lateinit var binding: PasswordActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.settings_password)
        if (savedInstanceState == null) {
            show(CodeFragment())
        }
    }

    /**
     * Shows the next step: the code, its repeat, then the question.
     */
    fun show(fragment: Fragment) {
        // Each step replaces the one before without using the back stack, so back leaves the whole
        // setup rather than going back one step.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
