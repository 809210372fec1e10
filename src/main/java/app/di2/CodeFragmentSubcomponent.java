/*
 * The factory's create takes a CodeFragment and returns an injector whose inject fills that
 * fragment's fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.password.CodeFragment;

/**
 * Injects a CodeFragment; Builder is its Android injector factory.
 */
public interface CodeFragmentSubcomponent extends AndroidInjector<CodeFragment> {
    interface Builder extends AndroidInjector.Factory<CodeFragment> {
    }
}
