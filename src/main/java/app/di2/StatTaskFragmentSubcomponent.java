/*
 * Dagger injector for a StatTaskFragment's members; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.stat.task.StatTaskFragment;

public interface StatTaskFragmentSubcomponent extends AndroidInjector<StatTaskFragment> {
    interface Builder extends AndroidInjector.Factory<StatTaskFragment> {
    }
}
