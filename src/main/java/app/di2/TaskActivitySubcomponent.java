/*
 * Dagger injector for a TaskActivity's members; its Builder is the factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.TaskActivity;

public interface TaskActivitySubcomponent extends AndroidInjector<TaskActivity> {
    interface Builder extends AndroidInjector.Factory<TaskActivity> {
    }
}
