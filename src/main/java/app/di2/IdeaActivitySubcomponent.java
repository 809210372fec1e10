/*
 * Dagger injector for an IdeaActivity's members; its Builder is the factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.IdeaActivity;

public interface IdeaActivitySubcomponent extends AndroidInjector<IdeaActivity> {
    interface Builder extends AndroidInjector.Factory<IdeaActivity> {
    }
}
