/*
 * Dagger injector for a MoneyActivity's members; its Builder is the factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.mark.MoneyActivity;

public interface MoneyActivitySubcomponent extends AndroidInjector<MoneyActivity> {
    interface Builder extends AndroidInjector.Factory<MoneyActivity> {
    }
}
