/*
 * Dagger injector for a MainActivity's members; its Builder is the factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.main.MainActivity;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    interface Builder extends AndroidInjector.Factory<MainActivity> {

    }
}
