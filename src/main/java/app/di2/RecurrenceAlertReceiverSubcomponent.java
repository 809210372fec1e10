/*
 * Dagger injector for a RecurrenceAlertReceiver's members; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.receiver.RecurrenceAlertReceiver;

public interface RecurrenceAlertReceiverSubcomponent extends AndroidInjector<RecurrenceAlertReceiver> {
    interface Builder extends AndroidInjector.Factory<RecurrenceAlertReceiver> {
    }
}
