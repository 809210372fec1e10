/*
 * Dagger Android injection entry for PhotoActivity; its nested factory builds the injector that
 * fills the activity's members.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.PhotoActivity;

/**
 * Injects a PhotoActivity; Builder is its Android injector factory.
 */
public interface PhotoActivitySubcomponent extends AndroidInjector<PhotoActivity> {
    interface Builder extends AndroidInjector.Factory<PhotoActivity> {
    }
}
