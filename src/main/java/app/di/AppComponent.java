/*
 * Declares the application's injection graph. The inject overloads fill the fields of DiaryApp,
 * seven background workers, two screens and one receiver. Three accessors hand out the settings
 * manager, the alert scheduler and the mark repository. Builder creates the graph from one
 * DiaryApp instance, and every inject and accessor call goes to that single built graph.
 */
package app.di;

import alerts.AlertScheduler;
import app.diary.data.MarkStore;
import app.history.SettingsManager;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.service.AutoBackupWorker;
import ru.fendavex.diary.service.CheckSuitableForRateWorker;
import ru.fendavex.diary.service.DataLinkingWorker;
import ru.fendavex.diary.service.DataStatusWorker;
import ru.fendavex.diary.service.DownloadResourceWorker;
import ru.fendavex.diary.service.SyncWorker;
import ru.fendavex.diary.service.UpdateWorker;

/**
 * The application graph. DiaryApp builds it once in onCreate; workers, which are not in the
 * dispatching injector's map, inject themselves through it, and code without an injected field
 * reads the three shared singletons from it.
 */
public interface AppComponent {

    /**
     * DiaryApp calls this on the graph it has just built, to fill its own fields.
     */
    void inject(DiaryApp app);

    /**
     * Java picks an overload by the argument's static type, so each worker passes itself typed as
     * its own class to reach its matching overload.
     */
    void inject(DataStatusWorker worker);

    void inject(DataLinkingWorker worker);

    void inject(DownloadResourceWorker worker);

    void inject(UpdateWorker worker);

    void inject(AutoBackupWorker worker);

    void inject(SyncWorker worker);

    void inject(CheckSuitableForRateWorker worker);

    /** The older version's screens and receiver, which inject themselves through the graph. */
    void inject(ru.fendavex.diary.ui.search.ActivitySearch activity);

    void inject(ru.fendavex.diary.ui.tag.StatTagActivity activity);

    void inject(ru.fendavex.diary.receiver.AlertReceiver receiver);

    SettingsManager settingsManager();

    AlertScheduler alertScheduler();

    /**
     * The repository screens use: saves go through the sync queue and set the mark's alerts.
     */
    MarkStore markRepository();

    /**
     * app() must be called before build().
     */
    interface Builder {
        Builder app(DiaryApp app);

        /**
         * Returns the finished graph, which has access to the DiaryApp passed to app().
         */
        AppComponent build();
    }
}
