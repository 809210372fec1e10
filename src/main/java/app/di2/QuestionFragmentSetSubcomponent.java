/*
 * Dagger Android injector for the nested type QuestionFragment.Set; its nested factory builds the
 * injector for each instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.password.QuestionFragment;

/**
 * Injects a QuestionFragment.Set; Builder is its Android injector factory.
 */
public interface QuestionFragmentSetSubcomponent extends AndroidInjector<QuestionFragment.Set> {
    interface Builder extends AndroidInjector.Factory<QuestionFragment.Set> {
    }
}
