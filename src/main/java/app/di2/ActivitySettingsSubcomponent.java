/*
 * Per-instance injector: create is given the ActivitySettings, and the returned injector's inject
 * fills its fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.settings.ActivitySettings;

/**
 * Injects a ActivitySettings; Builder is its Android injector factory.
 */
public interface ActivitySettingsSubcomponent extends AndroidInjector<ActivitySettings> {
    interface Builder extends AndroidInjector.Factory<ActivitySettings> {
    }
}
