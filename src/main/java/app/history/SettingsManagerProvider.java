package app.history;

import android.content.Context;

import analytics.ExperimentManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SettingsManagerProvider implements Factory<SettingsManager> {

    private final Provider<Context> context;
    private final Provider<MarkHistory> markManager;
    private final Provider<ExperimentManager> repository;

    public SettingsManagerProvider(Provider<Context> context,
                                   Provider<MarkHistory> markManager,
                                   Provider<ExperimentManager> repository) {
        this.context = context;
        this.markManager = markManager;
        this.repository = repository;
    }

    public static SettingsManagerProvider create(
            Provider<Context> context,
            Provider<MarkHistory> markManager,
            Provider<ExperimentManager> repository) {
        return new SettingsManagerProvider(context, markManager, repository);
    }

    @Override
    public SettingsManager get() {
        // Each get() builds a new SettingsManager. Every instance registers its own preference
        // listener and owns its own subject, so subscribers see changes through the instance they
        // subscribed to.
        return new SettingsManager(context.get(), markManager.get(), repository.get());
    }
}
