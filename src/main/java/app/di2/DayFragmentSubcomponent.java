/*
 * Dagger injector for a DayFragment's members; its Builder is the factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.day.DayFragment;

public interface DayFragmentSubcomponent extends AndroidInjector<DayFragment> {
    interface Builder extends AndroidInjector.Factory<DayFragment> {
    }
}
