/*
 * Dagger injector for a SAFActivity's members; its Builder is the factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.backup.SAFActivity;

public interface SAFActivitySubcomponent extends AndroidInjector<SAFActivity> {
    interface Builder extends AndroidInjector.Factory<SAFActivity> {
    }
}
