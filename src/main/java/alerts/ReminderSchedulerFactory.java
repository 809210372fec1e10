/*
 * Dagger factory that builds a ReminderScheduler from an injected Context provider.
 */
package alerts;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReminderSchedulerFactory implements Factory<ReminderScheduler> {
    private final Provider<Context> contextProvider;

    public ReminderSchedulerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ReminderScheduler get() {
        // A new scheduler, with its own AlarmManager lookup, is constructed on every call; nothing
        // is cached.
        return new ReminderScheduler(this.contextProvider.get());
    }

    public static ReminderSchedulerFactory create(Provider<Context> provider) {
        return new ReminderSchedulerFactory(provider);
    }
}
