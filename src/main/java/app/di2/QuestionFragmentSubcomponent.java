/*
 * Dagger Android injection entry for QuestionFragment; the nested factory builds an injector for
 * each fragment it receives.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.password.QuestionFragment;

/**
 * Injects a QuestionFragment; Builder is its Android injector factory.
 */
public interface QuestionFragmentSubcomponent extends AndroidInjector<QuestionFragment> {
    interface Builder extends AndroidInjector.Factory<QuestionFragment> {
    }
}
