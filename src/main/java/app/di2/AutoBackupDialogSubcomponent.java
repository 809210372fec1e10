/*
 * The factory's create takes an AutoBackupDialog and returns an injector whose inject fills that
 * dialog's fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.backup.AutoBackupDialog;

/**
 * Injects a AutoBackupDialog; Builder is its Android injector factory.
 */
public interface AutoBackupDialogSubcomponent extends AndroidInjector<AutoBackupDialog> {
    interface Builder extends AndroidInjector.Factory<AutoBackupDialog> {
    }
}
