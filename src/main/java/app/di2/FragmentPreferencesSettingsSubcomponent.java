/*
 * Dagger injector for a FragmentPreferencesSettings instance's members; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.settings.FragmentPreferencesSettings;

public interface FragmentPreferencesSettingsSubcomponent extends AndroidInjector<FragmentPreferencesSettings> {
    interface Builder extends AndroidInjector.Factory<FragmentPreferencesSettings> {
    }
}
