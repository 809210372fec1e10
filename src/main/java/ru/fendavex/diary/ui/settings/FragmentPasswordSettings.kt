/*
 * Keeps the PIN lock switch in line with whether a password is stored. The switch's change
 * listener never applies the change itself. Turning the switch on opens PasswordActivity, and
 * turning it off shows PasswordDialog. The stored state is read back in onResume, or set when the
 * dialog returns its result.
 */
package ru.fendavex.diary.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.history.SettingsManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.password.PasswordActivity
import ru.fendavex.diary.ui.password.PasswordDialog

/**
 * The PIN lock settings.
 */
class FragmentPasswordSettings : PreferenceFragmentCompat() {

    @Inject
    lateinit var config: SettingsManager

    /**
     * Looked up on every access; a missing password_enabled preference throws.
     */
    private val passwordPreference: SwitchPreferenceCompat
        get() = findPreference("password_enabled")!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_password, rootKey)
        // The switch only shows the state: turning it on sets a PIN, turning it off asks for it.
        passwordPreference.setOnPreferenceChangeListener { _, newValue ->
            if (newValue == false) {
                PasswordDialog().show(childFragmentManager, "password")
            } else {
                startActivity(Intent(requireContext(), PasswordActivity::class.java))
            }
            false
        }
        // Registered with this fragment as lifecycle owner, so results are delivered only while
        // the fragment is at least started.
        childFragmentManager.setFragmentResultListener(PasswordDialog.RESULT, this) { _, _ ->
            config.clearPassword()
            passwordPreference.isChecked = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Also picks up a password set in PasswordActivity on the way back.
        passwordPreference.isChecked = config.hasPassword()
    }
}
