/*
 * Dagger injector for a StatMoneyPagerFragment's members; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.stat.money.StatMoneyPagerFragment;

public interface StatMoneyPagerFragmentSubcomponent extends AndroidInjector<StatMoneyPagerFragment> {
    interface Builder extends AndroidInjector.Factory<StatMoneyPagerFragment> {
    }
}
