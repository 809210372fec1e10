/*
 * Dagger injector for a MessagingService's members; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.service.MessagingService;

public interface MessagingServiceSubcomponent extends AndroidInjector<MessagingService> {
    interface Builder extends AndroidInjector.Factory<MessagingService> {
    }
}
