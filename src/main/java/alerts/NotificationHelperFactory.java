/*
 * Dagger factory that builds a NotificationHelper from an injected Context provider.
 */
package alerts;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationHelperFactory implements Factory<NotificationHelper> {
    private final Provider<Context> contextProvider;

    public NotificationHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationHelper get() {
        // Each call asks the provider for a Context and constructs a fresh helper, so no instance
        // is cached here.
        return new NotificationHelper(this.contextProvider.get());
    }

    public static NotificationHelperFactory create(Provider<Context> provider) {
        return new NotificationHelperFactory(provider);
    }
}
