/*
 * Walks through choosing a new PIN inside PasswordActivity. The first fragment takes a code and
 * passes it as ARG_CODE to a Repeat fragment. Repeat compares the second entry with it and passes
 * the same arguments on to QuestionFragment.Set. bindKeypad is shared with the unlock screen: it
 * wires the digit buttons to the PIN view and reports each completed code. The fragments cast
 * their host to PasswordActivity.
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
 * Enters a new PIN; [Repeat] enters it a second time to confirm it.
 */
open class CodeFragment : BaseFragment() {

    companion object {
        const val ARG_CODE = "code"
    }

    @Inject
    lateinit var config: SettingsManager

    protected lateinit var binding: FragmentPasswordCodeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentPasswordCodeBinding.inflate(inflater, container, false)
        // A PIN being set has nothing to recover, so the forgot link is hidden.
        binding.forgotCodeView.visibility = View.GONE
        bindKeypad(binding) { onCode(it) }
        return binding.root
    }

    protected open fun onCode(code: String) {
        (activity as PasswordActivity).show(Repeat().apply {
            arguments = Bundle().apply { putString(ARG_CODE, code) }
        })
    }

    class Repeat : CodeFragment() {

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.titleView.setText(R.string.password_code_repeat)
        }

        override fun onCode(code: String) {
            val args = requireArguments()
            // On a mismatch this step stays with the first code kept, so the repeat can be tried
            // again. The arguments are handed on whole so that Set still finds ARG_CODE.
            if (code == args.getString(ARG_CODE)) {
                (activity as PasswordActivity).show(QuestionFragment.Set().apply { arguments = args })
            } else {
                binding.passwordView.clear()
                binding.titleView.setText(R.string.password_code_mismatch)
            }
        }
    }
}

/**
 * Types the digit buttons into the PIN view and hands on the code once it is complete. There is
 * no fingerprint reader here, so its button stays hidden.
 */
internal fun bindKeypad(binding: FragmentPasswordCodeBinding, onCode: (String) -> Unit) {
    val digits = listOf(binding.num0, binding.num1, binding.num2, binding.num3, binding.num4,
        binding.num5, binding.num6, binding.num7, binding.num8, binding.num9)
    // The list index is the digit typed, so num0 types 0 and num9 types 9; the list order must
    // follow the digits.
    digits.forEachIndexed { digit, button ->
        button.setOnClickListener { binding.passwordView.addDigit(digit) }
    }
    binding.eraseView.setOnClickListener { binding.passwordView.removeDigit() }
    binding.fingerprintView.visibility = View.INVISIBLE
    binding.passwordView.setOnCodeListener(onCode)
}
