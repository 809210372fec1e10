/*
 * Dagger Android injection entry for RecurrenceActivity; its nested factory creates the injector
 * that fills the activity's members.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.recurrence.RecurrenceActivity;

/**
 * Injects a RecurrenceActivity; Builder is its Android injector factory.
 */
public interface RecurrenceActivitySubcomponent extends AndroidInjector<RecurrenceActivity> {
    interface Builder extends AndroidInjector.Factory<RecurrenceActivity> {
    }
}
