/*
 * The factory's create takes an ActionReceiver and returns an injector whose inject fills that
 * receiver's fields.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.receiver.ActionReceiver;

/**
 * Injects a ActionReceiver; Builder is its Android injector factory.
 */
public interface ActionReceiverSubcomponent extends AndroidInjector<ActionReceiver> {
    interface Builder extends AndroidInjector.Factory<ActionReceiver> {
    }
}
