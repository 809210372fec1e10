package alerts;

import android.content.Context;

import app.diary.data.MarkStore;
import app.diary.data.RecurrenceStore;
import app.history.SettingsManager;
import app.marks.registry.MarkRegistry;

import b9.a_2;

import g8.d_2;

/**
 * Builds an AlertScheduler from seven providers, asking every provider anew on each get call, so
 * each result is a separate instance.
 */
public final class MainPresenterFactory implements d_2<AlertScheduler> {
    private final a_2<Context> contextProvider;
    private final a_2<ReminderScheduler> reminderSchedulerProvider;
    private final a_2<MarkStore> entryRepositoryProvider;
    private final a_2<RecurrenceStore> categoryRepositoryProvider;
    private final a_2<SettingsManager> moneyStatPresenterProvider;
    private final a_2<MarkRegistry> settingsStoreProvider;
    private final a_2<RecurrenceAlertHelper> notificationHelperProvider;

    /**
     * Each provider is stored as given; none is called until get.
     */
    public MainPresenterFactory(a_2<Context> contextProvider,
                                a_2<ReminderScheduler> reminderSchedulerProvider,
                                a_2<MarkStore> entryRepositoryProvider,
                                a_2<RecurrenceStore> categoryRepositoryProvider,
                                a_2<SettingsManager> moneyStatPresenterProvider,
                                a_2<MarkRegistry> settingsStoreProvider,
                                a_2<RecurrenceAlertHelper> notificationHelperProvider) {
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
    public static MainPresenterFactory create(a_2<Context> provider,
                                              a_2<ReminderScheduler> provider2,
                                              a_2<MarkStore> provider3,
                                              a_2<RecurrenceStore> provider4,
                                              a_2<SettingsManager> provider5,
                                              a_2<MarkRegistry> provider6,
                                              a_2<RecurrenceAlertHelper> provider7) {
        return new MainPresenterFactory(provider, provider2, provider3, provider4, provider5,
                provider6, provider7);
    }
}
