/*
 * Supplies a Dagger graph with AlertScheduler objects. The graph passes one Provider per
 * dependency through create or the constructor. Each get call then pulls one value from every
 * provider and feeds the values to the AlertScheduler constructor. The stored providers are the
 * only state. Whether two results share a dependency is decided by each provider, not here.
 */
package alerts;

import android.content.Context;

import app.diary.data.MarkStore;
import app.diary.data.RecurrenceStore;
import app.history.SettingsManager;
import app.marks.registry.MarkRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds an AlertScheduler from seven providers, asking every provider anew on each get call, so
 * each result is a separate instance.
 */
public final class AlertSchedulerFactory implements Factory<AlertScheduler> {
    /**
     * These seven final fields are set once, so the providers chosen at construction are the only
     * ones ever used. None is checked for null; a null one fails with NullPointerException only
     * when get first calls it.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ReminderScheduler> reminderSchedulerProvider;
    private final Provider<MarkStore> markStoreProvider;
    private final Provider<RecurrenceStore> recurrenceStoreProvider;
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<MarkRegistry> markRegistryProvider;
    private final Provider<RecurrenceAlertHelper> recurrenceAlertHelperProvider;

    /**
     * Each provider is stored as given; none is called until get.
     */
    public AlertSchedulerFactory(Provider<Context> contextProvider,
                                Provider<ReminderScheduler> reminderSchedulerProvider,
                                Provider<MarkStore> markStoreProvider,
                                Provider<RecurrenceStore> recurrenceStoreProvider,
                                Provider<SettingsManager> settingsManagerProvider,
                                Provider<MarkRegistry> markRegistryProvider,
                                Provider<RecurrenceAlertHelper> recurrenceAlertHelperProvider) {
        this.contextProvider = contextProvider;
        this.reminderSchedulerProvider = reminderSchedulerProvider;
        this.markStoreProvider = markStoreProvider;
        this.recurrenceStoreProvider = recurrenceStoreProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.markRegistryProvider = markRegistryProvider;
        this.recurrenceAlertHelperProvider = recurrenceAlertHelperProvider;
    }

    /**
     * Java evaluates arguments left to right, so the providers are asked in field order. If one
     * throws, the later ones are never called and no AlertScheduler is built.
     */
    @Override
    public AlertScheduler get() {
        // Arguments follow the AlertScheduler parameter order by type: Context, ReminderScheduler,
        // MarkStore, RecurrenceStore, SettingsManager, MarkRegistry, RecurrenceAlertHelper. The
        // types all differ, so a swap fails to compile.
        return new AlertScheduler(this.contextProvider.get(),
                this.reminderSchedulerProvider.get(),
                this.markStoreProvider.get(),
                this.recurrenceStoreProvider.get(),
                this.settingsManagerProvider.get(),
                this.markRegistryProvider.get(),
                this.recurrenceAlertHelperProvider.get());
    }

    /**
     * Same as the constructor; provider numbers follow its parameter order.
     */
    public static AlertSchedulerFactory create(Provider<Context> provider,
                                              Provider<ReminderScheduler> provider2,
                                              Provider<MarkStore> provider3,
                                              Provider<RecurrenceStore> provider4,
                                              Provider<SettingsManager> provider5,
                                              Provider<MarkRegistry> provider6,
                                              Provider<RecurrenceAlertHelper> provider7) {
        // Builds the factory without new and adds no checks, so a factory from create behaves
        // exactly like one from the constructor.
        return new AlertSchedulerFactory(provider, provider2, provider3, provider4, provider5,
                provider6, provider7);
    }
}
