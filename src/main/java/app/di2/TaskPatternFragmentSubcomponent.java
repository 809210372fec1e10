/*
 * Declares the Dagger Android injector for TaskPatternFragment, with a nested factory creating one
 * injector per fragment instance it receives.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.recurrence.pattern.TaskPatternFragment;

/**
 * Injects a TaskPatternFragment; Builder is its Android injector factory.
 */
public interface TaskPatternFragmentSubcomponent extends AndroidInjector<TaskPatternFragment> {
    interface Builder extends AndroidInjector.Factory<TaskPatternFragment> {
    }
}
