/*
 * Dagger injector for a StatMoneyFragment's members; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.stat.money.StatMoneyFragment;

public interface StatMoneyFragmentSubcomponent extends AndroidInjector<StatMoneyFragment> {
    interface Builder extends AndroidInjector.Factory<StatMoneyFragment> {
    }
}
