/*
 * Shows the PIN keypad on the unlock screen and checks each completed code against the stored key.
 * The right code unlocks through the hosting AskPasswordActivity, and a wrong one clears the entry
 * and changes the title. The forgot link opens the question step and is hidden when no question is
 * set.
 */
package ru.fendavex.diary.ui.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentPasswordCodeBinding
import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * Asks for the PIN.
 */
class AskCodeFragment : BaseFragment() {

    @Inject
    lateinit var config: SettingsManager

    private lateinit var binding: FragmentPasswordCodeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentPasswordCodeBinding.inflate(inflater, container, false)
        bindKeypad(binding) { onCode(it) }
        // With no question stored there is nothing to answer, so the link is removed.
        if (config.passwordQuestion == null) {
            binding.forgotCodeView.visibility = View.GONE
        }
        binding.forgotCodeView.setOnClickListener {
            (activity as AskPasswordActivity).show(QuestionFragment.Ask())
        }
        return binding.root
    }

    private fun onCode(code: String) {
        if (code == config.passKey) {
            (activity as AskPasswordActivity).unlock()
        } else {
            binding.passwordView.clear()
            binding.titleView.setText(R.string.password_code_wrong)
        }
    }
}
