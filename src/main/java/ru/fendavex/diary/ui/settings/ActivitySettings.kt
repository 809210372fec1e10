/*
 * Hosts the settings screens. It starts with the preferences fragment in the container. As the
 * OnPreferenceStartFragmentCallback, it replaces that fragment with whichever one a tapped
 * preference names.
 */
package ru.fendavex.diary.ui.settings

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import ru.fendavex.diary.R
import ui.InjectedActivity

/**
 * The settings screen, holding the preferences, data and password settings.
 */
class ActivitySettings : InjectedActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.main_view_action_settings)
        // On recreation the fragment manager restores the shown fragment and the back stack, so
        // the first fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, FragmentPreferencesSettings())
                .commit()
        }
    }

    /**
     * Opens the data or password settings named by the preference's fragment attribute.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // The fragment factory builds the class named by the preference, through the activity's
        // class loader.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, pref.fragment)
        // addToBackStack lets Back return to the previous list.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
        // true tells the preference library that the tap is handled.
        return true
    }
}
