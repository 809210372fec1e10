/*
 * Per-instance injector: the factory's create takes an AccountFragment and returns an injector
 * whose inject fills its fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.account.AccountFragment;

/**
 * Injects a AccountFragment; Builder is its Android injector factory.
 */
public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
    interface Builder extends AndroidInjector.Factory<AccountFragment> {
    }
}
