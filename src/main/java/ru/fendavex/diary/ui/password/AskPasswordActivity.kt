/*
 * Hosts the unlock steps in R.id.container: the code fragment first, and the question fragment
 * when asked for. unlock sets the unlocked flag on the app instance, starts MainActivity and
 * finishes, so back does not return here.
 */
package ru.fendavex.diary.ui.password

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding.PasswordActivityBinding
import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.DiaryApp
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.main.MainActivity
import ui.InjectedActivity

/**
 * Asks for the PIN, or the answer to the security question, before the diary opens.
 */
class AskPasswordActivity : InjectedActivity() {

    @Inject
    lateinit var config: SettingsManager

    private lateinit var binding: PasswordActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.app_name)
        // Only a fresh start adds the code fragment. After recreation the fragment manager
        // restores whichever step was showing.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, AskCodeFragment()).commit()
        }
    }

    /**
     * Shows the security question; back returns to the code.
     */
    fun show(fragment: Fragment) {
        // Every fragment shown through this method goes on the back stack; the code fragment is
        // added without it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The PIN or the answer was right: opens the diary.
     */
    fun unlock() {
        DiaryApp.getInstance().unlocked = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
