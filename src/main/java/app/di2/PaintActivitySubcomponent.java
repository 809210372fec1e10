/*
 * Dagger Android injection entry for PaintActivity; its nested factory builds the injector that
 * fills the activity's injected members.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.PaintActivity;

/**
 * Injects a PaintActivity; Builder is its Android injector factory.
 */
public interface PaintActivitySubcomponent extends AndroidInjector<PaintActivity> {
    interface Builder extends AndroidInjector.Factory<PaintActivity> {
    }
}
