package alerts;

import android.content.Context;

import b9.a_2;

import g8.d_2;

public final class ContextHelperFactory implements d_2<NotificationHelper> {
    private final a_2<Context> contextProvider;

    public ContextHelperFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationHelper get() {
        // Each call builds a new NotificationHelper from the current Context; nothing is cached
        // between calls.
        return new NotificationHelper(this.contextProvider.get());
    }

    public static ContextHelperFactory create(a_2<Context> provider) {
        return new ContextHelperFactory(provider);
    }
}
