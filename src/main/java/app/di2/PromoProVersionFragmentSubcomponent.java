/*
 * Declares the Dagger Android injector for PromoProVersionFragment, with a nested factory creating
 * one injector per fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.purchase.PromoProVersionFragment;

/**
 * Injects a PromoProVersionFragment; Builder is its Android injector factory.
 */
public interface PromoProVersionFragmentSubcomponent extends AndroidInjector<PromoProVersionFragment> {
    interface Builder extends AndroidInjector.Factory<PromoProVersionFragment> {
    }
}
