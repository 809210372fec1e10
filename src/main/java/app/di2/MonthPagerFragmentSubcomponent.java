/*
 * Dagger injector for a MonthPagerFragment's members; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.main.MonthPagerFragment;

public interface MonthPagerFragmentSubcomponent extends AndroidInjector<MonthPagerFragment> {
    interface Builder extends AndroidInjector.Factory<MonthPagerFragment> {
    }
}
