/*
 * Dagger Android injection entry for PasswordActivity; the nested factory builds an injector for
 * each activity it receives.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.password.PasswordActivity;

/**
 * Injects a PasswordActivity; Builder is its Android injector factory.
 */
public interface PasswordActivitySubcomponent extends AndroidInjector<PasswordActivity> {
    interface Builder extends AndroidInjector.Factory<PasswordActivity> {
    }
}
