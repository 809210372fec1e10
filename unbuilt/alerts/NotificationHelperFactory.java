package alerts;

import android.content.Context;

import b9.a_2;

import g8.d_2;

public final class NotificationHelperFactory implements d_2<RecurrenceAlertHelper> {
    private final a_2<Context> contextProvider;

    public NotificationHelperFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RecurrenceAlertHelper get() {
        // Builds a new RecurrenceAlertHelper from the current Context on every call; no instance
        // is shared between calls.
        return new RecurrenceAlertHelper(this.contextProvider.get());
    }

    public static NotificationHelperFactory create(a_2<Context> provider) {
        return new NotificationHelperFactory(provider);
    }
}
