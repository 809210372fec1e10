/*
 * Dagger injector for a MarkAlertReceiver's members; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.receiver.MarkAlertReceiver;

public interface MarkAlertReceiverSubcomponent extends AndroidInjector<MarkAlertReceiver> {
    interface Builder extends AndroidInjector.Factory<MarkAlertReceiver> {
    }
}
