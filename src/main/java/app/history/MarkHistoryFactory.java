/*
 * Dagger factory for MarkHistory. The constructor and create only store the Context provider, and
 * each get asks that provider for a Context and passes it straight to the MarkHistory constructor.
 */
package app.history;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() builds a new MarkHistory from the Context provided at that moment. Nothing is cached.
 */
public final class MarkHistoryFactory implements Factory<MarkHistory> {

    private final Provider<Context> context;

    public MarkHistoryFactory(Provider<Context> context) {
        this.context = context;
    }

    public static MarkHistoryFactory create(Provider<Context> context) {
        return new MarkHistoryFactory(context);
    }

    @Override
    public MarkHistory get() {
        return new MarkHistory(context.get());
    }
}
