/*
 * Dagger injector for a TimelineFragment's members; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.timeline.TimelineFragment;

public interface TimelineFragmentSubcomponent extends AndroidInjector<TimelineFragment> {
    interface Builder extends AndroidInjector.Factory<TimelineFragment> {
    }
}
