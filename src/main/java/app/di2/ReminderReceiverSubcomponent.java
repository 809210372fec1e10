/*
 * Dagger injector for a ReminderReceiver's members; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.receiver.ReminderReceiver;

public interface ReminderReceiverSubcomponent extends AndroidInjector<ReminderReceiver> {
    interface Builder extends AndroidInjector.Factory<ReminderReceiver> {
    }
}
