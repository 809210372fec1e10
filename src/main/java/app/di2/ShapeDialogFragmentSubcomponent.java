/*
 * Dagger injector for a ShapeDialogFragment's members; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.ShapeDialogFragment;

public interface ShapeDialogFragmentSubcomponent extends AndroidInjector<ShapeDialogFragment> {
    interface Builder extends AndroidInjector.Factory<ShapeDialogFragment> {
    }
}
