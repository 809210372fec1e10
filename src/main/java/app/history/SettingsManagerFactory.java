package app.history;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() builds a new MarkHistory from the Context provided at that moment. Nothing is cached.
 */
public final class SettingsManagerFactory implements Factory<MarkHistory> {

    private final Provider<Context> context;

    public SettingsManagerFactory(Provider<Context> context) {
        this.context = context;
    }

    public static SettingsManagerFactory create(Provider<Context> context) {
        return new SettingsManagerFactory(context);
    }

    @Override
    public MarkHistory get() {
        return new MarkHistory(context.get());
    }
}
