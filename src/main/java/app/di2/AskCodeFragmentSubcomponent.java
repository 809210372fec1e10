/*
 * The factory's create takes an AskCodeFragment and returns an injector whose inject fills that
 * fragment's fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.password.AskCodeFragment;

/**
 * Injects a AskCodeFragment; Builder is its Android injector factory.
 */
public interface AskCodeFragmentSubcomponent extends AndroidInjector<AskCodeFragment> {
    interface Builder extends AndroidInjector.Factory<AskCodeFragment> {
    }
}
