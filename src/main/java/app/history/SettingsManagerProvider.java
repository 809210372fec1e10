/*
 * Dagger factory that builds SettingsManager instances from three providers of its constructor
 * arguments.
 */
package app.history;

import android.content.Context;

import analytics.ExperimentManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SettingsManagerProvider implements Factory<SettingsManager> {

    private final Provider<Context> context;
    private final Provider<MarkHistory> markHistory;
    private final Provider<ExperimentManager> experimentManager;

    public SettingsManagerProvider(Provider<Context> context,
                                   Provider<MarkHistory> markHistory,
                                   Provider<ExperimentManager> experimentManager) {
        this.context = context;
        this.markHistory = markHistory;
        this.experimentManager = experimentManager;
    }

    public static SettingsManagerProvider create(
            Provider<Context> context,
            Provider<MarkHistory> markHistory,
            Provider<ExperimentManager> experimentManager) {
        return new SettingsManagerProvider(context, markHistory, experimentManager);
    }

    @Override
    public SettingsManager get() {
        // Each get() resolves all three providers and constructs a new SettingsManager, so every
        // call registers another preference listener and creates another change subject.
        return new SettingsManager(context.get(), markHistory.get(), experimentManager.get());
    }
}
