package alerts;

import android.content.Context;

import b9.a_2;

import g8.d_2;

public final class ReminderSchedulerFactory implements d_2<ReminderScheduler> {
    private final a_2<Context> contextProvider;

    public ReminderSchedulerFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ReminderScheduler get() {
        // Builds a new ReminderScheduler from the current Context on every call; nothing is cached
        // between calls.
        return new ReminderScheduler(this.contextProvider.get());
    }

    public static ReminderSchedulerFactory create(a_2<Context> provider) {
        return new ReminderSchedulerFactory(provider);
    }
}
