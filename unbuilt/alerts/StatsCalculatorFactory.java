package alerts;

import android.content.Context;

import b9.a_2;

import g8.d_2;

public final class StatsCalculatorFactory implements d_2<MarkAlertHelper> {
    private final a_2<Context> contextProvider;

    public StatsCalculatorFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MarkAlertHelper get() {
        // Builds a new MarkAlertHelper from the current Context on every call; nothing is cached
        // between calls.
        return new MarkAlertHelper(this.contextProvider.get());
    }

    public static StatsCalculatorFactory create(a_2<Context> provider) {
        return new StatsCalculatorFactory(provider);
    }
}
