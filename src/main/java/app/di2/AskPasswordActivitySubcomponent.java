/*
 * Per-instance injector for AskPasswordActivity: the factory's create takes the activity and
 * returns an injector that fills its fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.password.AskPasswordActivity;

/**
 * Injects a AskPasswordActivity; Builder is its Android injector factory.
 */
public interface AskPasswordActivitySubcomponent extends AndroidInjector<AskPasswordActivity> {
    interface Builder extends AndroidInjector.Factory<AskPasswordActivity> {
    }
}
