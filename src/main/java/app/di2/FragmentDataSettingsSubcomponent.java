/*
 * Dagger injector for a FragmentDataSettings instance's members; its Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.settings.FragmentDataSettings;

public interface FragmentDataSettingsSubcomponent extends AndroidInjector<FragmentDataSettings> {
    interface Builder extends AndroidInjector.Factory<FragmentDataSettings> {
    }
}
