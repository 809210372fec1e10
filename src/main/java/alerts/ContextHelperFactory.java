package alerts;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextHelperFactory implements Factory<NotificationHelper> {
    private final Provider<Context> contextProvider;

    public ContextHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationHelper get() {
        // Each call builds a new NotificationHelper from the current Context; nothing is cached
        // between calls.
        return new NotificationHelper(this.contextProvider.get());
    }

    public static ContextHelperFactory create(Provider<Context> provider) {
        return new ContextHelperFactory(provider);
    }
}
