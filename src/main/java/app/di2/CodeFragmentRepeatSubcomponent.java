/*
 * The nested CodeFragment.Repeat has an injector separate from CodeFragment's, because
 * dagger.android looks up injectors by the instance's exact class.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.password.CodeFragment;

/**
 * Injects a CodeFragment.Repeat; Builder is its Android injector factory.
 */
public interface CodeFragmentRepeatSubcomponent extends AndroidInjector<CodeFragment.Repeat> {
    interface Builder extends AndroidInjector.Factory<CodeFragment.Repeat> {
    }
}
