/*
 * The factory's create takes a DayActivity and returns an injector that fills that activity's
 * fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.day.DayActivity;

/**
 * Injects a DayActivity; Builder is its Android injector factory.
 */
public interface DayActivitySubcomponent extends AndroidInjector<DayActivity> {
    interface Builder extends AndroidInjector.Factory<DayActivity> {
    }
}
