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
public final class MainPresenterFactory implements Factory<AlertScheduler> {
    private final Provider<Context> contextProvider;
    private final Provider<ReminderScheduler> reminderSchedulerProvider;
    private final Provider<MarkStore> entryRepositoryProvider;
    private final Provider<RecurrenceStore> categoryRepositoryProvider;
    private final Provider<SettingsManager> moneyStatPresenterProvider;
    private final Provider<MarkRegistry> settingsStoreProvider;
    private final Provider<RecurrenceAlertHelper> notificationHelperProvider;

    /**
     * Each provider is stored as given; none is called until get.
     */
    public MainPresenterFactory(Provider<Context> contextProvider,
                                Provider<ReminderScheduler> reminderSchedulerProvider,
                                Provider<MarkStore> entryRepositoryProvider,
                                Provider<RecurrenceStore> categoryRepositoryProvider,
                                Provider<SettingsManager> moneyStatPresenterProvider,
                                Provider<MarkRegistry> settingsStoreProvider,
                                Provider<RecurrenceAlertHelper> notificationHelperProvider) {
        this.contextProvider = contextProvider;
        this.reminderSchedulerProvider = reminderSchedulerProvider;
        this.entryRepositoryProvider = entryRepositoryProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.moneyStatPresenterProvider = moneyStatPresenterProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.notificationHelperProvider = notificationHelperProvider;
    }

    @Override
    public AlertScheduler get() {
        // Arguments follow the AlertScheduler parameter order by type: Context, ReminderScheduler,
        // MarkStore, RecurrenceStore, SettingsManager, MarkRegistry, RecurrenceAlertHelper. The
        // types all differ, so a swap fails to compile.
        return new AlertScheduler(this.contextProvider.get(),
                this.reminderSchedulerProvider.get(),
                this.entryRepositoryProvider.get(),
                this.categoryRepositoryProvider.get(),
                this.moneyStatPresenterProvider.get(),
                this.settingsStoreProvider.get(),
                this.notificationHelperProvider.get());
    }

    /**
     * Same as the constructor; provider numbers follow its parameter order.
     */
    public static MainPresenterFactory create(Provider<Context> provider,
                                              Provider<ReminderScheduler> provider2,
                                              Provider<MarkStore> provider3,
                                              Provider<RecurrenceStore> provider4,
                                              Provider<SettingsManager> provider5,
                                              Provider<MarkRegistry> provider6,
                                              Provider<RecurrenceAlertHelper> provider7) {
        return new MainPresenterFactory(provider, provider2, provider3, provider4, provider5,
                provider6, provider7);
    }
}
