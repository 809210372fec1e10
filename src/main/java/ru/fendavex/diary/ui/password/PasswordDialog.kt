/*
 * Checks the PIN in a dialog for a caller that listens for RESULT on the same fragment manager. A
 * wrong code or cancel sends no result at all. Injection runs in onAttach, before onCreateDialog
 * reads config.
 */
package ru.fendavex.diary.ui.password

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.history.SettingsManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ru.fendavex.diary.R

/**
 * Asks for the PIN in a dialog. The right PIN sets the fragment result [RESULT] on the
 * dialog's fragment manager; a wrong one closes the dialog with a message.
 */
class PasswordDialog : AppCompatDialogFragment() {

    companion object {
        const val RESULT = "password_checked"
    }

    @Inject
    lateinit var config: SettingsManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val codeView = EditText(requireContext()).apply {
            // Numeric password input accepts digits and masks them, matching a PIN typed on the
            // keypad.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.password_code_title)
            .setView(codeView)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (codeView.text.toString() == config.passKey) {
                    // The bundle is empty, because the result key alone carries the outcome.
                    parentFragmentManager.setFragmentResult(RESULT, bundleOf())
                } else {
                    Toast.makeText(requireContext(), R.string.password_code_wrong,
                        Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
