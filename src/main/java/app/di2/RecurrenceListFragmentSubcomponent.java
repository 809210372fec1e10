/*
 * Dagger injector for a RecurrenceListFragment's members; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.recurrence.RecurrenceListFragment;

public interface RecurrenceListFragmentSubcomponent extends AndroidInjector<RecurrenceListFragment> {
    interface Builder extends AndroidInjector.Factory<RecurrenceListFragment> {
    }
}
