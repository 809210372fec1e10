/*
 * Dagger Android injection entry for RebootReceiver; the nested factory builds an injector for
 * each receiver instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.receiver.RebootReceiver;

/**
 * Injects a RebootReceiver; Builder is its Android injector factory.
 */
public interface RebootReceiverSubcomponent extends AndroidInjector<RebootReceiver> {
    interface Builder extends AndroidInjector.Factory<RebootReceiver> {
    }
}
