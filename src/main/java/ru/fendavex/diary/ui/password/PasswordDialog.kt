package ru.fendavex.diary.ui.password

import android.content.Context
import androidx.appcompat.app.AppCompatDialogFragment
import app.history.SettingsManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Asks for the PIN in a dialog.
 */
class PasswordDialog : AppCompatDialogFragment() {

    @Inject
    lateinit var config: SettingsManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }
}
