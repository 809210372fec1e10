/*
 * Lets a Dagger graph build MarkAlertHelper objects on demand from a Context provider; create
 * simply forwards to the constructor.
 */
package alerts;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MarkAlertHelperFactory implements Factory<MarkAlertHelper> {
    /**
     * Not asked until get, so a null provider throws only then, not at construction.
     */
    private final Provider<Context> contextProvider;

    public MarkAlertHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MarkAlertHelper get() {
        // Builds a new MarkAlertHelper from the current Context on every call; nothing is cached
        // between calls.
        return new MarkAlertHelper(this.contextProvider.get());
    }

    public static MarkAlertHelperFactory create(Provider<Context> provider) {
        return new MarkAlertHelperFactory(provider);
    }
}
