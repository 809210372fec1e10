/*
 * Produces RecurrenceAlertHelper objects for a Dagger graph, each from whatever Context the stored
 * provider returns at get time; create is just another way to call the constructor.
 */
package alerts;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RecurrenceAlertHelperFactory implements Factory<RecurrenceAlertHelper> {
    /**
     * The only state; it is final, so a factory always asks the same provider.
     */
    private final Provider<Context> contextProvider;

    public RecurrenceAlertHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RecurrenceAlertHelper get() {
        // Builds a new RecurrenceAlertHelper from the current Context on every call; no instance
        // is shared between calls.
        return new RecurrenceAlertHelper(this.contextProvider.get());
    }

    public static RecurrenceAlertHelperFactory create(Provider<Context> provider) {
        return new RecurrenceAlertHelperFactory(provider);
    }
}
