/*
 * Dagger injector for a FragmentPasswordSettings instance's members; its Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.settings.FragmentPasswordSettings;

public interface FragmentPasswordSettingsSubcomponent extends AndroidInjector<FragmentPasswordSettings> {
    interface Builder extends AndroidInjector.Factory<FragmentPasswordSettings> {
    }
}
