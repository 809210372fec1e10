/*
 * Dagger Android injection entry for RateDialogFragment; its nested factory creates the injector
 * that fills the fragment's members.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.RateDialogFragment;

/**
 * Injects a RateDialogFragment; Builder is its Android injector factory.
 */
public interface RateDialogFragmentSubcomponent extends AndroidInjector<RateDialogFragment> {
    interface Builder extends AndroidInjector.Factory<RateDialogFragment> {
    }
}
