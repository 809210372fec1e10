/*
 * One layout serves both for setting the security question and for answering it. Set reads the
 * question and the answer, requires both, and saves them with the PIN passed from the code steps,
 * then finishes with RESULT_OK. Ask shows the stored question; a matching answer clears the
 * password and unlocks through AskPasswordActivity. Set writes the trimmed answer from the answer
 * property and Ask compares the trimmed entry, so spaces around it never matter.
 */
package ru.fendavex.diary.ui.password

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentPasswordQuestionBinding
import app.history.SettingsManager
import javax.inject.Inject
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * The security question: [Set] chooses it and its answer, [Ask] asks for the answer.
 */
open class QuestionFragment : BaseFragment() {

    @Inject
    lateinit var config: SettingsManager

    protected lateinit var binding: FragmentPasswordQuestionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentPasswordQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Trimmed both when saving and when checking, so " Blue " typed later matches a saved "blue",
     * since Ask also ignores case.
     */
    protected val answer: String
        get() = binding.answerView.text.toString().trim()

    /**
     * Saves the PIN passed in the arguments with the question and its answer.
     */
    class Set : QuestionFragment() {

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.resetPasswordView.visibility = View.GONE
            binding.setPasswordView.setOnClickListener { save() }
        }

        private fun save() {
            val question = binding.questionView.text.toString().trim()
            // The checks run in order, so only the first empty field gets an error each time.
            when {
                question.isEmpty() -> binding.questionView.error = getString(R.string.password_field_empty)
                answer.isEmpty() -> binding.answerView.error = getString(R.string.password_field_empty)
                else -> {
                    config.savePassword(requireArguments().getString(CodeFragment.ARG_CODE), question, answer)
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Shows the question; the right answer clears the PIN and opens the diary.
     */
    class Ask : QuestionFragment() {

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.titleView.text = config.passwordQuestion
            // The question's TextInputLayout
            (binding.questionView.parent.parent as View).visibility = View.GONE
            binding.setPasswordView.visibility = View.GONE
            binding.resetPasswordView.setOnClickListener {
                // The comparison ignores case, so "Paris" matches a stored "paris".
                if (answer.equals(config.passwordAnswer, ignoreCase = true)) {
                    config.clearPassword()
                    (activity as AskPasswordActivity).unlock()
                } else {
                    binding.answerView.error = getString(R.string.password_answer_wrong)
                }
            }
        }
    }
}
