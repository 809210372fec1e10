package alerts;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationHelperFactory implements Factory<RecurrenceAlertHelper> {
    private final Provider<Context> contextProvider;

    public NotificationHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RecurrenceAlertHelper get() {
        // Builds a new RecurrenceAlertHelper from the current Context on every call; no instance
        // is shared between calls.
        return new RecurrenceAlertHelper(this.contextProvider.get());
    }

    public static NotificationHelperFactory create(Provider<Context> provider) {
        return new NotificationHelperFactory(provider);
    }
}
