/*
 * Dagger injector for a StatTaskPagerFragment's members; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.stat.task.StatTaskPagerFragment;

public interface StatTaskPagerFragmentSubcomponent extends AndroidInjector<StatTaskPagerFragment> {
    interface Builder extends AndroidInjector.Factory<StatTaskPagerFragment> {
    }
}
