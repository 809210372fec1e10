/*
 * Dagger Android injector for PasswordDialog; the nested factory creates it for the dialog
 * instance being injected.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.password.PasswordDialog;

/**
 * Injects a PasswordDialog; Builder is its Android injector factory.
 */
public interface PasswordDialogSubcomponent extends AndroidInjector<PasswordDialog> {
    interface Builder extends AndroidInjector.Factory<PasswordDialog> {
    }
}
