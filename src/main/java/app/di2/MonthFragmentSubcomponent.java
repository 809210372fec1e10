/*
 * Dagger injector for a MonthFragment's members; its Builder is the factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.main.MonthFragment;

public interface MonthFragmentSubcomponent extends AndroidInjector<MonthFragment> {
    interface Builder extends AndroidInjector.Factory<MonthFragment> {
    }
}
