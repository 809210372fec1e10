package app.di;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import alerts.AlarmHelper;
import alerts.AlarmHelper_Factory;
import alerts.AlertScheduler;
import alerts.AlertScheduler_Factory;
import alerts.NotificationHelper;
import alerts.NotificationHelper_Factory;
import alerts.RecurrenceAlertHelper;
import alerts.RecurrenceAlertHelper_Factory;
import alerts.ReminderScheduler;
import alerts.ReminderScheduler_Factory;
import alerts.MarkAlertHelper;
import alerts.mark.MarkAlertHelperImpl;
import alerts.mark.MarkAlertHelperImpl_Factory;
import app.sync.BaseAdapter;
import app.adapter.BaseAdapter_Factory;
import app.application.DiaryApp_MembersInjector;
import app.auth.AuthInterceptor;
import app.auth.AuthInterceptor_Factory;
import app.auth.DiaryApi;
import app.auth.DiaryRemoteClient;
import app.auth.DiaryRemoteClient_Factory;
import app.backup.BackupManager;
import app.backup.BackupManager_Factory;
import app.backup.BackupStorage;
import billing.BillingManager;
import app.billing.BillingManager_Factory;
import app.core.EventLogger;
import app.core.EventLogger_Factory;
import app.core.VersionManager;
import app.core.VersionManager_Factory;
import app.dao.CommentDao;
import app.dao.IdeaDao;
import app.dao.MoneyDao;
import app.dao.NotepadDao;
import app.dao.PaintDao;
import app.dao.PhotoDao;
import app.dao.RateDao;
import app.dao.RecurrenceDao;
import app.dao.ShapeDao;
import app.dao.SyncDao;
import app.dao.TagDao;
import app.dao.TaskDao;
import app.di2.AccountFragmentSubcomponent;
import app.di2.ActionReceiverSubcomponent;
import app.di2.ActivitySettingsSubcomponent;
import app.di2.AppModule;
import app.di2.AppModule_ProvideBackupStorageFactory;
import app.di2.AppModule_ProvideBaseUrlFactory;
import app.di2.AppModule_ProvideContextFactory;
import app.di2.AppModule_ProvideEditorRegistryFactory;
import app.di2.AppModule_ProvideJsonMapperFactory;
import app.di2.AppModule_ProvideMarkAlertHelperFactory;
import app.di2.AppModule_ProvideMarkClassesFactory;
import app.di2.AppModule_ProvideMarkHolderRegistryFactory;
import app.di2.AppModule_ProvideMarkRegistryFactory;
import app.di2.AppModule_ProvideReporterFactory;
import app.di2.AppModule_ProvideTemplateRegistryFactory;
import app.di2.AskCodeFragmentSubcomponent;
import app.di2.AskPasswordActivitySubcomponent;
import app.di2.AutoBackupDialogSubcomponent;
import app.di2.BackupServiceSubcomponent;
import app.di2.CodeFragmentRepeatSubcomponent;
import app.di2.CodeFragmentSubcomponent;
import app.di2.CommentActivitySubcomponent;
import app.di2.DayActivitySubcomponent;
import app.di2.DayFragmentSubcomponent;
import app.di2.DetailActivitySubcomponent;
import app.di2.DomainModule;
import app.di2.DomainModule_ProvideMarkRepositoryFactory;
import app.di2.DomainModule_ProvideRecurrenceRepositoryFactory;
import app.di2.DomainModule_ProvideRemoteRepositoryFactory;
import app.di2.DomainModule_ProvideSyncRepositoryFactory;
import app.di2.DomainModule_ProvideUserManagerFactory;
import app.di2.ExportCSVActivitySubcomponent;
import app.di2.ExportPDFActivitySubcomponent;
import app.di2.FragmentDataSettingsSubcomponent;
import app.di2.FragmentPasswordSettingsSubcomponent;
import app.di2.FragmentPreferencesSettingsSubcomponent;
import app.di2.IdeaActivitySubcomponent;
import app.di2.MainActivitySubcomponent;
import app.di2.MarkAlertReceiverSubcomponent;
import app.di2.MessagingServiceSubcomponent;
import app.di2.MoneyActivitySubcomponent;
import app.di2.MonthFragmentSubcomponent;
import app.di2.MonthPagerFragmentSubcomponent;
import app.di2.NotepadFragmentSubcomponent;
import app.di2.PaintActivitySubcomponent;
import app.di2.PasswordActivitySubcomponent;
import app.di2.PasswordDialogSubcomponent;
import app.di2.PhotoActivitySubcomponent;
import app.di2.PromoProVersionFragmentSubcomponent;
import app.di2.PurchaseActivitySubcomponent;
import app.di2.PurchaseStorageActivitySubcomponent;
import app.di2.QuestionFragmentAskSubcomponent;
import app.di2.QuestionFragmentSetSubcomponent;
import app.di2.QuestionFragmentSubcomponent;
import app.di2.RateDialogFragmentSubcomponent;
import app.di2.RebootReceiverSubcomponent;
import app.di2.RecurrenceActivitySubcomponent;
import app.di2.RecurrenceAlertReceiverSubcomponent;
import app.di2.RecurrenceListFragmentSubcomponent;
import app.di2.ReminderReceiverSubcomponent;
import app.di2.SAFActivitySubcomponent;
import app.di2.SearchFragmentSubcomponent;
import app.di2.ShapeDialogFragmentSubcomponent;
import app.di2.StatMoneyFragmentSubcomponent;
import app.di2.StatMoneyPagerFragmentSubcomponent;
import app.di2.StatTaskFragmentSubcomponent;
import app.di2.StatTaskPagerFragmentSubcomponent;
import app.di2.TagListFragmentSubcomponent;
import app.di2.TaskActivitySubcomponent;
import app.di2.TaskPatternFragmentSubcomponent;
import app.di2.TimelineFragmentSubcomponent;
import app.diary.data.MarkStore;
import app.diary.data.MarkStore_Factory;
import app.diary.data.SyncStore;
import app.diary.data.SyncStore_Factory;
import app.diary.view.DayMarkLoader;
import app.diary.view.LinkFreeDataToUser;
import app.diary.view.StatsCalculator;
import app.diary.view.StatsRepository;
import app.diary.view.StatsRepository_Factory;
import app.diary.view.TaskActivityHelper;
import app.history.PreferenceStore;
import app.history.PreferenceStore_Factory;
import app.history.SettingsManager;
import app.history.SettingsManager_Factory;
import app.json.JsonMapper;
import app.marks.editor.EditorRegistry;
import ui.marks.MarkHolderRegistry;
import app.marks.registry.CommentMarkHandler;
import app.marks.registry.CommentMarkHandler_Factory;
import app.marks.registry.IdeaMarkHandler;
import app.marks.registry.IdeaMarkHandler_Factory;
import app.marks.registry.MarkRegistry;
import app.marks.registry.MoneyMarkHandler;
import app.marks.registry.MoneyMarkHandler_Factory;
import app.marks.registry.PaintMarkHandler;
import app.marks.registry.PaintMarkHandler_Factory;
import app.marks.registry.PhotoMarkHandler;
import app.marks.registry.PhotoMarkHandler_Factory;
import app.marks.registry.RateMarkHandler;
import app.marks.registry.RateMarkHandler_Factory;
import app.marks.registry.RecurrenceMarkHandler;
import app.marks.registry.RecurrenceMarkHandler_Factory;
import app.marks.registry.ShapeMarkHandler;
import app.marks.registry.ShapeMarkHandler_Factory;
import app.marks.registry.TaskMarkHandler;
import app.marks.registry.TaskMarkHandler_Factory;
import app.modules.DataModule;
import app.modules.DataModule_ProvideCommentDaoFactory;
import app.modules.DataModule_ProvideIdeaDaoFactory;
import app.modules.DataModule_ProvideMoneyDaoFactory;
import app.modules.DataModule_ProvideNotepadDaoFactory;
import app.modules.DataModule_ProvidePaintDaoFactory;
import app.modules.DataModule_ProvidePhotoDaoFactory;
import app.modules.DataModule_ProvideRateDaoFactory;
import app.modules.DataModule_ProvideRecurrenceDaoFactory;
import app.modules.DataModule_ProvideShapeDaoFactory;
import app.modules.DataModule_ProvideSyncDaoFactory;
import app.modules.DataModule_ProvideTagDaoFactory;
import app.modules.DataModule_ProvideTaskDaoFactory;
import app.modules.NetworkModule;
import app.modules.NetworkModule_ProvideDiaryApiFactory;
import app.modules.NetworkModule_ProvideNetworkClientFactory;
import app.net.NetworkClient;
import app.receiver.MarkAlertReceiver_MembersInjector;
import app.receiver.RebootReceiver_MembersInjector;
import app.receiver.RecurrenceAlertReceiver_MembersInjector;
import app.recurrence.factories.TemplateRegistry;
import app.repository.MarkRepository;
import app.repository.RecurrenceRepository;
import app.repository.RemoteRepository;
import app.repository.SyncRepository;
import app.sync.LocalMarkRepository;
import app.sync.LocalMarkRepository_Factory;
import app.sync.LocalRecurrenceRepository;
import app.sync.LocalRecurrenceRepository_Factory;
import app.sync.SyncingMarkRepository;
import app.sync.SyncingMarkRepository_Factory;
import app.sync.SyncingRecurrenceRepository;
import app.sync.SyncingRecurrenceRepository_Factory;
import app.sync.UserManagerImpl;
import app.sync.UserManagerImpl_Factory;
import app.sync2.BackupServiceAdapter_Factory;
import app.sync2.BackupServiceAdapter_MembersInjector;
import app.sync2.BackupService_MembersInjector;
import app.sync2.DownloadWorkerInjector;
import app.sync2.LinkingWorkerInjector;
import app.sync2.MessagingService_MembersInjector;
import app.sync2.PromoIntentHandler;
import app.sync2.PromoIntentHandler_Factory;
import app.sync2.RateWorkerInjector;
import app.sync2.StatusWorkerInjector;
import app.sync2.SyncWorkerInjector;
import app.sync2.UpdateWorker_MembersInjector;
import app.ui.account.AccountFragment_MembersInjector;
import app.ui.backup.AutoBackupDialog_MembersInjector;
import app.ui.backup.SAFActivity_MembersInjector;
import app.ui.base.BaseFragment_MembersInjector;
import ui.DetailActivity;
import app.ui.base.MarkActivity_MembersInjector;
import app.ui.day.DayActivityHelper;
import app.ui.day.DayActivity_MembersInjector;
import app.ui.day.DayFragment_MembersInjector;
import app.ui.export.ExportCSVActivity_MembersInjector;
import app.ui.export.ExportPDFActivity_MembersInjector;
import app.ui.injector.MainActivity_MembersInjector;
import app.ui.injector.MainLayoutContext;
import app.ui.injector.MainLayoutContext_Factory;
import app.ui.injector.MonthFragment_MembersInjector;
import app.ui.mark.CommentActivity_MembersInjector;
import app.ui.mark.IdeaActivity_MembersInjector;
import app.ui.mark.MoneyActivity_MembersInjector;
import app.ui.mark.PhotoActivity_MembersInjector;
import app.ui.mark.RateDialogFragment_MembersInjector;
import app.ui.mark.ShapeDialogFragment_MembersInjector;
import app.ui.mark.TaskActivity_MembersInjector;
import app.ui.notepad.NotepadFragment_MembersInjector;
import app.ui.password.AskPasswordActivity_MembersInjector;
import app.ui.password.PasswordActivity_MembersInjector;
import app.ui.purchase.PromoProVersionFragment_MembersInjector;
import app.ui.purchase.PurchaseActivity_MembersInjector;
import app.ui.purchase.PurchaseStorageActivity_MembersInjector;
import app.ui.recurrence.RecurrenceActivity_MembersInjector;
import app.ui.recurrence.RecurrenceListFragment_MembersInjector;
import app.ui.search.SearchFragment_MembersInjector;
import app.ui.stat.money.StatMoneyFragment_MembersInjector;
import app.ui.stat.task.StatTaskFragment_MembersInjector;
import app.ui.tag.TagDialogBinder_Factory;
import app.ui.tag.TagListFragment_MembersInjector;
import app.ui.timeline.TimelineFragment_MembersInjector;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.api.UserManager;
import ru.fendavex.diary.receiver.ActionReceiver;
import ru.fendavex.diary.receiver.ActionReceiver_MembersInjector;
import ru.fendavex.diary.receiver.MarkAlertReceiver;
import ru.fendavex.diary.receiver.RebootReceiver;
import ru.fendavex.diary.receiver.RecurrenceAlertReceiver;
import ru.fendavex.diary.receiver.ReminderReceiver;
import ru.fendavex.diary.receiver.ReminderReceiver_MembersInjector;
import ru.fendavex.diary.service.AutoBackupWorker;
import ru.fendavex.diary.service.BackupService;
import ru.fendavex.diary.service.BackupServiceAdapter;
import ru.fendavex.diary.service.CheckSuitableForRateWorker;
import ru.fendavex.diary.service.DataLinkingWorker;
import ru.fendavex.diary.service.DataStatusWorker;
import ru.fendavex.diary.service.DownloadResourceWorker;
import ru.fendavex.diary.service.MessagingService;
import ru.fendavex.diary.service.SyncWorker;
import ru.fendavex.diary.service.UpdateWorker;
import ru.fendavex.diary.ui.account.AccountFragment;
import ru.fendavex.diary.ui.backup.AutoBackupDialog;
import ru.fendavex.diary.ui.backup.SAFActivity;
import ru.fendavex.diary.ui.day.DayActivity;
import ru.fendavex.diary.ui.day.DayFragment;
import ru.fendavex.diary.ui.export.ExportCSVActivity;
import ru.fendavex.diary.ui.export.ExportPDFActivity;
import ru.fendavex.diary.ui.main.MainActivity;
import ru.fendavex.diary.ui.main.MonthFragment;
import ru.fendavex.diary.ui.main.MonthPagerFragment;
import ru.fendavex.diary.ui.mark.CommentActivity;
import ru.fendavex.diary.ui.mark.IdeaActivity;
import ru.fendavex.diary.ui.mark.MoneyActivity;
import ru.fendavex.diary.ui.mark.PaintActivity;
import ru.fendavex.diary.ui.mark.PhotoActivity;
import ru.fendavex.diary.ui.mark.RateDialogFragment;
import ru.fendavex.diary.ui.mark.ShapeDialogFragment;
import ru.fendavex.diary.ui.mark.TaskActivity;
import ru.fendavex.diary.ui.notepad.NotepadFragment;
import ru.fendavex.diary.ui.password.AskCodeFragment;
import ru.fendavex.diary.ui.password.AskCodeFragment_MembersInjector;
import ru.fendavex.diary.ui.password.AskPasswordActivity;
import ru.fendavex.diary.ui.password.CodeFragment;
import ru.fendavex.diary.ui.password.CodeFragment_MembersInjector;
import ru.fendavex.diary.ui.password.PasswordActivity;
import ru.fendavex.diary.ui.password.PasswordDialog;
import ru.fendavex.diary.ui.password.PasswordDialog_MembersInjector;
import ru.fendavex.diary.ui.password.QuestionFragment;
import ru.fendavex.diary.ui.password.QuestionFragment_MembersInjector;
import ru.fendavex.diary.ui.purchase.PromoProVersionFragment;
import ru.fendavex.diary.ui.purchase.PurchaseActivity;
import ru.fendavex.diary.ui.purchase.PurchaseStorageActivity;
import ru.fendavex.diary.ui.recurrence.RecurrenceActivity;
import ru.fendavex.diary.ui.recurrence.RecurrenceListFragment;
import ru.fendavex.diary.ui.recurrence.pattern.TaskPatternFragment;
import ru.fendavex.diary.ui.search.SearchFragment;
import ru.fendavex.diary.ui.settings.ActivitySettings;
import ru.fendavex.diary.ui.settings.FragmentDataSettings;
import ru.fendavex.diary.ui.settings.FragmentDataSettings_MembersInjector;
import ru.fendavex.diary.ui.settings.FragmentPasswordSettings;
import ru.fendavex.diary.ui.settings.FragmentPasswordSettings_MembersInjector;
import ru.fendavex.diary.ui.settings.FragmentPreferencesSettings;
import ru.fendavex.diary.ui.settings.FragmentPreferencesSettings_MembersInjector;
import ru.fendavex.diary.ui.stat.money.StatMoneyFragment;
import ru.fendavex.diary.ui.stat.money.StatMoneyPagerFragment;
import ru.fendavex.diary.ui.stat.task.StatTaskFragment;
import ru.fendavex.diary.ui.stat.task.StatTaskPagerFragment;
import ru.fendavex.diary.ui.tag.TagDialog;
import ru.fendavex.diary.ui.tag.TagDialogBinder_MembersInjector;
import ru.fendavex.diary.ui.tag.TagListFragment;
import ru.fendavex.diary.ui.timeline.TimelineFragment;

/**
 * Builds and holds every app-wide singleton for one DiaryApp, and creates the per-screen
 * subcomponents that inject activities, fragments, services and receivers.
 */
public final class DiaryComponent implements AppComponent {

    private Provider<PaintActivitySubcomponent.Builder> paintActivitySubcomponentBuilderProvider;
    private Provider<PaintDao> paintDao;
    private Provider<MoneyActivitySubcomponent.Builder> moneyActivitySubcomponentBuilderProvider;
    private Provider<NotepadDao> notepadDao;
    private Provider<IdeaActivitySubcomponent.Builder> ideaActivitySubcomponentBuilderProvider;
    private Provider<RecurrenceDao> recurrenceDao;
    private Provider<TaskActivitySubcomponent.Builder> taskActivitySubcomponentBuilderProvider;
    private Provider<MarkStore> markStoreProvider;
    private Provider<RecurrenceActivitySubcomponent.Builder> recurrenceActivitySubcomponentBuilderProvider;
    private Provider<LocalMarkRepository> localMarkRepositoryProvider;
    private Provider<PasswordActivitySubcomponent.Builder> passwordActivitySubcomponentBuilderProvider;
    private Provider<SyncDao> syncDao;
    private Provider<AskPasswordActivitySubcomponent.Builder> askPasswordActivitySubcomponentBuilderProvider;
    private Provider<SyncStore> syncStoreProvider;
    private Provider<QuestionFragmentAskSubcomponent.Builder> questionFragmentAskSubcomponentBuilderProvider;
    private Provider<SyncRepository> syncRepositoryProvider;
    private Provider<QuestionFragmentSetSubcomponent.Builder> questionFragmentSetSubcomponentBuilderProvider;
    private Provider<SyncingMarkRepository> syncingMarkRepositoryProvider;
    private Provider<QuestionFragmentSubcomponent.Builder> questionFragmentSubcomponentBuilderProvider;
    private Provider<MarkRepository> repositoryProvider;
    private Provider<FragmentPasswordSettingsSubcomponent.Builder> fragmentPasswordSettingsSubcomponentBuilderProvider;
    private Provider<AlarmHelper> alarmHelperProvider;
    private Provider<CodeFragmentSubcomponent.Builder> codeFragmentSubcomponentBuilderProvider;
    private Provider<NotificationHelper> notificationHelperProvider;
    private Provider<CodeFragmentRepeatSubcomponent.Builder> codeFragmentRepeatSubcomponentBuilderProvider;
    private Provider<MarkAlertHelperImpl> markAlertHelperImplProvider;
    private Provider<AskCodeFragmentSubcomponent.Builder> askCodeFragmentSubcomponentBuilderProvider;
    private Provider<MarkAlertHelper> markAlertHelperProvider;
    private Provider<ExportCSVActivitySubcomponent.Builder> exportCSVActivitySubcomponentBuilderProvider;
    private Provider<RecurrenceAlertHelper> recurrenceAlertHelperProvider;
    private Provider<ExportPDFActivitySubcomponent.Builder> exportPDFActivitySubcomponentBuilderProvider;
    private Provider<LocalRecurrenceRepository> localRecurrenceRepositoryProvider;
    private Provider<SAFActivitySubcomponent.Builder> sAFActivitySubcomponentBuilderProvider;
    private Provider<StatsRepository> statsRepositoryProvider;
    private Provider<PasswordDialogSubcomponent.Builder> passwordDialogSubcomponentBuilderProvider;
    private Provider<SyncingRecurrenceRepository> syncingRecurrenceRepositoryProvider;
    private Provider<FragmentDataSettingsSubcomponent.Builder> fragmentDataSettingsSubcomponentBuilderProvider;
    private Provider<RecurrenceRepository> recurrenceRepositoryProvider;
    private Provider<FragmentPreferencesSettingsSubcomponent.Builder> fragmentPreferencesSettingsSubcomponentBuilderProvider;
    private Provider<BackupManager> backupManagerProvider;
    private Provider<TagListFragmentSubcomponent.Builder> tagListFragmentSubcomponentBuilderProvider;
    private Provider<BackupServiceAdapter> backupServiceAdapterProvider;
    private Provider<SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;
    private Provider<ReminderScheduler> reminderSchedulerProvider;
    private Provider<RecurrenceListFragmentSubcomponent.Builder> recurrenceListFragmentSubcomponentBuilderProvider;
    private Provider<AlertScheduler> alertSchedulerProvider;
    private Provider<AccountFragmentSubcomponent.Builder> accountFragmentSubcomponentBuilderProvider;
    private Provider<TemplateRegistry> templateRegistry;
    private Provider<AutoBackupDialogSubcomponent.Builder> autoBackupDialogSubcomponentBuilderProvider;
    private Provider<PromoIntentHandler> promoIntentHandlerProvider;
    private Provider<StatMoneyFragmentSubcomponent.Builder> statMoneyFragmentSubcomponentBuilderProvider;
    private Provider<MarkHolderRegistry> markHolderRegistryProvider;
    private Provider<StatMoneyPagerFragmentSubcomponent.Builder> statMoneyPagerFragmentSubcomponentBuilderProvider;
    private Provider<PhotoMarkHandler> photoMarkHandlerProvider;
    private Provider<StatTaskFragmentSubcomponent.Builder> statTaskFragmentSubcomponentBuilderProvider;
    private Provider<ReminderReceiverSubcomponent.Builder> reminderReceiverSubcomponentBuilderProvider;
    private Provider<NotepadFragmentSubcomponent.Builder> notepadFragmentSubcomponentBuilderProvider;
    private Provider<CommentMarkHandler> commentMarkHandlerProvider;
    private Provider<ActionReceiverSubcomponent.Builder> actionReceiverSubcomponentBuilderProvider;
    private Provider<DiaryApp> diaryAppProvider;
    private Provider<RateMarkHandler> rateMarkHandlerProvider;
    private Provider<RebootReceiverSubcomponent.Builder> rebootReceiverSubcomponentBuilderProvider;
    private Provider<Context> contextProvider;
    private Provider<PaintMarkHandler> paintMarkHandlerProvider;
    private Provider<MarkAlertReceiverSubcomponent.Builder> markAlertReceiverSubcomponentBuilderProvider;
    private Provider<PreferenceStore> preferenceStoreProvider;
    private Provider<MoneyMarkHandler> moneyMarkHandlerProvider;
    private Provider<RecurrenceAlertReceiverSubcomponent.Builder> recurrenceAlertReceiverSubcomponentBuilderProvider;
    private Provider<VersionManager> versionManagerProvider;
    private Provider<TaskMarkHandler> taskMarkHandlerProvider;
    private Provider<BackupServiceSubcomponent.Builder> backupServiceSubcomponentBuilderProvider;
    private Provider<SettingsManager> settingsManagerProvider;
    private Provider<IdeaMarkHandler> ideaMarkHandlerProvider;
    private Provider<MessagingServiceSubcomponent.Builder> messagingServiceSubcomponentBuilderProvider;
    private Provider<BillingManager> billingManagerProvider;
    private Provider<ShapeMarkHandler> shapeMarkHandlerProvider;
    private Provider<MonthFragmentSubcomponent.Builder> monthFragmentSubcomponentBuilderProvider;
    private Provider<EventLogger> eventLoggerProvider;
    private Provider<RecurrenceMarkHandler> recurrenceMarkHandlerProvider;
    private Provider<PromoProVersionFragmentSubcomponent.Builder> promoProVersionFragmentSubcomponentBuilderProvider;
    private Provider<UserManagerImpl> userManagerImplProvider;
    private Provider<MarkRegistry> markRegistryProvider;
    private Provider<TimelineFragmentSubcomponent.Builder> timelineFragmentSubcomponentBuilderProvider;
    private Provider<UserManager> userManagerProvider;
    private Provider<EditorRegistry> editorRegistryProvider;
    private Provider<StatTaskPagerFragmentSubcomponent.Builder> statTaskPagerFragmentSubcomponentBuilderProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<MainLayoutContext> mainLayoutContextProvider;
    private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;
    private Provider<NetworkClient> networkClientProvider;
    private Provider<BaseAdapter> baseAdapterProvider;
    private Provider<TaskPatternFragmentSubcomponent.Builder> taskPatternFragmentSubcomponentBuilderProvider;
    private Provider<String> baseUrlProvider;
    private Provider<BackupStorage> backupStorageProvider;
    private Provider<ActivitySettingsSubcomponent.Builder> activitySettingsSubcomponentBuilderProvider;
    private Provider<JsonMapper> jsonMapperProvider;
    private Provider<DetailActivitySubcomponent.Builder> detailActivitySubcomponentBuilderProvider;
    private Provider<DiaryApi> diaryApiProvider;
    private Provider<PurchaseActivitySubcomponent.Builder> purchaseActivitySubcomponentBuilderProvider;
    private Provider<DiaryRemoteClient> diaryRemoteClientProvider;
    private Provider<PurchaseStorageActivitySubcomponent.Builder> purchaseStorageActivitySubcomponentBuilderProvider;
    private Provider<RemoteRepository> remoteRepositoryProvider;
    private Provider<DayActivitySubcomponent.Builder> dayActivitySubcomponentBuilderProvider;
    private Provider<CommentDao> commentDao;
    private Provider<DayFragmentSubcomponent.Builder> dayFragmentSubcomponentBuilderProvider;
    private Provider<PhotoDao> photoDao;
    private Provider<MonthPagerFragmentSubcomponent.Builder> monthPagerFragmentSubcomponentBuilderProvider;
    private Provider<IdeaDao> ideaDao;
    private Provider<CommentActivitySubcomponent.Builder> commentActivitySubcomponentBuilderProvider;
    private Provider<TaskDao> taskDao;
    private Provider<PhotoActivitySubcomponent.Builder> photoActivitySubcomponentBuilderProvider;
    private Provider<TagDao> tagDao;
    private Provider<RateDialogFragmentSubcomponent.Builder> rateDialogFragmentSubcomponentBuilderProvider;
    private Provider<RateDao> rateDao;
    private Provider<ShapeDialogFragmentSubcomponent.Builder> shapeDialogFragmentSubcomponentBuilderProvider;
    private Provider<ShapeDao> shapeDao;
    private Provider<MoneyDao> moneyDao;
    private final DiaryApp diaryApp;
    private final AppModule appModule;

    /**
     * Field set-up is split in two, and the order matters. The second half reads providers
     * assigned in the first, such as contextProvider, repositoryProvider and
     * settingsManagerProvider. Swapping the calls would hand null providers to the factories
     * created there.
     */
    private DiaryComponent(AppModule appModule1, DataModule dataModule, NetworkModule networkModule,
                           DomainModule domainModule, DiaryApp diaryApp) {
        this.diaryApp = diaryApp;
        this.appModule = appModule1;
        // Must run first. It assigns the context, settings, DAO and repository providers that
        // every later binding is built from.
        initReceiverBindings(appModule1, dataModule, networkModule, domainModule, diaryApp);
        // Runs second because alertSchedulerProvider, the mark handlers and the registries all
        // capture providers assigned in the call above.
        initServiceBindings(appModule1, dataModule, networkModule, domainModule, diaryApp);
    }

    /**
     * The only entry point. app() must be called before build().
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Calls the module directly, bypassing contextProvider, so each call asks AppModule again.
     * Used only for the two helpers built fresh per injection.
     */
    private Context appContext() {
        return AppModule_ProvideContextFactory.provideContext(appModule, diaryApp);
    }

    /**
     * Builds a new injector, and a new class map, on every call. The app and each fragment that
     * takes a base injector get their own copy, so nothing about it is shared or cached. The
     * second, empty map means there are no bindings keyed by class name string.
     */
    private DispatchingAndroidInjector<Object> instantiateDispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfBuilderAndroidInjectorFactory(),
                ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Not cached: AccountFragment and DataLinkingWorker each get a new instance on every
     * injection. The twelve DAOs passed in are the shared scoped ones.
     */
    private LinkFreeDataToUser linkFreeDataToUser() {
        return new LinkFreeDataToUser(commentDao.get(), photoDao.get(), paintDao.get(), moneyDao.get(),
                taskDao.get(), rateDao.get(), shapeDao.get(), ideaDao.get(), recurrenceDao.get(),
                tagDao.get(), notepadDao.get(), syncDao.get());
    }

    // The subcomponent factory providers are narrower than the map's value type, hence the raw casts.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfBuilderAndroidInjectorFactory() {
        // Exactly 53 entries follow, matching the expected size. Guava's build() throws
        // IllegalArgumentException on a duplicate key. DispatchingAndroidInjector matches on the
        // instance's exact runtime class, so a subclass such as CodeFragment.Repeat or
        // QuestionFragment.Ask needs its own entry. An Android type missing here fails at inject()
        // with IllegalArgumentException.
        return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(53)
                .put(ReminderReceiver.class, (Provider) reminderReceiverSubcomponentBuilderProvider)
                .put(ActionReceiver.class, (Provider) actionReceiverSubcomponentBuilderProvider)
                .put(RebootReceiver.class, (Provider) rebootReceiverSubcomponentBuilderProvider)
                .put(MarkAlertReceiver.class, (Provider) markAlertReceiverSubcomponentBuilderProvider)
                .put(RecurrenceAlertReceiver.class, (Provider) recurrenceAlertReceiverSubcomponentBuilderProvider)
                .put(BackupService.class, (Provider) backupServiceSubcomponentBuilderProvider)
                .put(MessagingService.class, (Provider) messagingServiceSubcomponentBuilderProvider)
                .put(MonthFragment.class, (Provider) monthFragmentSubcomponentBuilderProvider)
                .put(PromoProVersionFragment.class, (Provider) promoProVersionFragmentSubcomponentBuilderProvider)
                .put(TimelineFragment.class, (Provider) timelineFragmentSubcomponentBuilderProvider)
                .put(StatTaskPagerFragment.class, (Provider) statTaskPagerFragmentSubcomponentBuilderProvider)
                .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
                .put(TaskPatternFragment.class, (Provider) taskPatternFragmentSubcomponentBuilderProvider)
                .put(ActivitySettings.class, (Provider) activitySettingsSubcomponentBuilderProvider)
                .put(DetailActivity.class, (Provider) detailActivitySubcomponentBuilderProvider)
                .put(PurchaseActivity.class, (Provider) purchaseActivitySubcomponentBuilderProvider)
                .put(PurchaseStorageActivity.class, (Provider) purchaseStorageActivitySubcomponentBuilderProvider)
                .put(DayActivity.class, (Provider) dayActivitySubcomponentBuilderProvider)
                .put(DayFragment.class, (Provider) dayFragmentSubcomponentBuilderProvider)
                .put(MonthPagerFragment.class, (Provider) monthPagerFragmentSubcomponentBuilderProvider)
                .put(CommentActivity.class, (Provider) commentActivitySubcomponentBuilderProvider)
                .put(PhotoActivity.class, (Provider) photoActivitySubcomponentBuilderProvider)
                .put(RateDialogFragment.class, (Provider) rateDialogFragmentSubcomponentBuilderProvider)
                .put(ShapeDialogFragment.class, (Provider) shapeDialogFragmentSubcomponentBuilderProvider)
                .put(PaintActivity.class, (Provider) paintActivitySubcomponentBuilderProvider)
                .put(MoneyActivity.class, (Provider) moneyActivitySubcomponentBuilderProvider)
                .put(IdeaActivity.class, (Provider) ideaActivitySubcomponentBuilderProvider)
                .put(TaskActivity.class, (Provider) taskActivitySubcomponentBuilderProvider)
                .put(RecurrenceActivity.class, (Provider) recurrenceActivitySubcomponentBuilderProvider)
                .put(PasswordActivity.class, (Provider) passwordActivitySubcomponentBuilderProvider)
                .put(AskPasswordActivity.class, (Provider) askPasswordActivitySubcomponentBuilderProvider)
                .put(QuestionFragment.Ask.class, (Provider) questionFragmentAskSubcomponentBuilderProvider)
                .put(QuestionFragment.Set.class, (Provider) questionFragmentSetSubcomponentBuilderProvider)
                .put(QuestionFragment.class, (Provider) questionFragmentSubcomponentBuilderProvider)
                .put(FragmentPasswordSettings.class, (Provider) fragmentPasswordSettingsSubcomponentBuilderProvider)
                .put(CodeFragment.class, (Provider) codeFragmentSubcomponentBuilderProvider)
                .put(CodeFragment.Repeat.class, (Provider) codeFragmentRepeatSubcomponentBuilderProvider)
                .put(AskCodeFragment.class, (Provider) askCodeFragmentSubcomponentBuilderProvider)
                .put(ExportCSVActivity.class, (Provider) exportCSVActivitySubcomponentBuilderProvider)
                .put(ExportPDFActivity.class, (Provider) exportPDFActivitySubcomponentBuilderProvider)
                .put(SAFActivity.class, (Provider) sAFActivitySubcomponentBuilderProvider)
                .put(PasswordDialog.class, (Provider) passwordDialogSubcomponentBuilderProvider)
                .put(FragmentDataSettings.class, (Provider) fragmentDataSettingsSubcomponentBuilderProvider)
                .put(FragmentPreferencesSettings.class, (Provider) fragmentPreferencesSettingsSubcomponentBuilderProvider)
                .put(TagListFragment.class, (Provider) tagListFragmentSubcomponentBuilderProvider)
                .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                .put(RecurrenceListFragment.class, (Provider) recurrenceListFragmentSubcomponentBuilderProvider)
                .put(AccountFragment.class, (Provider) accountFragmentSubcomponentBuilderProvider)
                .put(AutoBackupDialog.class, (Provider) autoBackupDialogSubcomponentBuilderProvider)
                .put(StatMoneyFragment.class, (Provider) statMoneyFragmentSubcomponentBuilderProvider)
                .put(StatMoneyPagerFragment.class, (Provider) statMoneyPagerFragmentSubcomponentBuilderProvider)
                .put(StatTaskFragment.class, (Provider) statTaskFragmentSubcomponentBuilderProvider)
                .put(NotepadFragment.class, (Provider) notepadFragmentSubcomponentBuilderProvider)
                .build();
    }

    /**
     * New instance per call, built on the application context. Only RecurrenceAlertReceiver uses
     * it.
     */
    private RecurrenceAlertHelper instantiateRecurrenceAlertHelper() {
        return new RecurrenceAlertHelper(appContext());
    }

    /**
     * New instance per call, unlike the one AlertScheduler holds.
     */
    private ReminderScheduler instantiateReminderScheduler() {
        return new ReminderScheduler(appContext());
    }

    /**
     * Assigns the subcomponent factory providers, then the core bindings in dependency order.
     * Every provider must be assigned before the factory that captures it is created.
     */
    private void initReceiverBindings(AppModule appModule1, DataModule dataModule,
                                      NetworkModule networkModule, DomainModule domainModule,
                                      DiaryApp diaryApp) {
        // Each get() returns a new, stateless factory. Subcomponents are not scoped, so a new one
        // is made for each object injected.
        this.reminderReceiverSubcomponentBuilderProvider = new Provider<ReminderReceiverSubcomponent.Builder>() {
            @Override
            public ReminderReceiverSubcomponent.Builder get() {
                return new ReminderReceiverSubcomponentBuilderFactory();
            }
        };
        this.actionReceiverSubcomponentBuilderProvider = new Provider<ActionReceiverSubcomponent.Builder>() {
            @Override
            public ActionReceiverSubcomponent.Builder get() {
                return new ActionReceiverSubcomponentBuilderFactory();
            }
        };
        this.rebootReceiverSubcomponentBuilderProvider = new Provider<RebootReceiverSubcomponent.Builder>() {
            @Override
            public RebootReceiverSubcomponent.Builder get() {
                return new RebootReceiverSubcomponentBuilderFactory();
            }
        };
        this.markAlertReceiverSubcomponentBuilderProvider = new Provider<MarkAlertReceiverSubcomponent.Builder>() {
            @Override
            public MarkAlertReceiverSubcomponent.Builder get() {
                return new MarkAlertReceiverSubcomponentBuilderFactory();
            }
        };
        this.recurrenceAlertReceiverSubcomponentBuilderProvider = new Provider<RecurrenceAlertReceiverSubcomponent.Builder>() {
            @Override
            public RecurrenceAlertReceiverSubcomponent.Builder get() {
                return new RecurrenceAlertReceiverSubcomponentBuilderFactory();
            }
        };
        this.backupServiceSubcomponentBuilderProvider = new Provider<BackupServiceSubcomponent.Builder>() {
            @Override
            public BackupServiceSubcomponent.Builder get() {
                return new BackupServiceSubcomponentBuilderFactory();
            }
        };
        this.messagingServiceSubcomponentBuilderProvider = new Provider<MessagingServiceSubcomponent.Builder>() {
            @Override
            public MessagingServiceSubcomponent.Builder get() {
                return new MessagingServiceSubcomponentBuilderFactory();
            }
        };
        this.monthFragmentSubcomponentBuilderProvider = new Provider<MonthFragmentSubcomponent.Builder>() {
            @Override
            public MonthFragmentSubcomponent.Builder get() {
                return new MonthFragmentSubcomponentBuilderFactory();
            }
        };
        this.promoProVersionFragmentSubcomponentBuilderProvider = new Provider<PromoProVersionFragmentSubcomponent.Builder>() {
            @Override
            public PromoProVersionFragmentSubcomponent.Builder get() {
                return new PromoProVersionFragmentSubcomponentBuilderFactory();
            }
        };
        this.timelineFragmentSubcomponentBuilderProvider = new Provider<TimelineFragmentSubcomponent.Builder>() {
            @Override
            public TimelineFragmentSubcomponent.Builder get() {
                return new TimelineFragmentSubcomponentBuilderFactory();
            }
        };
        this.statTaskPagerFragmentSubcomponentBuilderProvider = new Provider<StatTaskPagerFragmentSubcomponent.Builder>() {
            @Override
            public StatTaskPagerFragmentSubcomponent.Builder get() {
                return new StatTaskPagerFragmentSubcomponentBuilderFactory();
            }
        };
        this.mainActivitySubcomponentBuilderProvider = new Provider<MainActivitySubcomponent.Builder>() {
            @Override
            public MainActivitySubcomponent.Builder get() {
                return new MainActivitySubcomponentBuilderFactory();
            }
        };
        this.taskPatternFragmentSubcomponentBuilderProvider = new Provider<TaskPatternFragmentSubcomponent.Builder>() {
            @Override
            public TaskPatternFragmentSubcomponent.Builder get() {
                return new TaskPatternFragmentSubcomponentBuilderFactory();
            }
        };
        this.activitySettingsSubcomponentBuilderProvider = new Provider<ActivitySettingsSubcomponent.Builder>() {
            @Override
            public ActivitySettingsSubcomponent.Builder get() {
                return new ActivitySettingsSubcomponentBuilderFactory();
            }
        };
        this.detailActivitySubcomponentBuilderProvider = new Provider<DetailActivitySubcomponent.Builder>() {
            @Override
            public DetailActivitySubcomponent.Builder get() {
                return new DetailActivitySubcomponentBuilderFactory();
            }
        };
        this.purchaseActivitySubcomponentBuilderProvider = new Provider<PurchaseActivitySubcomponent.Builder>() {
            @Override
            public PurchaseActivitySubcomponent.Builder get() {
                return new PurchaseActivitySubcomponentBuilderFactory();
            }
        };
        this.purchaseStorageActivitySubcomponentBuilderProvider = new Provider<PurchaseStorageActivitySubcomponent.Builder>() {
            @Override
            public PurchaseStorageActivitySubcomponent.Builder get() {
                return new PurchaseStorageActivitySubcomponentBuilderFactory();
            }
        };
        this.dayActivitySubcomponentBuilderProvider = new Provider<DayActivitySubcomponent.Builder>() {
            @Override
            public DayActivitySubcomponent.Builder get() {
                return new DayActivitySubcomponentBuilderFactory();
            }
        };
        this.dayFragmentSubcomponentBuilderProvider = new Provider<DayFragmentSubcomponent.Builder>() {
            @Override
            public DayFragmentSubcomponent.Builder get() {
                return new DayFragmentSubcomponentBuilderFactory();
            }
        };
        this.monthPagerFragmentSubcomponentBuilderProvider = new Provider<MonthPagerFragmentSubcomponent.Builder>() {
            @Override
            public MonthPagerFragmentSubcomponent.Builder get() {
                return new MonthPagerFragmentSubcomponentBuilderFactory();
            }
        };
        this.commentActivitySubcomponentBuilderProvider = new Provider<CommentActivitySubcomponent.Builder>() {
            @Override
            public CommentActivitySubcomponent.Builder get() {
                return new CommentActivitySubcomponentBuilderFactory();
            }
        };
        this.photoActivitySubcomponentBuilderProvider = new Provider<PhotoActivitySubcomponent.Builder>() {
            @Override
            public PhotoActivitySubcomponent.Builder get() {
                return new PhotoActivitySubcomponentBuilderFactory();
            }
        };
        this.rateDialogFragmentSubcomponentBuilderProvider = new Provider<RateDialogFragmentSubcomponent.Builder>() {
            @Override
            public RateDialogFragmentSubcomponent.Builder get() {
                return new RateDialogFragmentSubcomponentBuilderFactory();
            }
        };
        this.shapeDialogFragmentSubcomponentBuilderProvider = new Provider<ShapeDialogFragmentSubcomponent.Builder>() {
            @Override
            public ShapeDialogFragmentSubcomponent.Builder get() {
                return new ShapeDialogFragmentSubcomponentBuilderFactory();
            }
        };
        this.paintActivitySubcomponentBuilderProvider = new Provider<PaintActivitySubcomponent.Builder>() {
            @Override
            public PaintActivitySubcomponent.Builder get() {
                return new PaintActivitySubcomponentBuilderFactory();
            }
        };
        this.moneyActivitySubcomponentBuilderProvider = new Provider<MoneyActivitySubcomponent.Builder>() {
            @Override
            public MoneyActivitySubcomponent.Builder get() {
                return new MoneyActivitySubcomponentBuilderFactory();
            }
        };
        this.ideaActivitySubcomponentBuilderProvider = new Provider<IdeaActivitySubcomponent.Builder>() {
            @Override
            public IdeaActivitySubcomponent.Builder get() {
                return new IdeaActivitySubcomponentBuilderFactory();
            }
        };
        this.taskActivitySubcomponentBuilderProvider = new Provider<TaskActivitySubcomponent.Builder>() {
            @Override
            public TaskActivitySubcomponent.Builder get() {
                return new TaskActivitySubcomponentBuilderFactory();
            }
        };
        this.recurrenceActivitySubcomponentBuilderProvider = new Provider<RecurrenceActivitySubcomponent.Builder>() {
            @Override
            public RecurrenceActivitySubcomponent.Builder get() {
                return new RecurrenceActivitySubcomponentBuilderFactory();
            }
        };
        this.passwordActivitySubcomponentBuilderProvider = new Provider<PasswordActivitySubcomponent.Builder>() {
            @Override
            public PasswordActivitySubcomponent.Builder get() {
                return new PasswordActivitySubcomponentBuilderFactory();
            }
        };
        this.askPasswordActivitySubcomponentBuilderProvider = new Provider<AskPasswordActivitySubcomponent.Builder>() {
            @Override
            public AskPasswordActivitySubcomponent.Builder get() {
                return new AskPasswordActivitySubcomponentBuilderFactory();
            }
        };
        this.questionFragmentAskSubcomponentBuilderProvider = new Provider<QuestionFragmentAskSubcomponent.Builder>() {
            @Override
            public QuestionFragmentAskSubcomponent.Builder get() {
                return new QuestionFragmentAskSubcomponentBuilderFactory();
            }
        };
        this.questionFragmentSetSubcomponentBuilderProvider = new Provider<QuestionFragmentSetSubcomponent.Builder>() {
            @Override
            public QuestionFragmentSetSubcomponent.Builder get() {
                return new QuestionFragmentSetSubcomponentBuilderFactory();
            }
        };
        this.questionFragmentSubcomponentBuilderProvider = new Provider<QuestionFragmentSubcomponent.Builder>() {
            @Override
            public QuestionFragmentSubcomponent.Builder get() {
                return new QuestionFragmentSubcomponentBuilderFactory();
            }
        };
        this.fragmentPasswordSettingsSubcomponentBuilderProvider = new Provider<FragmentPasswordSettingsSubcomponent.Builder>() {
            @Override
            public FragmentPasswordSettingsSubcomponent.Builder get() {
                return new FragmentPasswordSettingsSubcomponentBuilderFactory();
            }
        };
        this.codeFragmentSubcomponentBuilderProvider = new Provider<CodeFragmentSubcomponent.Builder>() {
            @Override
            public CodeFragmentSubcomponent.Builder get() {
                return new CodeFragmentSubcomponentBuilderFactory();
            }
        };
        this.codeFragmentRepeatSubcomponentBuilderProvider = new Provider<CodeFragmentRepeatSubcomponent.Builder>() {
            @Override
            public CodeFragmentRepeatSubcomponent.Builder get() {
                return new CodeFragmentRepeatSubcomponentBuilderFactory();
            }
        };
        this.askCodeFragmentSubcomponentBuilderProvider = new Provider<AskCodeFragmentSubcomponent.Builder>() {
            @Override
            public AskCodeFragmentSubcomponent.Builder get() {
                return new AskCodeFragmentSubcomponentBuilderFactory();
            }
        };
        this.exportCSVActivitySubcomponentBuilderProvider = new Provider<ExportCSVActivitySubcomponent.Builder>() {
            @Override
            public ExportCSVActivitySubcomponent.Builder get() {
                return new ExportCSVActivitySubcomponentBuilderFactory();
            }
        };
        this.exportPDFActivitySubcomponentBuilderProvider = new Provider<ExportPDFActivitySubcomponent.Builder>() {
            @Override
            public ExportPDFActivitySubcomponent.Builder get() {
                return new ExportPDFActivitySubcomponentBuilderFactory();
            }
        };
        this.sAFActivitySubcomponentBuilderProvider = new Provider<SAFActivitySubcomponent.Builder>() {
            @Override
            public SAFActivitySubcomponent.Builder get() {
                return new SAFActivitySubcomponentBuilderFactory();
            }
        };
        this.passwordDialogSubcomponentBuilderProvider = new Provider<PasswordDialogSubcomponent.Builder>() {
            @Override
            public PasswordDialogSubcomponent.Builder get() {
                return new PasswordDialogSubcomponentBuilderFactory();
            }
        };
        this.fragmentDataSettingsSubcomponentBuilderProvider = new Provider<FragmentDataSettingsSubcomponent.Builder>() {
            @Override
            public FragmentDataSettingsSubcomponent.Builder get() {
                return new FragmentDataSettingsSubcomponentBuilderFactory();
            }
        };
        this.fragmentPreferencesSettingsSubcomponentBuilderProvider = new Provider<FragmentPreferencesSettingsSubcomponent.Builder>() {
            @Override
            public FragmentPreferencesSettingsSubcomponent.Builder get() {
                return new FragmentPreferencesSettingsSubcomponentBuilderFactory();
            }
        };
        this.tagListFragmentSubcomponentBuilderProvider = new Provider<TagListFragmentSubcomponent.Builder>() {
            @Override
            public TagListFragmentSubcomponent.Builder get() {
                return new TagListFragmentSubcomponentBuilderFactory();
            }
        };
        this.searchFragmentSubcomponentBuilderProvider = new Provider<SearchFragmentSubcomponent.Builder>() {
            @Override
            public SearchFragmentSubcomponent.Builder get() {
                return new SearchFragmentSubcomponentBuilderFactory();
            }
        };
        this.recurrenceListFragmentSubcomponentBuilderProvider = new Provider<RecurrenceListFragmentSubcomponent.Builder>() {
            @Override
            public RecurrenceListFragmentSubcomponent.Builder get() {
                return new RecurrenceListFragmentSubcomponentBuilderFactory();
            }
        };
        this.accountFragmentSubcomponentBuilderProvider = new Provider<AccountFragmentSubcomponent.Builder>() {
            @Override
            public AccountFragmentSubcomponent.Builder get() {
                return new AccountFragmentSubcomponentBuilderFactory();
            }
        };
        this.autoBackupDialogSubcomponentBuilderProvider = new Provider<AutoBackupDialogSubcomponent.Builder>() {
            @Override
            public AutoBackupDialogSubcomponent.Builder get() {
                return new AutoBackupDialogSubcomponentFactory();
            }
        };
        this.statMoneyFragmentSubcomponentBuilderProvider = new Provider<StatMoneyFragmentSubcomponent.Builder>() {
            @Override
            public StatMoneyFragmentSubcomponent.Builder get() {
                return new StatMoneyFragmentSubcomponentFactory();
            }
        };
        this.statMoneyPagerFragmentSubcomponentBuilderProvider = new Provider<StatMoneyPagerFragmentSubcomponent.Builder>() {
            @Override
            public StatMoneyPagerFragmentSubcomponent.Builder get() {
                return new StatMoneyPagerFragmentSubcomponentBuilderFactory();
            }
        };
        this.statTaskFragmentSubcomponentBuilderProvider = new Provider<StatTaskFragmentSubcomponent.Builder>() {
            @Override
            public StatTaskFragmentSubcomponent.Builder get() {
                return new StatTaskFragmentSubcomponentFactory();
            }
        };
        this.notepadFragmentSubcomponentBuilderProvider = new Provider<NotepadFragmentSubcomponent.Builder>() {
            @Override
            public NotepadFragmentSubcomponent.Builder get() {
                return new NotepadFragmentSubcomponentBuilderFactory();
            }
        };
        // InstanceFactory rejects null. The Builder has already checked the DiaryApp, so this
        // cannot fail when reached through build().
        this.diaryAppProvider = InstanceFactory.create(diaryApp);
        // Every Context-taking binding below reads from this provider. Unscoped, so the module is
        // asked for the context on each get().
        this.contextProvider = AppModule_ProvideContextFactory.create(appModule1, this.diaryAppProvider);
        // DoubleCheck makes the binding a lazy, thread-safe singleton for this component instance.
        // The first get() creates the object and later calls return it. Bindings left without
        // DoubleCheck create a new object on every get().
        this.preferenceStoreProvider = DoubleCheck.provider(PreferenceStore_Factory.create(this.contextProvider));
        this.versionManagerProvider = DoubleCheck.provider(VersionManager_Factory.create(this.contextProvider));
        this.settingsManagerProvider = DoubleCheck.provider(SettingsManager_Factory.create(this.contextProvider,
                this.preferenceStoreProvider, this.versionManagerProvider));
        this.billingManagerProvider = DoubleCheck.provider(BillingManager_Factory.create(this.contextProvider,
                this.settingsManagerProvider));
        this.eventLoggerProvider = DoubleCheck.provider(EventLogger_Factory.create(this.contextProvider,
                this.settingsManagerProvider));
        // Unscoped, but it is only read through the scoped userManagerProvider below, so one
        // UserManagerImpl is created per component.
        this.userManagerImplProvider = UserManagerImpl_Factory.create(this.contextProvider);
        this.userManagerProvider = DoubleCheck.provider(
                DomainModule_ProvideUserManagerFactory.create(domainModule, this.userManagerImplProvider));
        // AuthInterceptor and NetworkClient are unscoped. They are consumed only by the scoped
        // diaryApiProvider, so each is built once, when the API is first requested.
        this.authInterceptorProvider = AuthInterceptor_Factory.create(this.userManagerProvider);
        this.networkClientProvider = NetworkModule_ProvideNetworkClientFactory.create(networkModule,
                this.authInterceptorProvider);
        // Unscoped, so each get() reads the URL from SettingsManager again. Its only consumer,
        // diaryApiProvider, is scoped, so in practice the URL is read once, on the first get() of
        // the API.
        this.baseUrlProvider = AppModule_ProvideBaseUrlFactory.create(appModule1, this.settingsManagerProvider);
        // Unscoped: the module is asked for a JsonMapper once by the API binding and once by
        // BackupManager, each when first created.
        this.jsonMapperProvider = AppModule_ProvideJsonMapperFactory.create(appModule1);
        // Scoped. The network client, base URL and JsonMapper are taken once, on the first get(),
        // and kept for the life of this component. A base URL changed in settings afterwards is
        // not passed to this provider again.
        this.diaryApiProvider = DoubleCheck.provider(NetworkModule_ProvideDiaryApiFactory.create(networkModule,
                this.networkClientProvider, this.baseUrlProvider, this.jsonMapperProvider));
        // Unscoped, but only the scoped remoteRepositoryProvider reads it, so a single
        // DiaryRemoteClient backs RemoteRepository.
        this.diaryRemoteClientProvider = DiaryRemoteClient_Factory.create(this.diaryApiProvider);
        this.remoteRepositoryProvider = DoubleCheck.provider(
                DomainModule_ProvideRemoteRepositoryFactory.create(domainModule, this.diaryRemoteClientProvider));
        this.commentDao = DoubleCheck.provider(DataModule_ProvideCommentDaoFactory.create(dataModule, this.contextProvider));
        this.photoDao = DoubleCheck.provider(DataModule_ProvidePhotoDaoFactory.create(dataModule, this.contextProvider));
        this.ideaDao = DoubleCheck.provider(DataModule_ProvideIdeaDaoFactory.create(dataModule, this.contextProvider));
        this.taskDao = DoubleCheck.provider(DataModule_ProvideTaskDaoFactory.create(dataModule, this.contextProvider));
        this.tagDao = DoubleCheck.provider(DataModule_ProvideTagDaoFactory.create(dataModule, this.contextProvider));
        this.rateDao = DoubleCheck.provider(DataModule_ProvideRateDaoFactory.create(dataModule, this.contextProvider));
        this.shapeDao = DoubleCheck.provider(DataModule_ProvideShapeDaoFactory.create(dataModule, this.contextProvider));
        this.moneyDao = DoubleCheck.provider(DataModule_ProvideMoneyDaoFactory.create(dataModule, this.contextProvider));
        this.paintDao = DoubleCheck.provider(DataModule_ProvidePaintDaoFactory.create(dataModule, this.contextProvider));
        this.notepadDao = DoubleCheck.provider(DataModule_ProvideNotepadDaoFactory.create(dataModule, this.contextProvider));
        this.recurrenceDao = DoubleCheck.provider(
                DataModule_ProvideRecurrenceDaoFactory.create(dataModule, this.contextProvider));
        // MarkStore takes eleven DAOs, each scoped, so MarkStore, StatsRepository and
        // LinkFreeDataToUser all read through the same DAO instances.
        this.markStoreProvider = DoubleCheck.provider(MarkStore_Factory.create(this.userManagerProvider,
                this.commentDao, this.photoDao, this.ideaDao, this.taskDao, this.tagDao, this.rateDao,
                this.shapeDao, this.moneyDao, this.paintDao, this.notepadDao, this.recurrenceDao));
        // Filled in below: the local mark repository needs the alert helper, which itself needs the mark repository.
        this.localMarkRepositoryProvider = new DelegateFactory<>();
        // The sync DAO is set up after the mark store because only the sync store, statistics and
        // linking code use it.
        this.syncDao = DoubleCheck.provider(DataModule_ProvideSyncDaoFactory.create(dataModule, this.contextProvider));
        // Unscoped SyncStore, read only by the scoped SyncRepository below, so one instance exists
        // in practice.
        this.syncStoreProvider = SyncStore_Factory.create(this.userManagerProvider, this.syncDao);
        this.syncRepositoryProvider = DoubleCheck.provider(
                DomainModule_ProvideSyncRepositoryFactory.create(domainModule, this.syncStoreProvider));
        // Receives the still-empty DelegateFactory, not a finished repository. This is safe only
        // because nothing calls get() on it until the delegate has been set further down in this
        // method.
        this.syncingMarkRepositoryProvider = DoubleCheck.provider(
                SyncingMarkRepository_Factory.create(this.localMarkRepositoryProvider, this.syncRepositoryProvider));
        // The MarkRepository handed to screens, receivers and workers is whatever DomainModule
        // makes from the syncing wrapper, not the bare local repository.
        this.repositoryProvider = DoubleCheck.provider(
                DomainModule_ProvideMarkRepositoryFactory.create(domainModule, this.syncingMarkRepositoryProvider));
        this.alarmHelperProvider = DoubleCheck.provider(AlarmHelper_Factory.create(this.contextProvider));
        this.notificationHelperProvider = DoubleCheck.provider(NotificationHelper_Factory.create(this.contextProvider));
        // Takes repositoryProvider, which leads back through the syncing wrapper to the local mark
        // repository that needs this helper. At runtime the loop only ends if some link in it
        // defers its get() until after construction. A link that reads eagerly would recurse, and
        // DoubleCheck fails a recursive scoped call that returns a different instance.
        this.markAlertHelperImplProvider = MarkAlertHelperImpl_Factory.create(this.repositoryProvider,
                this.alarmHelperProvider, this.notificationHelperProvider);
        // The scoped MarkAlertHelper is the single instance shared by the local mark repository,
        // AlertScheduler and both alert receivers. MarkAlertHelperImpl is only ever reached
        // through here, so in practice exactly one exists.
        this.markAlertHelperProvider = DoubleCheck.provider(
                AppModule_ProvideMarkAlertHelperFactory.create(appModule1, this.markAlertHelperImplProvider));
        // Completes the cycle begun when localMarkRepositoryProvider was created as an empty
        // DelegateFactory. The loop runs LocalMarkRepository → MarkAlertHelper →
        // MarkAlertHelperImpl → MarkRepository → SyncingMarkRepository → LocalMarkRepository.
        // DelegateFactory throws IllegalStateException if get() is called before this line, and
        // again if a delegate is set twice. Keep this after every provider the cycle reads, and
        // before anything can call get().
        DelegateFactory.setDelegate(this.localMarkRepositoryProvider, DoubleCheck.provider(
                LocalMarkRepository_Factory.create(this.settingsManagerProvider, this.markStoreProvider,
                        this.markAlertHelperProvider)));
        // Unscoped: the scoped LocalRecurrenceRepository and AlertScheduler each get their own
        // RecurrenceAlertHelper. RecurrenceAlertReceiver gets a further new one per injection
        // through instantiateRecurrenceAlertHelper().
        this.recurrenceAlertHelperProvider = RecurrenceAlertHelper_Factory.create(this.contextProvider);
        // Built from MarkStore and the recurrence alert helper only. Unlike the mark side, there
        // is no cycle here, so no DelegateFactory is needed.
        this.localRecurrenceRepositoryProvider = DoubleCheck.provider(
                LocalRecurrenceRepository_Factory.create(this.markStoreProvider, this.recurrenceAlertHelperProvider));
        this.statsRepositoryProvider = DoubleCheck.provider(StatsRepository_Factory.create(this.commentDao,
                this.photoDao, this.paintDao, this.moneyDao, this.taskDao, this.rateDao, this.shapeDao,
                this.ideaDao, this.tagDao, this.syncDao, this.recurrenceDao));
        // Wraps the same scoped LocalRecurrenceRepository that SyncWorker receives directly.
        this.syncingRecurrenceRepositoryProvider = DoubleCheck.provider(
                SyncingRecurrenceRepository_Factory.create(this.localRecurrenceRepositoryProvider,
                        this.syncRepositoryProvider));
        this.recurrenceRepositoryProvider = DoubleCheck.provider(
                DomainModule_ProvideRecurrenceRepositoryFactory.create(domainModule,
                        this.syncingRecurrenceRepositoryProvider));
        // Built from the MarkRepository and RecurrenceRepository bindings, so backups go through
        // the syncing wrappers, not the bare local repositories.
        this.backupManagerProvider = DoubleCheck.provider(BackupManager_Factory.create(this.repositoryProvider,
                this.recurrenceRepositoryProvider, this.settingsManagerProvider, this.jsonMapperProvider));
        // No dependencies. Scoped, so AutoBackupWorker and SAFActivity share one
        // BackupServiceAdapter.
        this.backupServiceAdapterProvider = DoubleCheck.provider(BackupServiceAdapter_Factory.create());
        // Unscoped: AlertScheduler keeps the one it gets at creation, while ReminderReceiver gets
        // a new ReminderScheduler on every injection.
        this.reminderSchedulerProvider = ReminderScheduler_Factory.create(this.contextProvider);
    }

    /**
     * Second half of field set-up. Every provider read here must already have been assigned by
     * initReceiverBindings.
     */
    private void initServiceBindings(AppModule appModule1, DataModule dataModule, NetworkModule networkModule,
                                     DomainModule domainModule, DiaryApp diaryApp) {
        // Scoped, so the seven dependencies are resolved once, on the first get(). That includes
        // one ReminderScheduler and one RecurrenceAlertHelper, both kept for the component's
        // lifetime.
        this.alertSchedulerProvider = DoubleCheck.provider(AlertScheduler_Factory.create(this.contextProvider,
                this.reminderSchedulerProvider, this.repositoryProvider, this.recurrenceRepositoryProvider,
                this.settingsManagerProvider, this.markAlertHelperProvider, this.recurrenceAlertHelperProvider));
        this.templateRegistry = DoubleCheck.provider(AppModule_ProvideTemplateRegistryFactory.create(appModule1));
        this.promoIntentHandlerProvider = DoubleCheck.provider(
                PromoIntentHandler_Factory.create(this.settingsManagerProvider));
        this.markHolderRegistryProvider = DoubleCheck.provider(
                AppModule_ProvideMarkHolderRegistryFactory.create(appModule1, this.contextProvider,
                        this.settingsManagerProvider));
        // The mark handlers are unscoped, but each is read only by the scoped MarkRegistry below,
        // so one of each exists per component.
        this.photoMarkHandlerProvider = PhotoMarkHandler_Factory.create(this.contextProvider,
                this.repositoryProvider, this.settingsManagerProvider);
        this.commentMarkHandlerProvider = CommentMarkHandler_Factory.create(this.contextProvider,
                this.repositoryProvider, this.settingsManagerProvider);
        this.rateMarkHandlerProvider = RateMarkHandler_Factory.create(this.repositoryProvider);
        this.paintMarkHandlerProvider = PaintMarkHandler_Factory.create(this.contextProvider,
                this.repositoryProvider, this.settingsManagerProvider);
        this.moneyMarkHandlerProvider = MoneyMarkHandler_Factory.create(this.repositoryProvider);
        this.taskMarkHandlerProvider = TaskMarkHandler_Factory.create(this.contextProvider,
                this.repositoryProvider, this.settingsManagerProvider);
        this.ideaMarkHandlerProvider = IdeaMarkHandler_Factory.create(this.contextProvider,
                this.repositoryProvider, this.settingsManagerProvider);
        this.shapeMarkHandlerProvider = ShapeMarkHandler_Factory.create(this.repositoryProvider);
        this.recurrenceMarkHandlerProvider = RecurrenceMarkHandler_Factory.create(this.recurrenceRepositoryProvider);
        // The handlers are passed in a fixed order that must match the module method's parameters.
        // Adding a handler means adding it both here and in the field list.
        this.markRegistryProvider = DoubleCheck.provider(AppModule_ProvideMarkRegistryFactory.create(appModule1,
                this.photoMarkHandlerProvider, this.commentMarkHandlerProvider, this.rateMarkHandlerProvider,
                this.paintMarkHandlerProvider, this.moneyMarkHandlerProvider, this.taskMarkHandlerProvider,
                this.ideaMarkHandlerProvider, this.shapeMarkHandlerProvider, this.recurrenceMarkHandlerProvider));
        this.editorRegistryProvider = DoubleCheck.provider(AppModule_ProvideEditorRegistryFactory.create(appModule1));
        this.mainLayoutContextProvider = DoubleCheck.provider(
                MainLayoutContext_Factory.create(this.settingsManagerProvider));
        this.baseAdapterProvider = DoubleCheck.provider(BaseAdapter_Factory.create(this.settingsManagerProvider));
        this.backupStorageProvider = DoubleCheck.provider(
                AppModule_ProvideBackupStorageFactory.create(appModule1, this.contextProvider,
                        this.settingsManagerProvider));
    }

    /**
     * AutoBackupWorker is filled through the BackupServiceAdapter injector, receiving the same
     * scoped BackupManager and adapter as SAFActivity.
     */
    private AutoBackupWorker injectAutoBackupWorker(AutoBackupWorker arg0) {
        BackupServiceAdapter_MembersInjector.injectBackupManager(arg0, backupManagerProvider.get());
        BackupServiceAdapter_MembersInjector.injectBackupServiceAdapter(arg0, backupServiceAdapterProvider.get());
        BackupServiceAdapter_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
        return arg0;
    }

    /**
     * Workers are not in the dispatching map. They are reachable only through the explicit
     * inject() overloads on this component.
     */
    private CheckSuitableForRateWorker injectCheckSuitableForRateWorker(CheckSuitableForRateWorker arg0) {
        RateWorkerInjector.injectConfig(arg0, settingsManagerProvider.get());
        RateWorkerInjector.injectUserManager(arg0, userManagerProvider.get());
        RateWorkerInjector.injectStatsRepository(arg0, statsRepositoryProvider.get());
        RateWorkerInjector.injectRepository(arg0, repositoryProvider.get());
        return arg0;
    }

    /**
     * The LinkFreeDataToUser given here is new, not shared with AccountFragment.
     */
    private DataLinkingWorker injectDataLinkingWorker(DataLinkingWorker arg0) {
        LinkingWorkerInjector.injectUserManager(arg0, userManagerProvider.get());
        LinkingWorkerInjector.injectConfig(arg0, settingsManagerProvider.get());
        LinkingWorkerInjector.injectLinkFreeDataToUser(arg0, linkFreeDataToUser());
        return arg0;
    }

    private DataStatusWorker injectDataStatusWorker(DataStatusWorker arg0) {
        StatusWorkerInjector.injectUserManager(arg0, userManagerProvider.get());
        StatusWorkerInjector.injectStatsRepository(arg0, statsRepositoryProvider.get());
        return arg0;
    }

    private DiaryApp injectDiaryApp(DiaryApp arg0) {
        // A new injector per app injection. Its class map determines which activities, fragments,
        // services and receivers can be injected through it.
        DiaryApp_MembersInjector.injectAndroidInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
        DiaryApp_MembersInjector.injectBillingManager(arg0, billingManagerProvider.get());
        DiaryApp_MembersInjector.injectEventLogger(arg0, eventLoggerProvider.get());
        DiaryApp_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
        return arg0;
    }

    private DownloadResourceWorker injectDownloadResourceWorker(DownloadResourceWorker arg0) {
        DownloadWorkerInjector.injectRemoteRepository(arg0, remoteRepositoryProvider.get());
        DownloadWorkerInjector.injectConfig(arg0, settingsManagerProvider.get());
        return arg0;
    }

    /**
     * Receives seven dependencies, all scoped except the local repositories' wrapper providers.
     * Every value comes from a singleton of this component.
     */
    private SyncWorker injectSyncWorker(SyncWorker arg0) {
        SyncWorkerInjector.injectRemoteRepository(arg0, remoteRepositoryProvider.get());
        // Gets the local repositories directly, not the MarkRepository and RecurrenceRepository
        // bindings built on top of them with the syncing wrappers. Both paths reach the same
        // scoped local instances.
        SyncWorkerInjector.injectLocalMarkRepository(arg0, localMarkRepositoryProvider.get());
        // Same scoped LocalRecurrenceRepository instance that SyncingRecurrenceRepository was
        // built from.
        SyncWorkerInjector.injectLocalRecurrenceRepository(arg0, localRecurrenceRepositoryProvider.get());
        SyncWorkerInjector.injectSyncRepository(arg0, syncRepositoryProvider.get());
        SyncWorkerInjector.injectUserManager(arg0, userManagerProvider.get());
        SyncWorkerInjector.injectConfig(arg0, settingsManagerProvider.get());
        SyncWorkerInjector.injectBillingManager(arg0, billingManagerProvider.get());
        return arg0;
    }

    /**
     * The AlertScheduler is the scoped instance that RebootReceiver also receives.
     */
    private UpdateWorker injectUpdateWorker(UpdateWorker arg0) {
        UpdateWorker_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
        UpdateWorker_MembersInjector.injectAlertScheduler(arg0, alertSchedulerProvider.get());
        UpdateWorker_MembersInjector.injectVersionManager(arg0, versionManagerProvider.get());
        return arg0;
    }

    /**
     * Must be called before any Android component is injected through the app. Until then the app
     * has no dispatching injector.
     */
    @Override
    public void inject(DiaryApp arg0) {
        injectDiaryApp(arg0);
    }

    @Override
    public void inject(DataStatusWorker arg0) {
        injectDataStatusWorker(arg0);
    }

    /**
     * Returns the scoped instance, the same one every screen and worker receives.
     */
    @Override
    public SettingsManager settingsManager() {
        return settingsManagerProvider.get();
    }

    @Override
    public void inject(DataLinkingWorker arg0) {
        injectDataLinkingWorker(arg0);
    }

    @Override
    public void inject(DownloadResourceWorker arg0) {
        injectDownloadResourceWorker(arg0);
    }

    @Override
    public AlertScheduler alertScheduler() {
        return alertSchedulerProvider.get();
    }

    @Override
    public void inject(UpdateWorker arg0) {
        injectUpdateWorker(arg0);
    }

    @Override
    public void inject(AutoBackupWorker arg0) {
        injectAutoBackupWorker(arg0);
    }

    @Override
    public void inject(SyncWorker arg0) {
        injectSyncWorker(arg0);
    }

    /**
     * Returns the syncing-wrapped MarkRepository, not the local repository.
     */
    @Override
    public MarkRepository markRepository() {
        return repositoryProvider.get();
    }

    @Override
    public void inject(CheckSuitableForRateWorker arg0) {
        injectCheckSuitableForRateWorker(arg0);
    }

    /**
     * Each build() creates new module instances and so a fully separate set of singletons.
     * Building twice would give two of every scoped object, including two sets of DAOs.
     */
    private static final class Builder implements AppComponent.Builder {
        private DiaryApp diaryApp;

        @Override
        public Builder app(DiaryApp arg0) {
            // Rejects null with NullPointerException at the call, not later at build().
            this.diaryApp = Preconditions.checkNotNull(arg0);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if app() was never called.
            Preconditions.checkBuilderRequirement(diaryApp, DiaryApp.class);
            // The modules have no arguments, so DiaryApp is the only required input.
            return new DiaryComponent(new AppModule(), new DataModule(), new NetworkModule(), new DomainModule(),
                    diaryApp);
        }
    }

    /**
     * Holds no state. Every dependency comes from the outer component's providers, so scoped
     * objects are shared with the rest of the app.
     */
    private final class NotepadFragmentSubcomponentImpl implements NotepadFragmentSubcomponent {
        private NotepadFragmentSubcomponentImpl(NotepadFragment arg0) {
        }

        /**
         * The base injector is set first so that child fragments created by this fragment can be
         * injected through it.
         */
        private NotepadFragment injectNotepadFragment(NotepadFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            NotepadFragment_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            return arg0;
        }

        @Override
        public void inject(NotepadFragment arg0) {
            injectNotepadFragment(arg0);
        }
    }

    /**
     * The fragment instance must be non-null. create() throws NullPointerException otherwise.
     */
    private final class NotepadFragmentSubcomponentBuilderFactory implements NotepadFragmentSubcomponent.Builder {
        @Override
        public NotepadFragmentSubcomponent create(NotepadFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new NotepadFragmentSubcomponentImpl(arg0);
        }
    }

    private final class StatTaskFragmentSubcomponentImpl implements StatTaskFragmentSubcomponent {
        private StatTaskFragmentSubcomponentImpl(StatTaskFragment arg0) {
        }

        /**
         * Built new on each injection. Its four inputs are the component's scoped singletons.
         */
        private StatsCalculator statsCalculator() {
            return new StatsCalculator(settingsManagerProvider.get(), repositoryProvider.get(),
                    recurrenceRepositoryProvider.get(), templateRegistry.get());
        }

        private StatTaskFragment injectStatTaskFragment(StatTaskFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            StatTaskFragment_MembersInjector.injectMarkHolderRegistry(arg0, markHolderRegistryProvider.get());
            StatTaskFragment_MembersInjector.injectEditorRegistry(arg0, editorRegistryProvider.get());
            StatTaskFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            StatTaskFragment_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            StatTaskFragment_MembersInjector.injectStatsCalculator(arg0, statsCalculator());
            return arg0;
        }

        @Override
        public void inject(StatTaskFragment arg0) {
            injectStatTaskFragment(arg0);
        }
    }

    private final class StatTaskFragmentSubcomponentFactory implements StatTaskFragmentSubcomponent.Builder {
        @Override
        public StatTaskFragmentSubcomponent create(StatTaskFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new StatTaskFragmentSubcomponentImpl(arg0);
        }
    }

    private final class StatMoneyPagerFragmentSubcomponentImpl implements StatMoneyPagerFragmentSubcomponent {
        private StatMoneyPagerFragmentSubcomponentImpl(StatMoneyPagerFragment arg0) {
        }

        private StatMoneyPagerFragment injectStatMoneyPagerFragment(StatMoneyPagerFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            return arg0;
        }

        @Override
        public void inject(StatMoneyPagerFragment arg0) {
            injectStatMoneyPagerFragment(arg0);
        }
    }

    private final class StatMoneyPagerFragmentSubcomponentBuilderFactory implements StatMoneyPagerFragmentSubcomponent.Builder {
        @Override
        public StatMoneyPagerFragmentSubcomponent create(StatMoneyPagerFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new StatMoneyPagerFragmentSubcomponentImpl(arg0);
        }
    }

    private final class StatMoneyFragmentSubcomponentImpl implements StatMoneyFragmentSubcomponent {
        private StatMoneyFragmentSubcomponentImpl(StatMoneyFragment arg0) {
        }

        private StatsCalculator statsCalculator() {
            return new StatsCalculator(settingsManagerProvider.get(), repositoryProvider.get(),
                    recurrenceRepositoryProvider.get(), templateRegistry.get());
        }

        private StatMoneyFragment injectStatMoneyFragment(StatMoneyFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            StatMoneyFragment_MembersInjector.injectMarkHolderRegistry(arg0, markHolderRegistryProvider.get());
            StatMoneyFragment_MembersInjector.injectEditorRegistry(arg0, editorRegistryProvider.get());
            StatMoneyFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            StatMoneyFragment_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            StatMoneyFragment_MembersInjector.injectStatsCalculator(arg0, statsCalculator());
            return arg0;
        }

        @Override
        public void inject(StatMoneyFragment arg0) {
            injectStatMoneyFragment(arg0);
        }
    }

    private final class StatMoneyFragmentSubcomponentFactory implements StatMoneyFragmentSubcomponent.Builder {
        @Override
        public StatMoneyFragmentSubcomponent create(StatMoneyFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new StatMoneyFragmentSubcomponentImpl(arg0);
        }
    }

    private final class AutoBackupDialogSubcomponentImpl implements AutoBackupDialogSubcomponent {
        private AutoBackupDialogSubcomponentImpl(AutoBackupDialog arg0) {
        }

        private AutoBackupDialog injectAutoBackupDialog(AutoBackupDialog arg0) {
            AutoBackupDialog_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            AutoBackupDialog_MembersInjector.injectBackupStorage(arg0, backupStorageProvider.get());
            return arg0;
        }

        @Override
        public void inject(AutoBackupDialog arg0) {
            injectAutoBackupDialog(arg0);
        }
    }

    private final class AutoBackupDialogSubcomponentFactory implements AutoBackupDialogSubcomponent.Builder {
        @Override
        public AutoBackupDialogSubcomponent create(AutoBackupDialog arg0) {
            Preconditions.checkNotNull(arg0);
            return new AutoBackupDialogSubcomponentImpl(arg0);
        }
    }

    private final class AccountFragmentSubcomponentImpl implements AccountFragmentSubcomponent {
        private AccountFragmentSubcomponentImpl(AccountFragment arg0) {
        }

        private AccountFragment injectAccountFragment(AccountFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            AccountFragment_MembersInjector.injectLinkFreeDataToUser(arg0, linkFreeDataToUser());
            AccountFragment_MembersInjector.injectRemoteRepository(arg0, remoteRepositoryProvider.get());
            AccountFragment_MembersInjector.injectBillingManager(arg0, billingManagerProvider.get());
            AccountFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(AccountFragment arg0) {
            injectAccountFragment(arg0);
        }
    }

    private final class AccountFragmentSubcomponentBuilderFactory implements AccountFragmentSubcomponent.Builder {
        @Override
        public AccountFragmentSubcomponent create(AccountFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new AccountFragmentSubcomponentImpl(arg0);
        }
    }

    private final class RecurrenceListFragmentSubcomponentImpl implements RecurrenceListFragmentSubcomponent {
        private RecurrenceListFragmentSubcomponentImpl(RecurrenceListFragment arg0) {
        }

        private RecurrenceListFragment injectRecurrenceListFragment(RecurrenceListFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            RecurrenceListFragment_MembersInjector.injectRepository(arg0, recurrenceRepositoryProvider.get());
            RecurrenceListFragment_MembersInjector
                    .injectMarkRegistry(arg0, markRegistryProvider.get());
            return arg0;
        }

        @Override
        public void inject(RecurrenceListFragment arg0) {
            injectRecurrenceListFragment(arg0);
        }
    }

    private final class RecurrenceListFragmentSubcomponentBuilderFactory implements RecurrenceListFragmentSubcomponent.Builder {
        @Override
        public RecurrenceListFragmentSubcomponent create(RecurrenceListFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new RecurrenceListFragmentSubcomponentImpl(arg0);
        }
    }

    private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
        private SearchFragmentSubcomponentImpl(SearchFragment arg0) {
        }

        private SearchFragment injectSearchFragment(SearchFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            SearchFragment_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            SearchFragment_MembersInjector
                    .injectMarkHolderRegistry(arg0, markHolderRegistryProvider.get());
            SearchFragment_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            SearchFragment_MembersInjector.injectEditorRegistry(arg0, editorRegistryProvider.get());
            SearchFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(SearchFragment arg0) {
            injectSearchFragment(arg0);
        }
    }

    private final class SearchFragmentSubcomponentBuilderFactory implements SearchFragmentSubcomponent.Builder {
        @Override
        public SearchFragmentSubcomponent create(SearchFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new SearchFragmentSubcomponentImpl(arg0);
        }
    }

    private final class TagListFragmentSubcomponentImpl implements TagListFragmentSubcomponent {
        private TagListFragmentSubcomponentImpl(TagListFragment arg0) {
        }

        /**
         * The TagDialog is constructed and injected here, not looked up from a provider, so each
         * TagListFragment gets its own dialog wired to the shared repository.
         */
        private TagDialog tagDialog() {
            return injectTagDialog(TagDialogBinder_Factory.newTagDialogBinder());
        }

        private TagListFragment injectTagListFragment(TagListFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            TagListFragment_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            TagListFragment_MembersInjector.injectEditorRegistry(arg0, editorRegistryProvider.get());
            TagListFragment_MembersInjector
                    .injectMarkHolderRegistry(arg0, markHolderRegistryProvider.get());
            TagListFragment_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            TagListFragment_MembersInjector.injectTagDialog(arg0, tagDialog());
            TagListFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        /**
         * The tag store slot receives the MarkRepository binding.
         */
        private TagDialog injectTagDialog(TagDialog arg0) {
            TagDialogBinder_MembersInjector.injectTagStore(arg0, repositoryProvider.get());
            return arg0;
        }

        @Override
        public void inject(TagListFragment arg0) {
            injectTagListFragment(arg0);
        }
    }

    private final class TagListFragmentSubcomponentBuilderFactory implements TagListFragmentSubcomponent.Builder {
        @Override
        public TagListFragmentSubcomponent create(TagListFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new TagListFragmentSubcomponentImpl(arg0);
        }
    }

    private final class FragmentPreferencesSettingsSubcomponentImpl implements FragmentPreferencesSettingsSubcomponent {
        private FragmentPreferencesSettingsSubcomponentImpl(FragmentPreferencesSettings arg0) {
        }

        private FragmentPreferencesSettings injectFragmentPreferencesSettings(
                FragmentPreferencesSettings arg0) {
            FragmentPreferencesSettings_MembersInjector
                    .injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(FragmentPreferencesSettings arg0) {
            injectFragmentPreferencesSettings(arg0);
        }
    }

    private final class FragmentPreferencesSettingsSubcomponentBuilderFactory implements FragmentPreferencesSettingsSubcomponent.Builder {
        @Override
        public FragmentPreferencesSettingsSubcomponent create(FragmentPreferencesSettings arg0) {
            Preconditions.checkNotNull(arg0);
            return new FragmentPreferencesSettingsSubcomponentImpl(arg0);
        }
    }

    private final class FragmentDataSettingsSubcomponentImpl implements FragmentDataSettingsSubcomponent {
        private FragmentDataSettingsSubcomponentImpl(FragmentDataSettings arg0) {
        }

        private FragmentDataSettings injectFragmentDataSettings(FragmentDataSettings arg0) {
            FragmentDataSettings_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(FragmentDataSettings arg0) {
            injectFragmentDataSettings(arg0);
        }
    }

    private final class FragmentDataSettingsSubcomponentBuilderFactory implements FragmentDataSettingsSubcomponent.Builder {
        @Override
        public FragmentDataSettingsSubcomponent create(FragmentDataSettings arg0) {
            Preconditions.checkNotNull(arg0);
            return new FragmentDataSettingsSubcomponentImpl(arg0);
        }
    }

    private final class PasswordDialogSubcomponentImpl implements PasswordDialogSubcomponent {
        private PasswordDialogSubcomponentImpl(PasswordDialog arg0) {
        }

        private PasswordDialog injectPasswordDialog(PasswordDialog arg0) {
            PasswordDialog_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(PasswordDialog arg0) {
            injectPasswordDialog(arg0);
        }
    }

    private final class PasswordDialogSubcomponentBuilderFactory implements PasswordDialogSubcomponent.Builder {
        @Override
        public PasswordDialogSubcomponent create(PasswordDialog arg0) {
            Preconditions.checkNotNull(arg0);
            return new PasswordDialogSubcomponentImpl(arg0);
        }
    }

    private final class SAFActivitySubcomponentImpl implements SAFActivitySubcomponent {
        private SAFActivitySubcomponentImpl(SAFActivity arg0) {
        }

        private SAFActivity injectSAFActivity(SAFActivity arg0) {
            SAFActivity_MembersInjector.injectBackupStorage(arg0, backupStorageProvider.get());
            SAFActivity_MembersInjector.injectBackupManager(arg0, backupManagerProvider.get());
            SAFActivity_MembersInjector.injectBackupServiceAdapter(arg0, backupServiceAdapterProvider.get());
            SAFActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(SAFActivity arg0) {
            injectSAFActivity(arg0);
        }
    }

    private final class SAFActivitySubcomponentBuilderFactory implements SAFActivitySubcomponent.Builder {
        @Override
        public SAFActivitySubcomponent create(SAFActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new SAFActivitySubcomponentImpl(arg0);
        }
    }

    private final class ExportPDFActivitySubcomponentImpl implements ExportPDFActivitySubcomponent {
        private ExportPDFActivitySubcomponentImpl(ExportPDFActivity arg0) {
        }

        private ExportPDFActivity injectExportPDFActivity(ExportPDFActivity arg0) {
            ExportPDFActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            ExportPDFActivity_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            return arg0;
        }

        @Override
        public void inject(ExportPDFActivity arg0) {
            injectExportPDFActivity(arg0);
        }
    }

    private final class ExportPDFActivitySubcomponentBuilderFactory implements ExportPDFActivitySubcomponent.Builder {
        @Override
        public ExportPDFActivitySubcomponent create(ExportPDFActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new ExportPDFActivitySubcomponentImpl(arg0);
        }
    }

    private final class ExportCSVActivitySubcomponentImpl implements ExportCSVActivitySubcomponent {
        private ExportCSVActivitySubcomponentImpl(ExportCSVActivity arg0) {
        }

        private ExportCSVActivity injectExportCSVActivity(ExportCSVActivity arg0) {
            // The reporter comes straight from AppModule on each injection. It is not scoped.
            ExportCSVActivity_MembersInjector.injectReporter(arg0,
                    AppModule_ProvideReporterFactory.provideReporter(appModule));
            ExportCSVActivity_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            return arg0;
        }

        @Override
        public void inject(ExportCSVActivity arg0) {
            injectExportCSVActivity(arg0);
        }
    }

    private final class ExportCSVActivitySubcomponentBuilderFactory implements ExportCSVActivitySubcomponent.Builder {
        @Override
        public ExportCSVActivitySubcomponent create(ExportCSVActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new ExportCSVActivitySubcomponentImpl(arg0);
        }
    }

    private final class AskCodeFragmentSubcomponentImpl implements AskCodeFragmentSubcomponent {
        private AskCodeFragmentSubcomponentImpl(AskCodeFragment arg0) {
        }

        private AskCodeFragment injectAskCodeFragment(AskCodeFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            AskCodeFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(AskCodeFragment arg0) {
            injectAskCodeFragment(arg0);
        }
    }

    private final class AskCodeFragmentSubcomponentBuilderFactory implements AskCodeFragmentSubcomponent.Builder {
        @Override
        public AskCodeFragmentSubcomponent create(AskCodeFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new AskCodeFragmentSubcomponentImpl(arg0);
        }
    }

    private final class CodeFragmentRepeatSubcomponentImpl implements CodeFragmentRepeatSubcomponent {
        private CodeFragmentRepeatSubcomponentImpl(CodeFragment.Repeat arg0) {
        }

        /**
         * CodeFragment.Repeat has its own map entry and subcomponent because lookup is by exact
         * class, even though it uses CodeFragment's injector.
         */
        private CodeFragment.Repeat injectRepeat(CodeFragment.Repeat arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            CodeFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(CodeFragment.Repeat arg0) {
            injectRepeat(arg0);
        }
    }

    private final class CodeFragmentRepeatSubcomponentBuilderFactory implements CodeFragmentRepeatSubcomponent.Builder {
        @Override
        public CodeFragmentRepeatSubcomponent create(CodeFragment.Repeat arg0) {
            Preconditions.checkNotNull(arg0);
            return new CodeFragmentRepeatSubcomponentImpl(arg0);
        }
    }

    private final class CodeFragmentSubcomponentImpl implements CodeFragmentSubcomponent {
        private CodeFragmentSubcomponentImpl(CodeFragment arg0) {
        }

        private CodeFragment injectCodeFragment(CodeFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            CodeFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(CodeFragment arg0) {
            injectCodeFragment(arg0);
        }
    }

    private final class CodeFragmentSubcomponentBuilderFactory implements CodeFragmentSubcomponent.Builder {
        @Override
        public CodeFragmentSubcomponent create(CodeFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new CodeFragmentSubcomponentImpl(arg0);
        }
    }

    private final class FragmentPasswordSettingsSubcomponentImpl implements FragmentPasswordSettingsSubcomponent {
        private FragmentPasswordSettingsSubcomponentImpl(FragmentPasswordSettings arg0) {
        }

        private FragmentPasswordSettings injectFragmentPasswordSettings(FragmentPasswordSettings arg0) {
            FragmentPasswordSettings_MembersInjector
                    .injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(FragmentPasswordSettings arg0) {
            injectFragmentPasswordSettings(arg0);
        }
    }

    private final class FragmentPasswordSettingsSubcomponentBuilderFactory implements FragmentPasswordSettingsSubcomponent.Builder {
        @Override
        public FragmentPasswordSettingsSubcomponent create(FragmentPasswordSettings arg0) {
            Preconditions.checkNotNull(arg0);
            return new FragmentPasswordSettingsSubcomponentImpl(arg0);
        }
    }

    private final class QuestionFragmentSubcomponentImpl implements QuestionFragmentSubcomponent {
        private QuestionFragmentSubcomponentImpl(QuestionFragment arg0) {
        }

        private QuestionFragment injectQuestionFragment(QuestionFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            QuestionFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(QuestionFragment arg0) {
            injectQuestionFragment(arg0);
        }
    }

    private final class QuestionFragmentSubcomponentBuilderFactory implements QuestionFragmentSubcomponent.Builder {
        @Override
        public QuestionFragmentSubcomponent create(QuestionFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new QuestionFragmentSubcomponentImpl(arg0);
        }
    }

    private final class QuestionFragmentSetSubcomponentImpl implements QuestionFragmentSetSubcomponent {
        private QuestionFragmentSetSubcomponentImpl(QuestionFragment.Set arg0) {
        }

        /**
         * QuestionFragment.Set and QuestionFragment.Ask each need their own entry for the same
         * exact-class reason, and they share QuestionFragment's injector.
         */
        private QuestionFragment.Set injectSet(QuestionFragment.Set arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            QuestionFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(QuestionFragment.Set arg0) {
            injectSet(arg0);
        }
    }

    private final class QuestionFragmentSetSubcomponentBuilderFactory implements QuestionFragmentSetSubcomponent.Builder {
        @Override
        public QuestionFragmentSetSubcomponent create(QuestionFragment.Set arg0) {
            Preconditions.checkNotNull(arg0);
            return new QuestionFragmentSetSubcomponentImpl(arg0);
        }
    }

    private final class QuestionFragmentAskSubcomponentImpl implements QuestionFragmentAskSubcomponent {
        private QuestionFragmentAskSubcomponentImpl(QuestionFragment.Ask arg0) {
        }

        private QuestionFragment.Ask injectAsk(QuestionFragment.Ask arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            QuestionFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(QuestionFragment.Ask arg0) {
            injectAsk(arg0);
        }
    }

    private final class QuestionFragmentAskSubcomponentBuilderFactory implements QuestionFragmentAskSubcomponent.Builder {
        @Override
        public QuestionFragmentAskSubcomponent create(QuestionFragment.Ask arg0) {
            Preconditions.checkNotNull(arg0);
            return new QuestionFragmentAskSubcomponentImpl(arg0);
        }
    }

    private final class AskPasswordActivitySubcomponentImpl implements AskPasswordActivitySubcomponent {
        private AskPasswordActivitySubcomponentImpl(AskPasswordActivity arg0) {
        }

        private AskPasswordActivity injectAskPasswordActivity(AskPasswordActivity arg0) {
            AskPasswordActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(AskPasswordActivity arg0) {
            injectAskPasswordActivity(arg0);
        }
    }

    private final class AskPasswordActivitySubcomponentBuilderFactory implements AskPasswordActivitySubcomponent.Builder {
        @Override
        public AskPasswordActivitySubcomponent create(AskPasswordActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new AskPasswordActivitySubcomponentImpl(arg0);
        }
    }

    private final class PasswordActivitySubcomponentImpl implements PasswordActivitySubcomponent {
        private PasswordActivitySubcomponentImpl(PasswordActivity arg0) {
        }

        private PasswordActivity injectPasswordActivity(PasswordActivity arg0) {
            PasswordActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(PasswordActivity arg0) {
            injectPasswordActivity(arg0);
        }
    }

    private final class PasswordActivitySubcomponentBuilderFactory implements PasswordActivitySubcomponent.Builder {
        @Override
        public PasswordActivitySubcomponent create(PasswordActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new PasswordActivitySubcomponentImpl(arg0);
        }
    }

    private final class RecurrenceActivitySubcomponentImpl implements RecurrenceActivitySubcomponent {
        private RecurrenceActivitySubcomponentImpl(RecurrenceActivity arg0) {
        }

        private RecurrenceActivity injectRecurrenceActivity(RecurrenceActivity arg0) {
            RecurrenceActivity_MembersInjector.injectRepository(arg0, recurrenceRepositoryProvider.get());
            RecurrenceActivity_MembersInjector.injectRegistry(arg0, templateRegistry.get());
            RecurrenceActivity_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            return arg0;
        }

        @Override
        public void inject(RecurrenceActivity arg0) {
            injectRecurrenceActivity(arg0);
        }
    }

    private final class RecurrenceActivitySubcomponentBuilderFactory implements RecurrenceActivitySubcomponent.Builder {
        @Override
        public RecurrenceActivitySubcomponent create(RecurrenceActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new RecurrenceActivitySubcomponentImpl(arg0);
        }
    }

    private final class TaskActivitySubcomponentImpl implements TaskActivitySubcomponent {
        private TaskActivitySubcomponentImpl(TaskActivity arg0) {
        }

        /**
         * New helper per injection. Idea, Money, Photo and Comment activities build their own in
         * the same way.
         */
        private TaskActivityHelper taskActivityHelper() {
            return new TaskActivityHelper(repositoryProvider.get());
        }

        private TaskActivity injectTaskActivity(TaskActivity arg0) {
            MarkActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            MarkActivity_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            MarkActivity_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            TaskActivity_MembersInjector.injectHelper(arg0, taskActivityHelper());
            TaskActivity_MembersInjector.injectRecurrenceRepository(arg0, recurrenceRepositoryProvider.get());
            return arg0;
        }

        @Override
        public void inject(TaskActivity arg0) {
            injectTaskActivity(arg0);
        }
    }

    private final class TaskActivitySubcomponentBuilderFactory implements TaskActivitySubcomponent.Builder {
        @Override
        public TaskActivitySubcomponent create(TaskActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new TaskActivitySubcomponentImpl(arg0);
        }
    }

    private final class IdeaActivitySubcomponentImpl implements IdeaActivitySubcomponent {
        private IdeaActivitySubcomponentImpl(IdeaActivity arg0) {
        }

        private TaskActivityHelper taskActivityHelper() {
            return new TaskActivityHelper(repositoryProvider.get());
        }

        private IdeaActivity injectIdeaActivity(IdeaActivity arg0) {
            MarkActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            MarkActivity_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            MarkActivity_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            IdeaActivity_MembersInjector.injectHelper(arg0, taskActivityHelper());
            return arg0;
        }

        @Override
        public void inject(IdeaActivity arg0) {
            injectIdeaActivity(arg0);
        }
    }

    private final class IdeaActivitySubcomponentBuilderFactory implements IdeaActivitySubcomponent.Builder {
        @Override
        public IdeaActivitySubcomponent create(IdeaActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new IdeaActivitySubcomponentImpl(arg0);
        }
    }

    private final class MoneyActivitySubcomponentImpl implements MoneyActivitySubcomponent {
        private MoneyActivitySubcomponentImpl(MoneyActivity arg0) {
        }

        private TaskActivityHelper taskActivityHelper() {
            return new TaskActivityHelper(repositoryProvider.get());
        }

        private MoneyActivity injectMoneyActivity(MoneyActivity arg0) {
            MarkActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            MarkActivity_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            MarkActivity_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            MoneyActivity_MembersInjector.injectHelper(arg0, taskActivityHelper());
            return arg0;
        }

        @Override
        public void inject(MoneyActivity arg0) {
            injectMoneyActivity(arg0);
        }
    }

    private final class MoneyActivitySubcomponentBuilderFactory implements MoneyActivitySubcomponent.Builder {
        @Override
        public MoneyActivitySubcomponent create(MoneyActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new MoneyActivitySubcomponentImpl(arg0);
        }
    }

    private final class PaintActivitySubcomponentImpl implements PaintActivitySubcomponent {
        private PaintActivitySubcomponentImpl(PaintActivity arg0) {
        }

        private PaintActivity injectPaintActivity(PaintActivity arg0) {
            MarkActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            MarkActivity_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            MarkActivity_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            return arg0;
        }

        @Override
        public void inject(PaintActivity arg0) {
            injectPaintActivity(arg0);
        }
    }

    private final class PaintActivitySubcomponentBuilderFactory implements PaintActivitySubcomponent.Builder {
        @Override
        public PaintActivitySubcomponent create(PaintActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new PaintActivitySubcomponentImpl(arg0);
        }
    }

    private final class ShapeDialogFragmentSubcomponentImpl implements ShapeDialogFragmentSubcomponent {
        private ShapeDialogFragmentSubcomponentImpl(ShapeDialogFragment arg0) {
        }

        private ShapeDialogFragment injectShapeDialogFragment(ShapeDialogFragment arg0) {
            ShapeDialogFragment_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            ShapeDialogFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(ShapeDialogFragment arg0) {
            injectShapeDialogFragment(arg0);
        }
    }

    private final class ShapeDialogFragmentSubcomponentBuilderFactory implements ShapeDialogFragmentSubcomponent.Builder {
        @Override
        public ShapeDialogFragmentSubcomponent create(ShapeDialogFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ShapeDialogFragmentSubcomponentImpl(arg0);
        }
    }

    private final class RateDialogFragmentSubcomponentImpl implements RateDialogFragmentSubcomponent {
        private RateDialogFragmentSubcomponentImpl(RateDialogFragment arg0) {
        }

        private RateDialogFragment injectRateDialogFragment(RateDialogFragment arg0) {
            RateDialogFragment_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            RateDialogFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(RateDialogFragment arg0) {
            injectRateDialogFragment(arg0);
        }
    }

    private final class RateDialogFragmentSubcomponentBuilderFactory implements RateDialogFragmentSubcomponent.Builder {
        @Override
        public RateDialogFragmentSubcomponent create(RateDialogFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new RateDialogFragmentSubcomponentImpl(arg0);
        }
    }

    private final class PhotoActivitySubcomponentImpl implements PhotoActivitySubcomponent {
        private PhotoActivitySubcomponentImpl(PhotoActivity arg0) {
        }

        private TaskActivityHelper taskActivityHelper() {
            return new TaskActivityHelper(repositoryProvider.get());
        }

        private PhotoActivity injectPhotoActivity(PhotoActivity arg0) {
            MarkActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            MarkActivity_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            MarkActivity_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            PhotoActivity_MembersInjector.injectHelper(arg0, taskActivityHelper());
            return arg0;
        }

        @Override
        public void inject(PhotoActivity arg0) {
            injectPhotoActivity(arg0);
        }
    }

    private final class PhotoActivitySubcomponentBuilderFactory implements PhotoActivitySubcomponent.Builder {
        @Override
        public PhotoActivitySubcomponent create(PhotoActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new PhotoActivitySubcomponentImpl(arg0);
        }
    }

    private final class CommentActivitySubcomponentImpl implements CommentActivitySubcomponent {
        private CommentActivitySubcomponentImpl(CommentActivity arg0) {
        }

        private TaskActivityHelper taskActivityHelper() {
            return new TaskActivityHelper(repositoryProvider.get());
        }

        private CommentActivity injectCommentActivity(CommentActivity arg0) {
            MarkActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            MarkActivity_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            MarkActivity_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            CommentActivity_MembersInjector.injectHelper(arg0, taskActivityHelper());
            return arg0;
        }

        @Override
        public void inject(CommentActivity arg0) {
            injectCommentActivity(arg0);
        }
    }

    private final class CommentActivitySubcomponentBuilderFactory implements CommentActivitySubcomponent.Builder {
        @Override
        public CommentActivitySubcomponent create(CommentActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new CommentActivitySubcomponentImpl(arg0);
        }
    }

    private final class MonthPagerFragmentSubcomponentImpl implements MonthPagerFragmentSubcomponent {
        private MonthPagerFragmentSubcomponentImpl(MonthPagerFragment arg0) {
        }

        private MonthPagerFragment injectMonthPagerFragment(MonthPagerFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            return arg0;
        }

        @Override
        public void inject(MonthPagerFragment arg0) {
            injectMonthPagerFragment(arg0);
        }
    }

    private final class MonthPagerFragmentSubcomponentBuilderFactory implements MonthPagerFragmentSubcomponent.Builder {
        @Override
        public MonthPagerFragmentSubcomponent create(MonthPagerFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new MonthPagerFragmentSubcomponentImpl(arg0);
        }
    }

    private final class DayFragmentSubcomponentImpl implements DayFragmentSubcomponent {
        private DayFragmentSubcomponentImpl(DayFragment arg0) {
        }

        /**
         * New loader per DayFragment, built from the scoped mark and recurrence repositories and
         * the template registry.
         */
        private DayMarkLoader dayMarkLoader() {
            return new DayMarkLoader(repositoryProvider.get(), recurrenceRepositoryProvider.get(),
                    templateRegistry.get());
        }

        private DayFragment injectDayFragment(DayFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            DayFragment_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            DayFragment_MembersInjector.injectEditorRegistry(arg0, editorRegistryProvider.get());
            DayFragment_MembersInjector.injectMarkHolderRegistry(arg0, markHolderRegistryProvider.get());
            DayFragment_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            DayFragment_MembersInjector.injectDayMarkLoader(arg0, dayMarkLoader());
            DayFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(DayFragment arg0) {
            injectDayFragment(arg0);
        }
    }

    private final class DayFragmentSubcomponentBuilderFactory implements DayFragmentSubcomponent.Builder {
        @Override
        public DayFragmentSubcomponent create(DayFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new DayFragmentSubcomponentImpl(arg0);
        }
    }

    private final class DayActivitySubcomponentImpl implements DayActivitySubcomponent {
        private DayActivitySubcomponentImpl(DayActivity arg0) {
        }

        /**
         * AppModule is called directly for the mark classes on each injection. Nothing is cached.
         */
        private DayActivityHelper dayActivityHelper() {
            return new DayActivityHelper(AppModule_ProvideMarkClassesFactory.markClasses(appModule));
        }

        private DayActivity injectDayActivity(DayActivity arg0) {
            DayActivity_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            DayActivity_MembersInjector.injectStatsRepository(arg0, statsRepositoryProvider.get());
            DayActivity_MembersInjector.injectUserManager(arg0, userManagerProvider.get());
            DayActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            // The logger slot receives the scoped BaseAdapter, the same instance MainActivity
            // gets.
            DayActivity_MembersInjector.injectLogger(arg0, baseAdapterProvider.get());
            DayActivity_MembersInjector.injectHelper(arg0, dayActivityHelper());
            DayActivity_MembersInjector.injectEditorRegistry(arg0, editorRegistryProvider.get());
            return arg0;
        }

        @Override
        public void inject(DayActivity arg0) {
            injectDayActivity(arg0);
        }
    }

    private final class DayActivitySubcomponentBuilderFactory implements DayActivitySubcomponent.Builder {
        @Override
        public DayActivitySubcomponent create(DayActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new DayActivitySubcomponentImpl(arg0);
        }
    }

    private final class PurchaseStorageActivitySubcomponentImpl implements PurchaseStorageActivitySubcomponent {
        private PurchaseStorageActivitySubcomponentImpl(PurchaseStorageActivity arg0) {
        }

        private PurchaseStorageActivity injectPurchaseStorageActivity(PurchaseStorageActivity arg0) {
            PurchaseStorageActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            PurchaseStorageActivity_MembersInjector.injectBillingService(arg0, billingManagerProvider.get());
            PurchaseStorageActivity_MembersInjector.injectRemoteRepository(arg0, remoteRepositoryProvider.get());
            PurchaseStorageActivity_MembersInjector.injectSyncRepository(arg0, syncRepositoryProvider.get());
            return arg0;
        }

        @Override
        public void inject(PurchaseStorageActivity arg0) {
            injectPurchaseStorageActivity(arg0);
        }
    }

    private final class PurchaseStorageActivitySubcomponentBuilderFactory implements PurchaseStorageActivitySubcomponent.Builder {
        @Override
        public PurchaseStorageActivitySubcomponent create(PurchaseStorageActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new PurchaseStorageActivitySubcomponentImpl(arg0);
        }
    }

    private final class PurchaseActivitySubcomponentImpl implements PurchaseActivitySubcomponent {
        private PurchaseActivitySubcomponentImpl(PurchaseActivity arg0) {
        }

        private PurchaseActivity injectPurchaseActivity(PurchaseActivity arg0) {
            PurchaseActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            PurchaseActivity_MembersInjector.injectBillingService(arg0, billingManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(PurchaseActivity arg0) {
            injectPurchaseActivity(arg0);
        }
    }

    private final class PurchaseActivitySubcomponentBuilderFactory implements PurchaseActivitySubcomponent.Builder {
        @Override
        public PurchaseActivitySubcomponent create(PurchaseActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new PurchaseActivitySubcomponentImpl(arg0);
        }
    }

    private final class DetailActivitySubcomponentImpl implements DetailActivitySubcomponent {
        private DetailActivitySubcomponentImpl(DetailActivity arg0) {
        }

        private DetailActivity injectDetailActivity(DetailActivity arg0) {
            MarkActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            MarkActivity_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            MarkActivity_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            return arg0;
        }

        @Override
        public void inject(DetailActivity arg0) {
            injectDetailActivity(arg0);
        }
    }

    private final class DetailActivitySubcomponentBuilderFactory implements DetailActivitySubcomponent.Builder {
        @Override
        public DetailActivitySubcomponent create(DetailActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new DetailActivitySubcomponentImpl(arg0);
        }
    }

    /**
     * Registered so that the dispatching injector finds a factory for ActivitySettings. Its
     * inject() sets nothing.
     */
    private final class ActivitySettingsSubcomponentImpl implements ActivitySettingsSubcomponent {
        private ActivitySettingsSubcomponentImpl(ActivitySettings arg0) {
        }

        @Override
        public void inject(ActivitySettings arg0) {
        }
    }

    private final class ActivitySettingsSubcomponentBuilderFactory implements ActivitySettingsSubcomponent.Builder {
        @Override
        public ActivitySettingsSubcomponent create(ActivitySettings arg0) {
            Preconditions.checkNotNull(arg0);
            return new ActivitySettingsSubcomponentImpl(arg0);
        }
    }

    private final class TaskPatternFragmentSubcomponentImpl implements TaskPatternFragmentSubcomponent {
        private TaskPatternFragmentSubcomponentImpl(TaskPatternFragment arg0) {
        }

        private TaskPatternFragment injectTaskPatternFragment(TaskPatternFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            return arg0;
        }

        @Override
        public void inject(TaskPatternFragment arg0) {
            injectTaskPatternFragment(arg0);
        }
    }

    private final class TaskPatternFragmentSubcomponentBuilderFactory implements TaskPatternFragmentSubcomponent.Builder {
        @Override
        public TaskPatternFragmentSubcomponent create(TaskPatternFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new TaskPatternFragmentSubcomponentImpl(arg0);
        }
    }

    private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        private MainActivitySubcomponentImpl(MainActivity arg0) {
        }

        private MainActivity injectMainActivity(MainActivity arg0) {
            MainActivity_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            MainActivity_MembersInjector.injectLogger(arg0, baseAdapterProvider.get());
            MainActivity_MembersInjector.injectUserManager(arg0, userManagerProvider.get());
            MainActivity_MembersInjector.injectPromoIntentHandler(arg0, promoIntentHandlerProvider.get());
            MainActivity_MembersInjector.injectStatsRepository(arg0, statsRepositoryProvider.get());
            return arg0;
        }

        @Override
        public void inject(MainActivity arg0) {
            injectMainActivity(arg0);
        }
    }

    private final class MainActivitySubcomponentBuilderFactory implements MainActivitySubcomponent.Builder {
        @Override
        public MainActivitySubcomponent create(MainActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new MainActivitySubcomponentImpl(arg0);
        }
    }

    private final class StatTaskPagerFragmentSubcomponentImpl implements StatTaskPagerFragmentSubcomponent {
        private StatTaskPagerFragmentSubcomponentImpl(StatTaskPagerFragment arg0) {
        }

        private StatTaskPagerFragment injectStatTaskPagerFragment(StatTaskPagerFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            return arg0;
        }

        @Override
        public void inject(StatTaskPagerFragment arg0) {
            injectStatTaskPagerFragment(arg0);
        }
    }

    private final class StatTaskPagerFragmentSubcomponentBuilderFactory implements StatTaskPagerFragmentSubcomponent.Builder {
        @Override
        public StatTaskPagerFragmentSubcomponent create(StatTaskPagerFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new StatTaskPagerFragmentSubcomponentImpl(arg0);
        }
    }

    private final class TimelineFragmentSubcomponentImpl implements TimelineFragmentSubcomponent {
        private TimelineFragmentSubcomponentImpl(TimelineFragment arg0) {
        }

        private StatsCalculator statsCalculator() {
            return new StatsCalculator(settingsManagerProvider.get(), repositoryProvider.get(),
                    recurrenceRepositoryProvider.get(), templateRegistry.get());
        }

        private TimelineFragment injectTimelineFragment(TimelineFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            TimelineFragment_MembersInjector
                    .injectMarkHolderRegistry(arg0, markHolderRegistryProvider.get());
            TimelineFragment_MembersInjector.injectEditorRegistry(arg0, editorRegistryProvider.get());
            TimelineFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            TimelineFragment_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            TimelineFragment_MembersInjector.injectStatsCalculator(arg0, statsCalculator());
            TimelineFragment_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            return arg0;
        }

        @Override
        public void inject(TimelineFragment arg0) {
            injectTimelineFragment(arg0);
        }
    }

    private final class TimelineFragmentSubcomponentBuilderFactory implements TimelineFragmentSubcomponent.Builder {
        @Override
        public TimelineFragmentSubcomponent create(TimelineFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new TimelineFragmentSubcomponentImpl(arg0);
        }
    }

    private final class PromoProVersionFragmentSubcomponentImpl implements PromoProVersionFragmentSubcomponent {
        private PromoProVersionFragmentSubcomponentImpl(PromoProVersionFragment arg0) {
        }

        private PromoProVersionFragment injectPromoProVersionFragment(PromoProVersionFragment arg0) {
            PromoProVersionFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            PromoProVersionFragment_MembersInjector.injectBillingService(arg0, billingManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(PromoProVersionFragment arg0) {
            injectPromoProVersionFragment(arg0);
        }
    }

    private final class PromoProVersionFragmentSubcomponentBuilderFactory implements PromoProVersionFragmentSubcomponent.Builder {
        @Override
        public PromoProVersionFragmentSubcomponent create(PromoProVersionFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new PromoProVersionFragmentSubcomponentImpl(arg0);
        }
    }

    private final class MonthFragmentSubcomponentImpl implements MonthFragmentSubcomponent {
        private MonthFragmentSubcomponentImpl(MonthFragment arg0) {
        }

        private StatsCalculator statsCalculator() {
            return new StatsCalculator(settingsManagerProvider.get(), repositoryProvider.get(),
                    recurrenceRepositoryProvider.get(), templateRegistry.get());
        }

        private MonthFragment injectMonthFragment(MonthFragment arg0) {
            BaseFragment_MembersInjector
                    .injectInjector(arg0, instantiateDispatchingAndroidInjectorOfObject());
            MonthFragment_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            MonthFragment_MembersInjector.injectStatsCalculator(arg0, statsCalculator());
            MonthFragment_MembersInjector.injectMarkHolderRegistry(arg0, markHolderRegistryProvider.get());
            MonthFragment_MembersInjector.injectMarkRegistry(arg0, markRegistryProvider.get());
            MonthFragment_MembersInjector.injectEditorRegistry(arg0, editorRegistryProvider.get());
            MonthFragment_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            MonthFragment_MembersInjector.injectUserManager(arg0, userManagerProvider.get());
            MonthFragment_MembersInjector.injectMainLayoutContext(arg0, mainLayoutContextProvider.get());
            return arg0;
        }

        @Override
        public void inject(MonthFragment arg0) {
            injectMonthFragment(arg0);
        }
    }

    private final class MonthFragmentSubcomponentBuilderFactory implements MonthFragmentSubcomponent.Builder {
        @Override
        public MonthFragmentSubcomponent create(MonthFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new MonthFragmentSubcomponentImpl(arg0);
        }
    }

    private final class MessagingServiceSubcomponentImpl implements MessagingServiceSubcomponent {
        private MessagingServiceSubcomponentImpl(MessagingService arg0) {
        }

        private MessagingService injectMessagingService(MessagingService arg0) {
            MessagingService_MembersInjector.injectPromoIntentHandler(arg0, promoIntentHandlerProvider.get());
            return arg0;
        }

        @Override
        public void inject(MessagingService arg0) {
            injectMessagingService(arg0);
        }
    }

    private final class MessagingServiceSubcomponentBuilderFactory implements MessagingServiceSubcomponent.Builder {
        @Override
        public MessagingServiceSubcomponent create(MessagingService arg0) {
            Preconditions.checkNotNull(arg0);
            return new MessagingServiceSubcomponentImpl(arg0);
        }
    }

    private final class BackupServiceSubcomponentImpl implements BackupServiceSubcomponent {
        private BackupServiceSubcomponentImpl(BackupService arg0) {
        }

        private BackupService injectBackupService(BackupService arg0) {
            BackupService_MembersInjector.injectBackupManager(arg0, backupManagerProvider.get());
            BackupService_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            return arg0;
        }

        @Override
        public void inject(BackupService arg0) {
            injectBackupService(arg0);
        }
    }

    private final class BackupServiceSubcomponentBuilderFactory implements BackupServiceSubcomponent.Builder {
        @Override
        public BackupServiceSubcomponent create(BackupService arg0) {
            Preconditions.checkNotNull(arg0);
            return new BackupServiceSubcomponentImpl(arg0);
        }
    }

    private final class RecurrenceAlertReceiverSubcomponentImpl implements RecurrenceAlertReceiverSubcomponent {
        private RecurrenceAlertReceiverSubcomponentImpl(RecurrenceAlertReceiver arg0) {
        }

        private RecurrenceAlertReceiver injectRecurrenceAlertReceiver(RecurrenceAlertReceiver arg0) {
            RecurrenceAlertReceiver_MembersInjector
                    .injectRecurrenceRepository(arg0, recurrenceRepositoryProvider.get());
            // This slot receives a new RecurrenceAlertHelper per injection, not the scoped
            // AlarmHelper.
            RecurrenceAlertReceiver_MembersInjector.injectAlarmHelper(arg0, instantiateRecurrenceAlertHelper());
            RecurrenceAlertReceiver_MembersInjector
                    .injectMarkAlertHelper(arg0, markAlertHelperProvider.get());
            RecurrenceAlertReceiver_MembersInjector
                    .injectTemplateRegistry(arg0, templateRegistry.get());
            return arg0;
        }

        @Override
        public void inject(RecurrenceAlertReceiver arg0) {
            injectRecurrenceAlertReceiver(arg0);
        }
    }

    private final class RecurrenceAlertReceiverSubcomponentBuilderFactory implements RecurrenceAlertReceiverSubcomponent.Builder {
        @Override
        public RecurrenceAlertReceiverSubcomponent create(RecurrenceAlertReceiver arg0) {
            Preconditions.checkNotNull(arg0);
            return new RecurrenceAlertReceiverSubcomponentImpl(arg0);
        }
    }

    private final class MarkAlertReceiverSubcomponentImpl implements MarkAlertReceiverSubcomponent {
        private MarkAlertReceiverSubcomponentImpl(MarkAlertReceiver arg0) {
        }

        private MarkAlertReceiver injectMarkAlertReceiver(MarkAlertReceiver arg0) {
            MarkAlertReceiver_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            MarkAlertReceiver_MembersInjector.injectMarkAlertHelper(arg0, markAlertHelperProvider.get());
            return arg0;
        }

        @Override
        public void inject(MarkAlertReceiver arg0) {
            injectMarkAlertReceiver(arg0);
        }
    }

    private final class MarkAlertReceiverSubcomponentBuilderFactory implements MarkAlertReceiverSubcomponent.Builder {
        @Override
        public MarkAlertReceiverSubcomponent create(MarkAlertReceiver arg0) {
            Preconditions.checkNotNull(arg0);
            return new MarkAlertReceiverSubcomponentImpl(arg0);
        }
    }

    private final class RebootReceiverSubcomponentImpl implements RebootReceiverSubcomponent {
        private RebootReceiverSubcomponentImpl(RebootReceiver arg0) {
        }

        private RebootReceiver injectRebootReceiver(RebootReceiver arg0) {
            RebootReceiver_MembersInjector.injectAlertScheduler(arg0, alertSchedulerProvider.get());
            return arg0;
        }

        @Override
        public void inject(RebootReceiver arg0) {
            injectRebootReceiver(arg0);
        }
    }

    private final class RebootReceiverSubcomponentBuilderFactory implements RebootReceiverSubcomponent.Builder {
        @Override
        public RebootReceiverSubcomponent create(RebootReceiver arg0) {
            Preconditions.checkNotNull(arg0);
            return new RebootReceiverSubcomponentImpl(arg0);
        }
    }

    private final class ActionReceiverSubcomponentImpl implements ActionReceiverSubcomponent {
        private ActionReceiverSubcomponentImpl(ActionReceiver arg0) {
        }

        private ActionReceiver injectActionReceiver(ActionReceiver arg0) {
            ActionReceiver_MembersInjector.injectRepository(arg0, repositoryProvider.get());
            return arg0;
        }

        @Override
        public void inject(ActionReceiver arg0) {
            injectActionReceiver(arg0);
        }
    }

    private final class ActionReceiverSubcomponentBuilderFactory implements ActionReceiverSubcomponent.Builder {
        @Override
        public ActionReceiverSubcomponent create(ActionReceiver arg0) {
            Preconditions.checkNotNull(arg0);
            return new ActionReceiverSubcomponentImpl(arg0);
        }
    }

    private final class ReminderReceiverSubcomponentImpl implements ReminderReceiverSubcomponent {
        private ReminderReceiverSubcomponentImpl(ReminderReceiver arg0) {
        }

        private ReminderReceiver injectReminderReceiver(ReminderReceiver arg0) {
            ReminderReceiver_MembersInjector.injectConfig(arg0, settingsManagerProvider.get());
            // A new ReminderScheduler per injection, separate from the one AlertScheduler holds.
            ReminderReceiver_MembersInjector.injectReminderScheduler(arg0, instantiateReminderScheduler());
            ReminderReceiver_MembersInjector.injectNotificationHelper(arg0, notificationHelperProvider.get());
            return arg0;
        }

        @Override
        public void inject(ReminderReceiver arg0) {
            injectReminderReceiver(arg0);
        }
    }

    private final class ReminderReceiverSubcomponentBuilderFactory implements ReminderReceiverSubcomponent.Builder {
        @Override
        public ReminderReceiverSubcomponent create(ReminderReceiver arg0) {
            Preconditions.checkNotNull(arg0);
            return new ReminderReceiverSubcomponentImpl(arg0);
        }
    }
}
