/*
 * Dagger Android injector for the nested type QuestionFragment.Ask; its nested factory builds the
 * injector for each instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.password.QuestionFragment;

/**
 * Injects a QuestionFragment.Ask; Builder is its Android injector factory.
 */
public interface QuestionFragmentAskSubcomponent extends AndroidInjector<QuestionFragment.Ask> {
    interface Builder extends AndroidInjector.Factory<QuestionFragment.Ask> {
    }
}
