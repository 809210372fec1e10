/*
 * Per-instance injector: create takes the BackupService and returns an injector whose inject fills
 * the service's fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.service.BackupService;

/**
 * Injects a BackupService; Builder is its Android injector factory.
 */
public interface BackupServiceSubcomponent extends AndroidInjector<BackupService> {
    interface Builder extends AndroidInjector.Factory<BackupService> {
    }
}
