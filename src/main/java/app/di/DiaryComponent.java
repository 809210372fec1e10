/*
 * Builds and holds the app-wide object graph of the diary app as a Dagger component, and hands
 * finished dependencies to the application, its workers, its screens, its services and its
 * receivers. Callers start at builder(): app() supplies the DiaryApp, and build() creates four
 * modules and runs the constructor. The constructor runs initialize and then initialize2, which
 * only wire provider objects together; nothing is built until some get() asks for it. Providers
 * wrapped in DoubleCheck keep their first result for the life of the component, so every consumer
 * shares those instances. Android classes are injected through a DispatchingAndroidInjector whose
 * map ties each class to a small per-class subcomponent, while workers, DiaryApp and a few other
 * classes use the explicit inject methods.
 */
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

import alerts.MarkAlertHelperFactory;
import alerts.AlertScheduler;
import alerts.AlertSchedulerFactory;
import alerts.NotificationHelper;
import alerts.NotificationHelperFactory;
import alerts.RecurrenceAlertHelper;
import alerts.RecurrenceAlertHelperFactory;
import alerts.ReminderScheduler;
import alerts.ReminderSchedulerFactory;
import alerts.MarkAlertHelper;
import registry.TaskMarkHandler;
import app.marks.registry.TaskMarkHandlerFactory;
import app.auth.AuthInterceptor;
import app.auth.DiaryApi;
import app.auth.DiaryRemoteClient;
import app.backup.BackupManager;
import app.backup.RecentStore;
import billing.BillingManager;
import analytics.ReferrerTracker;
import analytics.ExperimentManager;
import app.dao.CommentDao;
import app.dao.IdeaDao;
import app.dao.MoneyDao;
import app.dao.NotepadDao;
import app.dao.PaintDao;
import app.dao.PhotoDao;
import app.dao.RateDao;
import app.dao.RecurrenceDao;
import app.dao.ShapeMarkDao;
import app.dao.SyncDao;
import app.dao.TagDao;
import app.dao.TaskDao;
import app.di2.AccountFragmentSubcomponent;
import app.di2.ActionReceiverSubcomponent;
import app.di2.ActivitySettingsSubcomponent;
import app.di2.AppModule;
import app.di2.ProvideStorageFactory;
import app.di2.ProvideStringFactory;
import app.di2.ProvideContextFactory;
import app.di2.ProvideEditorRegistryFactory;
import app.di2.ProvideJsonFactory;
import app.di2.ProvideMarkHandlersFactory;
import app.di2.ProvideMarkClassesFactory;
import app.di2.ProvideMarkHoldersFactory;
import app.di2.ProvideMarkEditorsFactory;
import app.di2.ProvideMarkViewsFactory;
import app.di2.ProvideRecurrencePatternsFactory;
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
import app.di2.ProvideMarkStoreFactory;
import app.di2.ExportCSVActivitySubcomponent;
import app.di2.ExportPDFActivitySubcomponent;
import app.di2.FragmentDataSettingsSubcomponent;
import app.di2.FragmentPasswordSettingsSubcomponent;
import app.di2.FragmentPreferencesSettingsSubcomponent;
import app.di2.IdeaActivitySubcomponent;
import app.di2.MainActivitySubcomponent;
import app.di2.MarkAlertReceiverSubcomponent;
import app.di2.MarkStatFragmentSubcomponent;
import app.di2.MarkStatMoneyFragmentSubcomponent;
import app.di2.MarkStatTaskFragmentSubcomponent;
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
import app.diary.data.RecurrenceStore;
import app.diary.data.SyncStore;
import app.diary.view.DayMarkLoader;
import app.diary.view.LinkFreeDataUseCase;
import app.diary.view.MonthMarkLoader;
import app.diary.view.StatsRepository;
import app.diary.view.TagFilterViewModel;
import app.history.MarkHistory;
import app.history.MarkHistoryFactory;
import app.history.SettingsManager;
import app.history.SettingsManagerProvider;
import com.google.gson.Gson;
import handlers.EditorRegistry;
import ui.marks.MarkHolderRegistry;
import editors.CommentEditor;
import editors.IdeaEditor;
import app.marks.registry.MarkRegistry;
import editors.MarkActionRegistry;
import editors.MoneyEditor;
import editors.PaintEditor;
import editors.PhotoEditor;
import editors.RateEditor;
import editors.RecurrenceEditor;
import editors.ShapeEditor;
import editors.TaskEditor;
import app.modules.DataModule;
import app.modules.NetworkModule;
import okhttp3.OkHttpClient;
import app.recurrence.factories.TemplateRegistry;
import converter.MarkRepository;
import converter.SyncRepository;
import app.sync.LocalMarkRepository;
import app.sync.LocalRecurrenceRepository;
import app.sync.SyncingMarkRepository;
import app.sync.SyncingRecurrenceRepository;
import app.sync.FirebaseUserManager;
import app.sync.PromoIntentHandler;
import ui.DetailActivity;
import app.ui.day.DayActivityHelper;
import layout.MainLayoutContext;
import app.notepad.inject.NotepadInjector;
import app.ui.injector.StatMoneyInjector;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.api.UserManager;
import ru.fendavex.diary.receiver.ActionReceiver;
import ru.fendavex.diary.receiver.MarkAlertReceiver;
import ru.fendavex.diary.receiver.RebootReceiver;
import ru.fendavex.diary.receiver.RecurrenceAlertReceiver;
import ru.fendavex.diary.receiver.ReminderReceiver;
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
import ru.fendavex.diary.ui.password.AskPasswordActivity;
import ru.fendavex.diary.ui.password.CodeFragment;
import ru.fendavex.diary.ui.password.PasswordActivity;
import ru.fendavex.diary.ui.password.PasswordDialog;
import ru.fendavex.diary.ui.password.QuestionFragment;
import ru.fendavex.diary.ui.purchase.PromoProVersionFragment;
import ru.fendavex.diary.ui.purchase.PurchaseActivity;
import ru.fendavex.diary.ui.purchase.PurchaseStorageActivity;
import ru.fendavex.diary.ui.recurrence.RecurrenceActivity;
import ru.fendavex.diary.ui.recurrence.RecurrenceListFragment;
import ru.fendavex.diary.ui.recurrence.pattern.TaskPatternFragment;
import ru.fendavex.diary.ui.search.SearchFragment;
import ru.fendavex.diary.ui.settings.ActivitySettings;
import ru.fendavex.diary.ui.settings.FragmentDataSettings;
import ru.fendavex.diary.ui.settings.FragmentPasswordSettings;
import ru.fendavex.diary.ui.settings.FragmentPreferencesSettings;
import ru.fendavex.diary.ui.stat.money.StatMoneyFragment;
import ru.fendavex.diary.ui.stat.money.StatMoneyPagerFragment;
import ru.fendavex.diary.ui.stat.task.StatTaskFragment;
import ru.fendavex.diary.ui.stat.task.StatTaskPagerFragment;
import ru.fendavex.diary.ui.tag.TagDialog;
import ru.fendavex.diary.ui.tag.TagDialogBinder;
import ru.fendavex.diary.ui.tag.TagListFragment;
import ru.fendavex.diary.ui.timeline.TimelineFragment;

/**
 * Implements AppComponent, and every public instance method below overrides that interface. The
 * constructor is private, so the static builder() is the only way to obtain an instance. All
 * provider fields are assigned during construction and are not reassigned afterwards, so one
 * component holds exactly one graph.
 */
public final class DiaryComponent implements AppComponent {

    /**
     * Each provider of a subcomponent Builder returns a new, stateless factory object on every
     * get(). The DispatchingAndroidInjector map holds these providers, so looking up a class
     * creates a factory, which then creates a subcomponent that injects a single instance and is
     * discarded.
     */
    private Provider<PaintActivitySubcomponent.Builder> paintActivitySubcomponentBuilderProvider;
    private Provider<PaintDao> paintDao;
    private Provider<MoneyActivitySubcomponent.Builder> moneyActivitySubcomponentBuilderProvider;
    private Provider<NotepadDao> notepadDao;
    private Provider<IdeaActivitySubcomponent.Builder> ideaActivitySubcomponentBuilderProvider;
    private Provider<RecurrenceDao> recurrenceDao;
    private Provider<TaskActivitySubcomponent.Builder> taskActivitySubcomponentBuilderProvider;
    /**
     * The MarkRepository from the converter package, built over eleven DAOs and the UserManager.
     * It is read only by the LocalMarkRepository and LocalRecurrenceRepository bindings, so
     * screens reach it only through those layers.
     */
    private Provider<MarkRepository> markRepositoryProvider;
    private Provider<RecurrenceActivitySubcomponent.Builder> recurrenceActivitySubcomponentBuilderProvider;
    /**
     * Holds a DelegateFactory, not a plain provider, until initialize assigns its delegate.
     * SyncingMarkRepository and SyncWorker read it, and both receive the same scoped
     * LocalMarkRepository once the delegate is set.
     */
    private Provider<LocalMarkRepository> localMarkRepositoryProvider;
    private Provider<PasswordActivitySubcomponent.Builder> passwordActivitySubcomponentBuilderProvider;
    private Provider<SyncDao> syncDao;
    private Provider<AskPasswordActivitySubcomponent.Builder> askPasswordActivitySubcomponentBuilderProvider;
    private Provider<SyncRepository> syncRepositoryProvider;
    private Provider<QuestionFragmentAskSubcomponent.Builder> questionFragmentAskSubcomponentBuilderProvider;
    private Provider<SyncStore> syncStoreProvider;
    private Provider<QuestionFragmentSetSubcomponent.Builder> questionFragmentSetSubcomponentBuilderProvider;
    /**
     * The layer that combines the local mark repository with the SyncStore. The MarkStore binding
     * is built from this layer, so any write made through MarkStore passes through it.
     */
    private Provider<SyncingMarkRepository> syncingMarkRepositoryProvider;
    private Provider<QuestionFragmentSubcomponent.Builder> questionFragmentSubcomponentBuilderProvider;
    /**
     * The MarkStore most consumers receive: screens, receivers, editors, loaders, BackupManager,
     * CheckSuitableForRateWorker and the TagDialog binder. It is scoped, so all of them share one
     * instance.
     */
    private Provider<MarkStore> markStoreProvider;
    private Provider<FragmentPasswordSettingsSubcomponent.Builder> fragmentPasswordSettingsSubcomponentBuilderProvider;
    private Provider<MarkAlertHelper> markAlertHelperProvider;
    private Provider<CodeFragmentSubcomponent.Builder> codeFragmentSubcomponentBuilderProvider;
    private Provider<NotificationHelper> notificationHelperProvider;
    private Provider<CodeFragmentRepeatSubcomponent.Builder> codeFragmentRepeatSubcomponentBuilderProvider;
    /**
     * Unscoped. The scoped MarkRegistry is its only reader, which limits it to one TaskMarkHandler
     * per component.
     */
    private Provider<TaskMarkHandler> taskMarkHandlerProvider;
    private Provider<AskCodeFragmentSubcomponent.Builder> askCodeFragmentSubcomponentBuilderProvider;
    /**
     * The MarkRegistry shared by LocalMarkRepository, AlertScheduler, AlertReceiver,
     * MarkAlertReceiver and RecurrenceAlertReceiver. It is built by an AppModule method from the
     * TaskMarkHandler.
     */
    private Provider<MarkRegistry> markRegistryProvider;
    private Provider<ExportCSVActivitySubcomponent.Builder> exportCSVActivitySubcomponentBuilderProvider;
    private Provider<RecurrenceAlertHelper> recurrenceAlertHelperProvider;
    private Provider<ExportPDFActivitySubcomponent.Builder> exportPDFActivitySubcomponentBuilderProvider;
    private Provider<LocalRecurrenceRepository> localRecurrenceRepositoryProvider;
    private Provider<SAFActivitySubcomponent.Builder> sAFActivitySubcomponentBuilderProvider;
    private Provider<StatsRepository> statsRepositoryProvider;
    private Provider<PasswordDialogSubcomponent.Builder> passwordDialogSubcomponentBuilderProvider;
    private Provider<SyncingRecurrenceRepository> syncingRecurrenceRepositoryProvider;
    private Provider<FragmentDataSettingsSubcomponent.Builder> fragmentDataSettingsSubcomponentBuilderProvider;
    /**
     * Despite its name, this field holds the RecurrenceStore binding. That binding is built by
     * DomainModule over SyncingRecurrenceRepository, and every consumer of recurrence data except
     * SyncWorker reads it.
     */
    private Provider<RecurrenceStore> recurrenceRepositoryProvider;
    private Provider<FragmentPreferencesSettingsSubcomponent.Builder> fragmentPreferencesSettingsSubcomponentBuilderProvider;
    /**
     * One BackupManager per component, shared by BackupService, SAFActivity and AutoBackupWorker.
     */
    private Provider<BackupManager> backupManagerProvider;
    private Provider<TagListFragmentSubcomponent.Builder> tagListFragmentSubcomponentBuilderProvider;
    /**
     * Scoped and built with no dependencies. BackupService, SAFActivity and AutoBackupWorker all
     * receive this same instance, so state that one of them keeps in the adapter is visible to the
     * other two.
     */
    private Provider<BackupServiceAdapter> backupServiceAdapterProvider;
    private Provider<SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;
    /**
     * Unscoped factory. The scoped AlertScheduler reads it, while ReminderReceiver skips it and
     * gets a ReminderScheduler of its own from instantiateReminderScheduler.
     */
    private Provider<ReminderScheduler> reminderSchedulerProvider;
    private Provider<RecurrenceListFragmentSubcomponent.Builder> recurrenceListFragmentSubcomponentBuilderProvider;
    /**
     * Scoped. RebootReceiver, UpdateWorker and the public alertScheduler() accessor all return or
     * receive this one AlertScheduler.
     */
    private Provider<AlertScheduler> alertSchedulerProvider;
    private Provider<AccountFragmentSubcomponent.Builder> accountFragmentSubcomponentBuilderProvider;
    /**
     * Scoped and built from AppModule alone. It is shared by every MonthMarkLoader and
     * DayMarkLoader, by RecurrenceActivity and by RecurrenceAlertReceiver.
     */
    private Provider<TemplateRegistry> templateRegistry;
    private Provider<AutoBackupDialogSubcomponent.Builder> autoBackupDialogSubcomponentBuilderProvider;
    private Provider<PromoIntentHandler> promoIntentHandlerProvider;
    private Provider<StatMoneyFragmentSubcomponent.Builder> statMoneyFragmentSubcomponentBuilderProvider;
    private Provider<MarkHolderRegistry> markHolderRegistryProvider;
    private Provider<StatMoneyPagerFragmentSubcomponent.Builder> statMoneyPagerFragmentSubcomponentBuilderProvider;
    private Provider<PhotoEditor> photoEditorProvider;
    private Provider<StatTaskFragmentSubcomponent.Builder> statTaskFragmentSubcomponentBuilderProvider;
    private Provider<ReminderReceiverSubcomponent.Builder> reminderReceiverSubcomponentBuilderProvider;
    private Provider<NotepadFragmentSubcomponent.Builder> notepadFragmentSubcomponentBuilderProvider;
    private Provider<CommentEditor> commentEditorProvider;
    private Provider<ActionReceiverSubcomponent.Builder> actionReceiverSubcomponentBuilderProvider;
    /**
     * An InstanceFactory returns on every get() the exact DiaryApp object passed to the builder.
     * It never builds a new one.
     */
    private Provider<DiaryApp> diaryAppProvider;
    private Provider<RateEditor> rateEditorProvider;
    private Provider<RebootReceiverSubcomponent.Builder> rebootReceiverSubcomponentBuilderProvider;
    /**
     * Unscoped. Each get() calls the AppModule context method again with the DiaryApp instance.
     */
    private Provider<Context> contextProvider;
    private Provider<PaintEditor> paintEditorProvider;
    private Provider<MarkAlertReceiverSubcomponent.Builder> markAlertReceiverSubcomponentBuilderProvider;
    private Provider<MarkHistory> markHistoryProvider;
    private Provider<MoneyEditor> moneyEditorProvider;
    private Provider<RecurrenceAlertReceiverSubcomponent.Builder> recurrenceAlertReceiverSubcomponentBuilderProvider;
    /**
     * Scoped, so the ExperimentManager inside SettingsManager is the same object that UpdateWorker
     * receives.
     */
    private Provider<ExperimentManager> experimentManagerProvider;
    private Provider<TaskEditor> taskEditorProvider;
    private Provider<BackupServiceSubcomponent.Builder> backupServiceSubcomponentBuilderProvider;
    /**
     * The most widely read binding. Nearly every injection method assigns it, and BillingManager,
     * ReferrerTracker, the editors, the loaders and the base URL factory are built from it.
     */
    private Provider<SettingsManager> settingsManagerProvider;
    private Provider<IdeaEditor> ideaEditorProvider;
    private Provider<MessagingServiceSubcomponent.Builder> messagingServiceSubcomponentBuilderProvider;
    /**
     * Shared by DiaryApp, SyncWorker, AccountFragment (as its userStore field), PurchaseActivity,
     * PurchaseStorageActivity and PromoProVersionFragment.
     */
    private Provider<BillingManager> billingManagerProvider;
    private Provider<ShapeEditor> shapeEditorProvider;
    private Provider<MonthFragmentSubcomponent.Builder> monthFragmentSubcomponentBuilderProvider;
    private Provider<ReferrerTracker> referrerTrackerProvider;
    private Provider<RecurrenceEditor> recurrenceEditorProvider;
    private Provider<PromoProVersionFragmentSubcomponent.Builder> promoProVersionFragmentSubcomponentBuilderProvider;
    /**
     * Unscoped. The scoped userManagerProvider is its only reader.
     */
    private Provider<FirebaseUserManager> firebaseUserManagerProvider;
    private Provider<MarkActionRegistry> markActionRegistryProvider;
    private Provider<TimelineFragmentSubcomponent.Builder> timelineFragmentSubcomponentBuilderProvider;
    /**
     * The UserManager that DomainModule builds from FirebaseUserManager. It feeds AuthInterceptor,
     * MarkRepository, SyncRepository, several workers, and the day, main and month screens.
     */
    private Provider<UserManager> userManagerProvider;
    private Provider<EditorRegistry> editorRegistryProvider;
    private Provider<StatTaskPagerFragmentSubcomponent.Builder> statTaskPagerFragmentSubcomponentBuilderProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<MainLayoutContext> mainLayoutContextProvider;
    private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;
    /**
     * The OkHttpClient that NetworkModule builds around AuthInterceptor, so requests from the API
     * binding carry whatever that interceptor adds.
     */
    private Provider<OkHttpClient> networkClientProvider;
    private Provider<TaskPatternFragmentSubcomponent.Builder> taskPatternFragmentSubcomponentBuilderProvider;
    /**
     * Unscoped. Each get() asks AppModule for the base URL with the SettingsManager, but
     * diaryApiProvider calls it only once.
     */
    private Provider<String> baseUrlProvider;
    /**
     * The RecentStore binding, shared by AutoBackupDialog, SAFActivity and BackupService.
     */
    private Provider<RecentStore> backupStorageProvider;
    private Provider<ActivitySettingsSubcomponent.Builder> activitySettingsSubcomponentBuilderProvider;
    /**
     * Unscoped Gson binding. It has two readers: the API binding and BackupManager.
     */
    private Provider<Gson> jsonMapperProvider;
    private Provider<DetailActivitySubcomponent.Builder> detailActivitySubcomponentBuilderProvider;
    /**
     * The DiaryApi from app.auth, the network-facing interface. It is a different type from the
     * app.diary.data.DiaryApi held in remoteRepositoryProvider.
     */
    private Provider<DiaryApi> diaryApiProvider;
    private Provider<PurchaseActivitySubcomponent.Builder> purchaseActivitySubcomponentBuilderProvider;
    private Provider<DiaryRemoteClient> diaryRemoteClientProvider;
    private Provider<PurchaseStorageActivitySubcomponent.Builder> purchaseStorageActivitySubcomponentBuilderProvider;
    /**
     * Written fully qualified because the simple name DiaryApi is already imported from app.auth.
     * It is the remote repository that DownloadResourceWorker, SyncWorker, AccountFragment and
     * PurchaseStorageActivity receive.
     */
    private Provider<app.diary.data.DiaryApi> remoteRepositoryProvider;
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
    private Provider<ShapeMarkDao> shapeDao;
    private Provider<MoneyDao> moneyDao;
    /**
     * Kept after construction so appContext() can pass it straight to the AppModule context
     * method.
     */
    private final DiaryApp diaryApp;
    /**
     * Kept as a field because some calls reach the module after construction: appContext(), the
     * ExportCSV views and DayActivity's mark classes. The other three modules survive only as
     * captured constructor parameters inside the anonymous providers.
     */
    private final AppModule appModule;

    /**
     * Field set-up is split in two, and the order matters. The second half reads providers
     * assigned in the first, such as contextProvider, markStoreProvider and
     * settingsManagerProvider. Swapping the calls would hand null providers to the factories
     * created there.
     */
    private DiaryComponent(AppModule appModule, DataModule dataModule, NetworkModule networkModule,
                           DomainModule domainModule, DiaryApp diaryApp) {
        // Assigned before initialize runs. Neither initialize method reads these two fields, since
        // both receive the same objects as parameters.
        this.diaryApp = diaryApp;
        this.appModule = appModule;
        // The first half assigns, in dependency order, every provider built from factories that
        // capture other providers when they are created, up to the end of the data and backup
        // chain.
        initialize(appModule, dataModule, networkModule, domainModule, diaryApp);
        // The second half adds the alert scheduler, registries, editors and storage. It reads
        // fields set in the first half.
        initialize2(appModule, dataModule, networkModule, domainModule, diaryApp);
    }

    /**
     * Returns a new, empty Builder on each call. The Builder performs null checks and creates the
     * modules.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Calls the AppModule context method directly instead of going through contextProvider. Each
     * call asks the module again; only the two instantiate methods below use it.
     */
    private Context appContext() {
        return ProvideContextFactory.proxyProvideContext(appModule, diaryApp);
    }

    /**
     * Each call builds a new DispatchingAndroidInjector over a newly built class-keyed map. It
     * passes an empty map for string-keyed factories, so every lookup depends on the Class entries
     * alone. DiaryApp and every fragment that has an injector field get their own injector object,
     * but all of them resolve to the same builder providers.
     */
    private DispatchingAndroidInjector<Object> instantiateDispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfBuilderAndroidInjectorFactory(),
                ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Builds a new LinkFreeDataUseCase on every call from twelve scoped DAOs, including the
     * NotepadDao and the SyncDao. The DAO objects are the same ones MarkRepository and
     * StatsRepository hold, while the use case itself is never shared.
     */
    private LinkFreeDataUseCase linkFreeDataUseCase() {
        return new LinkFreeDataUseCase(commentDao.get(), photoDao.get(), paintDao.get(), moneyDao.get(),
                taskDao.get(), rateDao.get(), shapeDao.get(), ideaDao.get(), recurrenceDao.get(),
                tagDao.get(), notepadDao.get(), syncDao.get());
    }

    // The subcomponent factory providers are narrower than the map's value type, hence the raw casts.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfBuilderAndroidInjectorFactory() {
        // Exactly 56 entries follow, matching the expected size. Guava's build() throws
        // IllegalArgumentException on a duplicate key. DispatchingAndroidInjector matches on the
        // instance's exact runtime class, so a subclass such as CodeFragment.Repeat or
        // QuestionFragment.Ask needs its own entry. An Android type missing here fails at inject()
        // with IllegalArgumentException.
        return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(56)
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
                .put(ru.fendavex.diary.ui.mark.stat.StatFragment.class, (Provider) markStatFragmentSubcomponentBuilderProvider)
                .put(ru.fendavex.diary.ui.mark.stat.StatMoneyFragment.class, (Provider) markStatMoneyFragmentSubcomponentBuilderProvider)
                .put(ru.fendavex.diary.ui.mark.stat.StatTaskFragment.class, (Provider) markStatTaskFragmentSubcomponentBuilderProvider)
                .build();
    }

    /**
     * Builds a new RecurrenceAlertHelper on each call, with the context from appContext(). It does
     * not go through recurrenceAlertHelperProvider, so RecurrenceAlertReceiver never shares its
     * helper with the repository or the scheduler.
     */
    private RecurrenceAlertHelper instantiateRecurrenceAlertHelper() {
        return new RecurrenceAlertHelper(appContext());
    }

    /**
     * Builds a new ReminderScheduler on each call for ReminderReceiver. This instance is separate
     * from the one that the scoped AlertScheduler obtains through reminderSchedulerProvider.
     */
    private ReminderScheduler instantiateReminderScheduler() {
        return new ReminderScheduler(appContext());
    }

    /**
     * Order matters only for providers made with a static create(...) call, because those copy the
     * provider references they are given at that moment. The anonymous providers read fields such
     * as contextProvider or markStoreProvider when get() runs, so their fields only need to be set
     * before the first get(). The module parameters are captured as effectively final locals, and
     * this is how dataModule, networkModule and domainModule stay reachable after the constructor
     * returns.
     */
    private void initialize(AppModule appModule, DataModule dataModule,
                                      NetworkModule networkModule, DomainModule domainModule,
                                      DiaryApp diaryApp) {
        // The first block registers one builder provider for each Android type in the map. None of
        // them depends on another binding, so their order within the block has no effect. Each
        // get() returns a new factory, whose create() rejects a null instance with a
        // NullPointerException and then wraps it in a subcomponent.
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
        // Same pattern as above, but the object returned is the class named
        // AutoBackupDialogSubcomponentFactory. The same holds for the StatMoneyFragment and
        // StatTaskFragment entries below.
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
        // Must come before contextProvider, because ProvideContextFactory.create copies this
        // reference immediately. InstanceFactory would also reject a null DiaryApp, which the
        // Builder already rules out.
        this.diaryAppProvider = InstanceFactory.create(diaryApp);
        // Every other context-dependent binding reads this provider, so it has to be assigned
        // before any of the factories below copy it.
        this.contextProvider = ProvideContextFactory.create(appModule, this.diaryAppProvider);
        // Scoped MarkHistory. Its only reader is SettingsManager, which receives it through the
        // factory on the next lines.
        this.markHistoryProvider = DoubleCheck.provider(MarkHistoryFactory.create(this.contextProvider));
        // Scoped before SettingsManager is created, because SettingsManagerProvider.create copies
        // this reference as well.
        this.experimentManagerProvider = DoubleCheck.provider(new Provider<ExperimentManager>() {
            @Override
            public ExperimentManager get() {
                return new ExperimentManager(contextProvider.get());
            }
        });
        // The three providers passed here are copied now, so reordering the lines above would hand
        // this factory a null. On its first get(), SettingsManager builds the MarkHistory and the
        // ExperimentManager if neither exists yet.
        this.settingsManagerProvider = DoubleCheck.provider(SettingsManagerProvider.create(this.contextProvider,
                this.markHistoryProvider, this.experimentManagerProvider));
        // BillingManager needs the context and the settings. Because it is scoped, any purchase
        // state it keeps is shared by every screen that receives it.
        this.billingManagerProvider = DoubleCheck.provider(new Provider<BillingManager>() {
            @Override
            public BillingManager get() {
                return new BillingManager(contextProvider.get(), settingsManagerProvider.get());
            }
        });
        // Read only when DiaryApp is injected.
        this.referrerTrackerProvider = DoubleCheck.provider(new Provider<ReferrerTracker>() {
            @Override
            public ReferrerTracker get() {
                return new ReferrerTracker(contextProvider.get(), settingsManagerProvider.get());
            }
        });
        // Unscoped, but it is only read through the scoped userManagerProvider below, so one
        // FirebaseUserManager is created per component.
        this.firebaseUserManagerProvider = new Provider<FirebaseUserManager>() {
            @Override
            public FirebaseUserManager get() {
                return new FirebaseUserManager(contextProvider.get());
            }
        };
        // The DomainModule call receives the one FirebaseUserManager made through the unscoped
        // provider above and keeps its result for the life of the component.
        this.userManagerProvider = DoubleCheck.provider(
                new Provider<UserManager>() {
                    @Override
                    public UserManager get() {
                        return domainModule.provideUserManager(firebaseUserManagerProvider.get());
                    }
                });
        // AuthInterceptor and OkHttpClient are unscoped. They are consumed only by the scoped
        // diaryApiProvider, so each is built once, when the API is first requested.
        this.authInterceptorProvider = new Provider<AuthInterceptor>() {
            @Override
            public AuthInterceptor get() {
                return new AuthInterceptor(userManagerProvider.get());
            }
        };
        // NetworkModule wraps the interceptor into the client. A change to the interceptor or to
        // the client settings belongs in the module, not here.
        this.networkClientProvider = new Provider<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return networkModule.provideNetworkClient(authInterceptorProvider.get());
            }
        };
        // Created with a factory that copies settingsManagerProvider now, so it must stay after
        // that field's assignment.
        this.baseUrlProvider = ProvideStringFactory.create(appModule, this.settingsManagerProvider);
        // Unscoped: the module is asked for a Gson once by the API binding and once by
        // BackupManager, each when first created.
        this.jsonMapperProvider = ProvideJsonFactory.create(appModule);
        // Scoped. The network client, base URL and Gson are taken once, on the first get(),
        // and kept for the life of this component. A base URL changed in settings afterwards is
        // not passed to this provider again.
        this.diaryApiProvider = DoubleCheck.provider(new Provider<DiaryApi>() {
            @Override
            public DiaryApi get() {
                return networkModule.provideDiaryApi(networkClientProvider.get(), baseUrlProvider.get(),
                        jsonMapperProvider.get());
            }
        });
        // Unscoped, but only the scoped remoteRepositoryProvider reads it, so a single
        // DiaryRemoteClient backs the remote repository.
        this.diaryRemoteClientProvider = new Provider<DiaryRemoteClient>() {
            @Override
            public DiaryRemoteClient get() {
                return new DiaryRemoteClient(diaryApiProvider.get());
            }
        };
        // The scoped remote repository that DomainModule builds from the DiaryRemoteClient. Its
        // first get() runs the whole network chain once: UserManager, AuthInterceptor,
        // OkHttpClient, base URL, Gson and DiaryApi.
        this.remoteRepositoryProvider = DoubleCheck.provider(
                new Provider<app.diary.data.DiaryApi>() {
                    @Override
                    public app.diary.data.DiaryApi get() {
                        return domainModule.provideRemoteRepository(diaryRemoteClientProvider.get());
                    }
                });
        // Each DAO below is scoped and opened by DataModule from the context. The first get() of
        // any DAO is where the DataModule method runs, and later reads return that same object.
        this.commentDao = DoubleCheck.provider(new Provider<CommentDao>() {
            @Override
            public CommentDao get() {
                return dataModule.provideCommentDao(contextProvider.get());
            }
        });
        this.photoDao = DoubleCheck.provider(new Provider<PhotoDao>() {
            @Override
            public PhotoDao get() {
                return dataModule.providePhotoDao(contextProvider.get());
            }
        });
        this.ideaDao = DoubleCheck.provider(new Provider<IdeaDao>() {
            @Override
            public IdeaDao get() {
                return dataModule.provideIdeaDao(contextProvider.get());
            }
        });
        this.taskDao = DoubleCheck.provider(new Provider<TaskDao>() {
            @Override
            public TaskDao get() {
                return dataModule.provideTaskDao(contextProvider.get());
            }
        });
        this.tagDao = DoubleCheck.provider(new Provider<TagDao>() {
            @Override
            public TagDao get() {
                return dataModule.provideTagDao(contextProvider.get());
            }
        });
        this.rateDao = DoubleCheck.provider(new Provider<RateDao>() {
            @Override
            public RateDao get() {
                return dataModule.provideRateDao(contextProvider.get());
            }
        });
        this.shapeDao = DoubleCheck.provider(new Provider<ShapeMarkDao>() {
            @Override
            public ShapeMarkDao get() {
                return dataModule.provideShapeDao(contextProvider.get());
            }
        });
        this.moneyDao = DoubleCheck.provider(new Provider<MoneyDao>() {
            @Override
            public MoneyDao get() {
                return dataModule.provideMoneyDao(contextProvider.get());
            }
        });
        this.paintDao = DoubleCheck.provider(new Provider<PaintDao>() {
            @Override
            public PaintDao get() {
                return dataModule.providePaintDao(contextProvider.get());
            }
        });
        this.notepadDao = DoubleCheck.provider(new Provider<NotepadDao>() {
            @Override
            public NotepadDao get() {
                return dataModule.provideNotepadDao(contextProvider.get());
            }
        });
        // The RecurrenceDao goes into MarkRepository, StatsRepository and LinkFreeDataUseCase, so
        // all three share one instance.
        this.recurrenceDao = DoubleCheck.provider(
                new Provider<RecurrenceDao>() {
                    @Override
                    public RecurrenceDao get() {
                        return dataModule.provideRecurrenceDao(contextProvider.get());
                    }
                });
        // MarkRepository takes eleven DAOs, each scoped, so MarkRepository, StatsRepository and
        // LinkFreeDataUseCase all read through the same DAO instances.
        this.markRepositoryProvider = DoubleCheck.provider(new Provider<MarkRepository>() {
            @Override
            public MarkRepository get() {
                return new MarkRepository(userManagerProvider.get(), commentDao.get(), photoDao.get(),
                        ideaDao.get(), taskDao.get(), tagDao.get(), rateDao.get(), shapeDao.get(), moneyDao.get(),
                        paintDao.get(), notepadDao.get(), recurrenceDao.get());
            }
        });
        // Filled in below: the local mark repository needs the alert helper, which itself needs the mark repository.
        this.localMarkRepositoryProvider = new DelegateFactory<>();
        // Declared after the cycle placeholder above. It is still read only inside get(), so the
        // position of this line does not affect the cycle.
        this.syncDao = DoubleCheck.provider(new Provider<SyncDao>() {
            @Override
            public SyncDao get() {
                return dataModule.provideSyncDao(contextProvider.get());
            }
        });
        // Unscoped SyncRepository, read only by the scoped SyncStore below, so one instance exists
        // in practice.
        this.syncRepositoryProvider = new Provider<SyncRepository>() {
            @Override
            public SyncRepository get() {
                return new SyncRepository(userManagerProvider.get(), syncDao.get());
            }
        };
        // Scoped. The two syncing wrappers, SyncWorker and PurchaseStorageActivity all share this
        // one SyncStore.
        this.syncStoreProvider = DoubleCheck.provider(
                new Provider<SyncStore>() {
                    @Override
                    public SyncStore get() {
                        return domainModule.provideSyncStore(syncRepositoryProvider.get());
                    }
                });
        // Reads localMarkRepositoryProvider inside get(), not at creation. Before the delegate is
        // set the field already holds the DelegateFactory, so this provider can be created here
        // without error.
        this.syncingMarkRepositoryProvider = DoubleCheck.provider(
                new Provider<SyncingMarkRepository>() {
                    @Override
                    public SyncingMarkRepository get() {
                        return new SyncingMarkRepository(localMarkRepositoryProvider.get(),
                                syncStoreProvider.get());
                    }
                });
        // The MarkStore handed to screens, receivers and workers is whatever DomainModule
        // makes from the syncing wrapper, not the bare local repository.
        this.markStoreProvider = DoubleCheck.provider(
                ProvideMarkStoreFactory.create(domainModule, this.syncingMarkRepositoryProvider));
        // Scoped MarkAlertHelper. TaskMarkHandler is the only component that reads it.
        this.markAlertHelperProvider = DoubleCheck.provider(MarkAlertHelperFactory.create(this.contextProvider));
        // Scoped. TaskMarkHandler and ReminderReceiver receive the same NotificationHelper.
        this.notificationHelperProvider = DoubleCheck.provider(NotificationHelperFactory.create(this.contextProvider));
        // Takes markStoreProvider, which leads back through the syncing wrapper to the local mark
        // repository that needs this handler. The provider hands it over through DoubleCheck.lazy,
        // so nothing reads it until an alert is set, and the loop ends at construction.
        this.taskMarkHandlerProvider = TaskMarkHandlerFactory.create(this.markStoreProvider,
                this.markAlertHelperProvider, this.notificationHelperProvider);
        // The scoped MarkRegistry is the single instance shared by the local mark repository,
        // AlertScheduler and both alert receivers. TaskMarkHandler is only ever reached
        // through here, so in practice exactly one exists.
        this.markRegistryProvider = DoubleCheck.provider(
                ProvideMarkHandlersFactory.create(appModule, this.taskMarkHandlerProvider));
        // Completes the cycle begun when localMarkRepositoryProvider was created as an empty
        // DelegateFactory. The loop runs LocalMarkRepository → MarkRegistry →
        // TaskMarkHandler → MarkStore → SyncingMarkRepository → LocalMarkRepository.
        // DelegateFactory throws IllegalStateException if get() is called before this line, and
        // again if a delegate is set twice. Keep this after every provider the cycle reads, and
        // before anything can call get().
        DelegateFactory.setDelegate(this.localMarkRepositoryProvider, DoubleCheck.provider(
                new Provider<LocalMarkRepository>() {
                    @Override
                    public LocalMarkRepository get() {
                        return new LocalMarkRepository(settingsManagerProvider.get(), markRepositoryProvider.get(),
                                markRegistryProvider.get());
                    }
                }));
        // Unscoped factory. LocalRecurrenceRepository and AlertScheduler each obtain their own
        // RecurrenceAlertHelper from it, and RecurrenceAlertReceiver builds a third one through
        // instantiateRecurrenceAlertHelper.
        this.recurrenceAlertHelperProvider = RecurrenceAlertHelperFactory.create(this.contextProvider);
        // Built from MarkRepository and the recurrence alert helper only. Unlike the mark side, there
        // is no cycle here, so no DelegateFactory is needed.
        this.localRecurrenceRepositoryProvider = DoubleCheck.provider(
                new Provider<LocalRecurrenceRepository>() {
                    @Override
                    public LocalRecurrenceRepository get() {
                        return new LocalRecurrenceRepository(markRepositoryProvider.get(),
                                recurrenceAlertHelperProvider.get());
                    }
                });
        // Reads eleven of the scoped DAOs. It is shared by DayActivity, MainActivity,
        // CheckSuitableForRateWorker and DataStatusWorker (which stores it as
        // databaseStatsUseCase).
        this.statsRepositoryProvider = DoubleCheck.provider(new Provider<StatsRepository>() {
            @Override
            public StatsRepository get() {
                return new StatsRepository(commentDao.get(), photoDao.get(), paintDao.get(), moneyDao.get(),
                        taskDao.get(), rateDao.get(), shapeDao.get(), ideaDao.get(), tagDao.get(), syncDao.get(),
                        recurrenceDao.get());
            }
        });
        // Mirrors the mark side, wrapping the local recurrence repository with the same SyncStore.
        // It needs no DelegateFactory because nothing it reads leads back to it.
        this.syncingRecurrenceRepositoryProvider = DoubleCheck.provider(
                new Provider<SyncingRecurrenceRepository>() {
                    @Override
                    public SyncingRecurrenceRepository get() {
                        return new SyncingRecurrenceRepository(localRecurrenceRepositoryProvider.get(),
                                syncStoreProvider.get());
                    }
                });
        // Built from the syncing recurrence wrapper, so recurrence changes made through this store
        // pass through the sync layer first.
        this.recurrenceRepositoryProvider = DoubleCheck.provider(
                new Provider<RecurrenceStore>() {
                    @Override
                    public RecurrenceStore get() {
                        return domainModule.provideRecurrenceStore(syncingRecurrenceRepositoryProvider.get());
                    }
                });
        // Built from the MarkStore and RecurrenceStore bindings, so backups go through
        // the syncing wrappers, not the bare local repositories.
        this.backupManagerProvider = DoubleCheck.provider(new Provider<BackupManager>() {
            @Override
            public BackupManager get() {
                return new BackupManager(markStoreProvider.get(), recurrenceRepositoryProvider.get(),
                        settingsManagerProvider.get(), jsonMapperProvider.get());
            }
        });
        // Built with a no-argument constructor. It is scoped only so that the three backup
        // consumers share one instance.
        this.backupServiceAdapterProvider = DoubleCheck.provider(new Provider<BackupServiceAdapter>() {
            @Override
            public BackupServiceAdapter get() {
                return new BackupServiceAdapter();
            }
        });
        // Unscoped factory that copies contextProvider now. The AlertScheduler set up in
        // initialize2 reads it.
        this.reminderSchedulerProvider = ReminderSchedulerFactory.create(this.contextProvider);
    }

    /**
     * Second half of field set-up. Every provider read here must already have been assigned by
     * initialize.
     */
    private void initialize2(AppModule appModule, DataModule dataModule, NetworkModule networkModule,
                                     DomainModule domainModule, DiaryApp diaryApp) {
        // Copies seven providers at creation, and all of them were assigned in initialize. That is
        // why this line sits in initialize2, which runs only afterwards. The scheduler shares the
        // MarkRegistry, MarkStore and RecurrenceStore with the rest of the graph, but gets its own
        // RecurrenceAlertHelper and ReminderScheduler from the unscoped factories.
        this.alertSchedulerProvider = DoubleCheck.provider(AlertSchedulerFactory.create(this.contextProvider,
                this.reminderSchedulerProvider, this.markStoreProvider, this.recurrenceRepositoryProvider,
                this.settingsManagerProvider, this.markRegistryProvider, this.recurrenceAlertHelperProvider));
        // Built from AppModule alone. Each loader and receiver that reads it after the first get()
        // gets the cached registry.
        this.templateRegistry = DoubleCheck.provider(ProvideRecurrencePatternsFactory.create(appModule));
        // Shared by MainActivity and MessagingService (which receives it in its promoService
        // field).
        this.promoIntentHandlerProvider = DoubleCheck.provider(
                new Provider<PromoIntentHandler>() {
                    @Override
                    public PromoIntentHandler get() {
                        return new PromoIntentHandler(settingsManagerProvider.get());
                    }
                });
        // The holder registry comes from AppModule with the context and the settings. Search, tag,
        // statistics, day, month and timeline screens read this one instance.
        this.markHolderRegistryProvider = DoubleCheck.provider(
                ProvideMarkHoldersFactory.create(appModule, this.contextProvider,
                        this.settingsManagerProvider));
        // The mark editors are unscoped, but each is read only by the scoped MarkActionRegistry below,
        // so one of each exists per component.
        this.photoEditorProvider = new Provider<PhotoEditor>() {
            @Override
            public PhotoEditor get() {
                return new PhotoEditor(contextProvider.get(), markStoreProvider.get(),
                        settingsManagerProvider.get());
            }
        };
        this.commentEditorProvider = new Provider<CommentEditor>() {
            @Override
            public CommentEditor get() {
                return new CommentEditor(contextProvider.get(), markStoreProvider.get(),
                        settingsManagerProvider.get());
            }
        };
        // RateEditor, MoneyEditor and ShapeEditor take only the MarkStore, while the photo,
        // comment, paint, task and idea editors also take the context and the settings.
        this.rateEditorProvider = new Provider<RateEditor>() {
            @Override
            public RateEditor get() {
                return new RateEditor(markStoreProvider.get());
            }
        };
        this.paintEditorProvider = new Provider<PaintEditor>() {
            @Override
            public PaintEditor get() {
                return new PaintEditor(contextProvider.get(), markStoreProvider.get(),
                        settingsManagerProvider.get());
            }
        };
        this.moneyEditorProvider = new Provider<MoneyEditor>() {
            @Override
            public MoneyEditor get() {
                return new MoneyEditor(markStoreProvider.get());
            }
        };
        this.taskEditorProvider = new Provider<TaskEditor>() {
            @Override
            public TaskEditor get() {
                return new TaskEditor(contextProvider.get(), markStoreProvider.get(),
                        settingsManagerProvider.get());
            }
        };
        this.ideaEditorProvider = new Provider<IdeaEditor>() {
            @Override
            public IdeaEditor get() {
                return new IdeaEditor(contextProvider.get(), markStoreProvider.get(),
                        settingsManagerProvider.get());
            }
        };
        this.shapeEditorProvider = new Provider<ShapeEditor>() {
            @Override
            public ShapeEditor get() {
                return new ShapeEditor(markStoreProvider.get());
            }
        };
        // The only editor built from the RecurrenceStore instead of the MarkStore.
        this.recurrenceEditorProvider = new Provider<RecurrenceEditor>() {
            @Override
            public RecurrenceEditor get() {
                return new RecurrenceEditor(recurrenceRepositoryProvider.get());
            }
        };
        // The editors are passed in a fixed order that must match the module method's parameters.
        // Adding an editor means adding it both here and in the field list.
        this.markActionRegistryProvider = DoubleCheck.provider(ProvideMarkEditorsFactory.create(appModule,
                this.photoEditorProvider, this.commentEditorProvider, this.rateEditorProvider,
                this.paintEditorProvider, this.moneyEditorProvider, this.taskEditorProvider,
                this.ideaEditorProvider, this.shapeEditorProvider, this.recurrenceEditorProvider));
        // Built from AppModule with no other bindings, and scoped, so every screen with an
        // editorRegistry field shares it.
        this.editorRegistryProvider = DoubleCheck.provider(ProvideEditorRegistryFactory.create(appModule));
        // Read only by MonthFragment.
        this.mainLayoutContextProvider = DoubleCheck.provider(
                new Provider<MainLayoutContext>() {
                    @Override
                    public MainLayoutContext get() {
                        return new MainLayoutContext(settingsManagerProvider.get());
                    }
                });
        // Built from AppModule with the context and the settings. It is the RecentStore that the
        // backup dialog, SAFActivity and BackupService share.
        this.backupStorageProvider = DoubleCheck.provider(
                ProvideStorageFactory.create(appModule, this.contextProvider,
                        this.settingsManagerProvider));
    }

    /**
     * AutoBackupWorker receives the same scoped BackupManager and adapter as SAFActivity.
     */
    private AutoBackupWorker injectAutoBackupWorker(AutoBackupWorker arg0) {
        // The first get() here can build BackupManager, and with it the MarkStore and
        // RecurrenceStore chains, if nothing has built them yet.
        arg0.backupManager = backupManagerProvider.get();
        arg0.backupWorkerState = backupServiceAdapterProvider.get();
        arg0.config = settingsManagerProvider.get();
        return arg0;
    }

    private CheckSuitableForRateWorker injectCheckSuitableForRateWorker(CheckSuitableForRateWorker arg0) {
        // This worker receives both the StatsRepository and the MarkStore, so it can reach the
        // scoped DAOs directly as well as through the syncing layer.
        arg0.config = settingsManagerProvider.get();
        arg0.userManager = userManagerProvider.get();
        arg0.statsRepository = statsRepositoryProvider.get();
        arg0.repository = markStoreProvider.get();
        return arg0;
    }

    /**
     * The LinkFreeDataUseCase given here is new, not shared with AccountFragment.
     */
    private DataLinkingWorker injectDataLinkingWorker(DataLinkingWorker arg0) {
        // The user manager and the settings are shared instances, while linkFreeDataUseCase()
        // builds a new use case for each injected worker.
        arg0.userManager = userManagerProvider.get();
        arg0.config = settingsManagerProvider.get();
        arg0.linkFreeDataUseCase = linkFreeDataUseCase();
        return arg0;
    }

    private DataStatusWorker injectDataStatusWorker(DataStatusWorker arg0) {
        // Assigns only the UserManager and the StatsRepository, which is stored as
        // databaseStatsUseCase.
        arg0.userManager = userManagerProvider.get();
        arg0.databaseStatsUseCase = statsRepositoryProvider.get();
        return arg0;
    }

    private DiaryApp injectDiaryApp(DiaryApp arg0) {
        // Sets the application's androidInjector. Activities, services and receivers that dispatch
        // through the application use this injector, so it has to be set before any of them is
        // injected.
        arg0.androidInjector = instantiateDispatchingAndroidInjectorOfObject();
        // Getting these three here builds BillingManager, ReferrerTracker and SettingsManager
        // (with its MarkHistory and ExperimentManager) during DiaryApp injection, if they do not
        // exist yet.
        arg0.billingManager = billingManagerProvider.get();
        arg0.referrerTracker = referrerTrackerProvider.get();
        arg0.config = settingsManagerProvider.get();
        return arg0;
    }

    private DownloadResourceWorker injectDownloadResourceWorker(DownloadResourceWorker arg0) {
        // Assigning the remote repository triggers the network chain on first use, and the base
        // URL is read at that point.
        arg0.remoteRepository = remoteRepositoryProvider.get();
        arg0.config = settingsManagerProvider.get();
        return arg0;
    }

    private SyncWorker injectSyncWorker(SyncWorker arg0) {
        // Every field assigned here is scoped, so SyncWorker shares the same remote repository,
        // local repositories, SyncStore, UserManager, settings and BillingManager with the rest of
        // the app.
        arg0.remoteRepository = remoteRepositoryProvider.get();
        // Gets the local repositories directly, not the MarkStore and RecurrenceStore
        // bindings built on top of them with the syncing wrappers. Both paths reach the same
        // scoped local instances.
        arg0.localMarkRepository = localMarkRepositoryProvider.get();
        arg0.localRecurrenceRepository = localRecurrenceRepositoryProvider.get();
        // Although named syncRepository, this field receives the SyncStore binding, the same
        // object the two syncing wrappers hold.
        arg0.syncRepository = syncStoreProvider.get();
        arg0.userManager = userManagerProvider.get();
        arg0.config = settingsManagerProvider.get();
        arg0.billingManager = billingManagerProvider.get();
        return arg0;
    }

    private UpdateWorker injectUpdateWorker(UpdateWorker arg0) {
        // The ExperimentManager assigned here is the one SettingsManager also holds, and the
        // AlertScheduler is the same one RebootReceiver gets.
        arg0.config = settingsManagerProvider.get();
        arg0.alertScheduler = alertSchedulerProvider.get();
        arg0.experimentManager = experimentManagerProvider.get();
        return arg0;
    }

    @Override
    public void inject(DiaryApp arg0) {
        // Each public inject method hands its argument to the matching private method and discards
        // that method's return value.
        injectDiaryApp(arg0);
    }

    @Override
    public void inject(DataStatusWorker arg0) {
        injectDataStatusWorker(arg0);
    }

    /**
     * Returns the scoped SettingsManager, building it and its dependencies on the first call.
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
        // Returns the scoped AlertScheduler, the same instance that RebootReceiver and
        // UpdateWorker receive.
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
     * Returns the syncing-wrapped MarkStore, not the local repository.
     */
    @Override
    public MarkStore markRepository() {
        return markStoreProvider.get();
    }

    @Override
    public void inject(CheckSuitableForRateWorker arg0) {
        injectCheckSuitableForRateWorker(arg0);
    }

    /**
     * The older version's screens and receiver read the MarkStore binding through a new blocking
     * facade each.
     */
    private ru.fendavex.diary.data.MarkRepository blockingMarkRepository() {
        // Builds a new facade on every call. ActivitySearch, StatTagActivity and AlertReceiver
        // each hold their own facade, but all of them wrap the one scoped MarkStore.
        return new ru.fendavex.diary.data.MarkRepository(markStoreProvider.get());
    }

    private ru.fendavex.diary.ui.search.ActivitySearch injectActivitySearch(
            ru.fendavex.diary.ui.search.ActivitySearch arg0) {
        arg0.markRepository = blockingMarkRepository();
        // The holder registry is shared, while the repository assigned just above is a new facade
        // for this activity.
        arg0.viewRegistry = markHolderRegistryProvider.get();
        return arg0;
    }

    /**
     * Like TagListFragment's, the tag picker is a new TagDialog wired to the MarkStore binding.
     */
    private ru.fendavex.diary.ui.tag.StatTagActivity injectStatTagActivity(
            ru.fendavex.diary.ui.tag.StatTagActivity arg0) {
        arg0.editorRegistry = editorRegistryProvider.get();
        arg0.viewRegistry = markHolderRegistryProvider.get();
        arg0.repository = blockingMarkRepository();
        // This TagDialog is created with new, so no injector sets its fields. Its tag store
        // therefore has to be set explicitly on the next line before the activity uses it.
        arg0.tagPicker = new TagDialog();
        TagDialogBinder.setTagStore(arg0.tagPicker, markStoreProvider.get());
        return arg0;
    }

    private ru.fendavex.diary.receiver.AlertReceiver injectAlertReceiver(
            ru.fendavex.diary.receiver.AlertReceiver arg0) {
        // AlertReceiver receives the scoped MarkRegistry in its alertHandlers field, the same
        // registry that MarkAlertReceiver and RecurrenceAlertReceiver receive.
        arg0.settings = settingsManagerProvider.get();
        arg0.markRepository = blockingMarkRepository();
        arg0.alertHandlers = markRegistryProvider.get();
        return arg0;
    }

    /**
     * These three classes are injected through explicit methods, not through the
     * DispatchingAndroidInjector map, so they need no map entry.
     */
    @Override
    public void inject(ru.fendavex.diary.ui.search.ActivitySearch arg0) {
        injectActivitySearch(arg0);
    }

    @Override
    public void inject(ru.fendavex.diary.ui.tag.StatTagActivity arg0) {
        injectStatTagActivity(arg0);
    }

    @Override
    public void inject(ru.fendavex.diary.receiver.AlertReceiver arg0) {
        injectAlertReceiver(arg0);
    }

    /**
     * The only constructor path for the component. It takes a single required value and makes the
     * four modules itself.
     */
    private static final class Builder implements AppComponent.Builder {
        /**
         * Stays null until app() is called, and build() checks for that.
         */
        private DiaryApp diaryApp;

        @Override
        public Builder app(DiaryApp arg0) {
            // Rejects null at once with a NullPointerException, so a missing app is reported where
            // it is passed.
            this.diaryApp = Preconditions.checkNotNull(arg0);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if app() was never called, before any module or
            // provider is created.
            Preconditions.checkBuilderRequirement(diaryApp, DiaryApp.class);
            // Each build() makes new modules and a new component. Building twice gives two
            // independent graphs, and each has its own scoped instances even for the same
            // DiaryApp.
            return new DiaryComponent(new AppModule(), new DataModule(), new NetworkModule(), new DomainModule(),
                    diaryApp);
        }
    }

    private final class NotepadFragmentSubcomponentImpl implements NotepadFragmentSubcomponent {
        /**
         * The instance passed to the constructor is not kept, because inject receives it again.
         * Every subcomponent below follows this pattern.
         */
        private NotepadFragmentSubcomponentImpl(NotepadFragment arg0) {
        }

        private NotepadFragment injectNotepadFragment(NotepadFragment arg0) {
            // Each fragment with an injector field gets its own DispatchingAndroidInjector, which
            // uses the same map of builder providers as DiaryApp's.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            // Sets the repository through the NotepadInjector helper instead of a field
            // assignment. The value is the scoped MarkStore.
            NotepadInjector.injectRepository(arg0, markStoreProvider.get());
            return arg0;
        }

        @Override
        public void inject(NotepadFragment arg0) {
            injectNotepadFragment(arg0);
        }
    }

    private final class NotepadFragmentSubcomponentBuilderFactory implements NotepadFragmentSubcomponent.Builder {
        @Override
        public NotepadFragmentSubcomponent create(NotepadFragment arg0) {
            // The null check throws NullPointerException for a null fragment, before any
            // subcomponent exists. Each factory below does the same.
            Preconditions.checkNotNull(arg0);
            return new NotepadFragmentSubcomponentImpl(arg0);
        }
    }

    private final class StatTaskFragmentSubcomponentImpl implements StatTaskFragmentSubcomponent {
        private StatTaskFragmentSubcomponentImpl(StatTaskFragment arg0) {
        }

        /**
         * Builds a new MonthMarkLoader on each call, from the settings, the MarkStore, the
         * RecurrenceStore and the template registry. Loaders are never shared between fragments.
         */
        private MonthMarkLoader monthMarkLoader() {
            return new MonthMarkLoader(settingsManagerProvider.get(), markStoreProvider.get(),
                    recurrenceRepositoryProvider.get(), templateRegistry.get());
        }

        private StatTaskFragment injectStatTaskFragment(StatTaskFragment arg0) {
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.viewRegistry = markHolderRegistryProvider.get();
            arg0.editorRegistry = editorRegistryProvider.get();
            arg0.config = settingsManagerProvider.get();
            arg0.repository = markStoreProvider.get();
            // The only value built fresh for this fragment. Everything else assigned here is a
            // scoped binding.
            arg0.monthEntityUseCase = monthMarkLoader();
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
            // The pager fragment receives only its own injector. Other fields it may have are not
            // set by this subcomponent.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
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

        private MonthMarkLoader monthMarkLoader() {
            return new MonthMarkLoader(settingsManagerProvider.get(), markStoreProvider.get(),
                    recurrenceRepositoryProvider.get(), templateRegistry.get());
        }

        private StatMoneyFragment injectStatMoneyFragment(StatMoneyFragment arg0) {
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            // The five values go through StatMoneyInjector's static setters instead of direct
            // field writes. The setter calls do not depend on one another, and each one receives a
            // scoped binding or, for the month loader, a new one.
            StatMoneyInjector.injectViewRegistry(arg0, markHolderRegistryProvider.get());
            StatMoneyInjector.injectEditorRegistry(arg0, editorRegistryProvider.get());
            StatMoneyInjector.injectConfig(arg0, settingsManagerProvider.get());
            StatMoneyInjector.injectRepository(arg0, markStoreProvider.get());
            StatMoneyInjector.injectMonthEntityUseCase(arg0, monthMarkLoader());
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

    // The older version's month pages of ui.mark.stat (StatActivity's three modes). Each page gets
    // the same five bindings as this version's statistics pages, and a loader built new per page.
    private final Provider<MarkStatFragmentSubcomponent.Builder> markStatFragmentSubcomponentBuilderProvider =
            new Provider<MarkStatFragmentSubcomponent.Builder>() {
                @Override
                public MarkStatFragmentSubcomponent.Builder get() {
                    return new MarkStatFragmentSubcomponentFactory();
                }
            };
    /**
     * These final fields are set by field initializers, which Java runs before the constructor
     * body. They are already assigned before initialize runs and before any map that reads them is
     * built.
     */
    private final Provider<MarkStatMoneyFragmentSubcomponent.Builder> markStatMoneyFragmentSubcomponentBuilderProvider =
            new Provider<MarkStatMoneyFragmentSubcomponent.Builder>() {
                @Override
                public MarkStatMoneyFragmentSubcomponent.Builder get() {
                    return new MarkStatMoneyFragmentSubcomponentFactory();
                }
            };
    private final Provider<MarkStatTaskFragmentSubcomponent.Builder> markStatTaskFragmentSubcomponentBuilderProvider =
            new Provider<MarkStatTaskFragmentSubcomponent.Builder>() {
                @Override
                public MarkStatTaskFragmentSubcomponent.Builder get() {
                    return new MarkStatTaskFragmentSubcomponentFactory();
                }
            };

    /**
     * The same four inputs as the month loaders in the subcomponents. This one is a method of the
     * outer class, so the three stat page subcomponents below share the code, but each call still
     * builds a new loader.
     */
    private MonthMarkLoader markStatLoader() {
        return new MonthMarkLoader(settingsManagerProvider.get(), markStoreProvider.get(),
                recurrenceRepositoryProvider.get(), templateRegistry.get());
    }

    private final class MarkStatFragmentSubcomponentImpl implements MarkStatFragmentSubcomponent {
        /**
         * Injects directly inside inject(), with no separate injection method. The constructor
         * takes no fragment.
         */
        @Override
        public void inject(ru.fendavex.diary.ui.mark.stat.StatFragment arg0) {
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.viewRegistry = markHolderRegistryProvider.get();
            arg0.editorRegistry = editorRegistryProvider.get();
            arg0.config = settingsManagerProvider.get();
            arg0.repository = markStoreProvider.get();
            // A new loader for each page. The other four bindings assigned above are the
            // component's scoped instances.
            arg0.monthEntityUseCase = markStatLoader();
        }
    }

    private final class MarkStatFragmentSubcomponentFactory implements MarkStatFragmentSubcomponent.Builder {
        @Override
        public MarkStatFragmentSubcomponent create(ru.fendavex.diary.ui.mark.stat.StatFragment arg0) {
            Preconditions.checkNotNull(arg0);
            // After the null check the fragment is dropped, and the subcomponent is created with
            // no reference to it.
            return new MarkStatFragmentSubcomponentImpl();
        }
    }

    private final class MarkStatMoneyFragmentSubcomponentImpl implements MarkStatMoneyFragmentSubcomponent {
        @Override
        public void inject(ru.fendavex.diary.ui.mark.stat.StatMoneyFragment arg0) {
            // Sets the same fields, in the same order, as MarkStatFragmentSubcomponentImpl, for
            // the money page class.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.viewRegistry = markHolderRegistryProvider.get();
            arg0.editorRegistry = editorRegistryProvider.get();
            arg0.config = settingsManagerProvider.get();
            arg0.repository = markStoreProvider.get();
            arg0.monthEntityUseCase = markStatLoader();
        }
    }

    private final class MarkStatMoneyFragmentSubcomponentFactory implements MarkStatMoneyFragmentSubcomponent.Builder {
        @Override
        public MarkStatMoneyFragmentSubcomponent create(ru.fendavex.diary.ui.mark.stat.StatMoneyFragment arg0) {
            Preconditions.checkNotNull(arg0);
            // The fragment is checked for null and then dropped, as in the other page factories.
            return new MarkStatMoneyFragmentSubcomponentImpl();
        }
    }

    private final class MarkStatTaskFragmentSubcomponentImpl implements MarkStatTaskFragmentSubcomponent {
        @Override
        public void inject(ru.fendavex.diary.ui.mark.stat.StatTaskFragment arg0) {
            // Mirrors the two page subcomponents above, for the task page class.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.viewRegistry = markHolderRegistryProvider.get();
            arg0.editorRegistry = editorRegistryProvider.get();
            arg0.config = settingsManagerProvider.get();
            arg0.repository = markStoreProvider.get();
            arg0.monthEntityUseCase = markStatLoader();
        }
    }

    private final class MarkStatTaskFragmentSubcomponentFactory implements MarkStatTaskFragmentSubcomponent.Builder {
        @Override
        public MarkStatTaskFragmentSubcomponent create(ru.fendavex.diary.ui.mark.stat.StatTaskFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new MarkStatTaskFragmentSubcomponentImpl();
        }
    }

    private final class AutoBackupDialogSubcomponentImpl implements AutoBackupDialogSubcomponent {
        private AutoBackupDialogSubcomponentImpl(AutoBackupDialog arg0) {
        }

        private AutoBackupDialog injectAutoBackupDialog(AutoBackupDialog arg0) {
            // The dialog receives the settings and the shared RecentStore. It is not given an
            // injector.
            arg0.config = settingsManagerProvider.get();
            arg0.backupRepository = backupStorageProvider.get();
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
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            // A new LinkFreeDataUseCase for this fragment, separate from the one given to
            // DataLinkingWorker. The DAOs inside both are the same scoped instances.
            arg0.linkFreeDataUseCase = linkFreeDataUseCase();
            arg0.remoteRepository = remoteRepositoryProvider.get();
            // The userStore field receives the scoped BillingManager.
            arg0.userStore = billingManagerProvider.get();
            arg0.config = settingsManagerProvider.get();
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
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            // Receives the RecurrenceStore binding together with the MarkActionRegistry, so
            // actions started from the list go through the same scoped registry.
            arg0.repository = recurrenceRepositoryProvider.get();
            arg0.markActionRegistry = markActionRegistryProvider.get();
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
            // Five scoped bindings plus a new injector. The fragment's results come from the
            // shared MarkStore.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.repository = markStoreProvider.get();
            arg0.viewRegistry = markHolderRegistryProvider.get();
            arg0.markActionRegistry = markActionRegistryProvider.get();
            arg0.editorRegistry = editorRegistryProvider.get();
            arg0.config = settingsManagerProvider.get();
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
         * Creates a new TagDialog and passes it through injectTagDialog, so every TagListFragment
         * gets its own dialog with its store already set.
         */
        private TagDialog tagDialog() {
            return injectTagDialog(new TagDialog());
        }

        private TagListFragment injectTagListFragment(TagListFragment arg0) {
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.markActionRegistry = markActionRegistryProvider.get();
            arg0.editorRegistry = editorRegistryProvider.get();
            arg0.viewRegistry = markHolderRegistryProvider.get();
            arg0.repository = markStoreProvider.get();
            // The dialog is built while the fragment is being injected, so it exists before the
            // fragment can use it.
            arg0.tagDialog = tagDialog();
            arg0.config = settingsManagerProvider.get();
            return arg0;
        }

        /**
         * The tag store slot receives the MarkStore binding.
         */
        private TagDialog injectTagDialog(TagDialog arg0) {
            // Sets the tag store through TagDialogBinder, since the dialog is not injected through
            // the map.
            TagDialogBinder.setTagStore(arg0, markStoreProvider.get());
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
            // Settings fragments receive only the SettingsManager, and no injector.
            arg0.config = settingsManagerProvider.get();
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
            // Same single binding as the preferences fragment. Both share one SettingsManager.
            arg0.config = settingsManagerProvider.get();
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
            // The password dialog receives only the shared SettingsManager.
            arg0.config = settingsManagerProvider.get();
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
            // SAFActivity receives the same RecentStore, BackupManager and adapter as
            // BackupService, so a backup started here and one started by the service work on the
            // same objects.
            arg0.backupRepository = backupStorageProvider.get();
            arg0.backupManager = backupManagerProvider.get();
            arg0.backupServiceAdapter = backupServiceAdapterProvider.get();
            arg0.config = settingsManagerProvider.get();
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
            // PDF export reads the shared MarkStore and the settings.
            arg0.config = settingsManagerProvider.get();
            arg0.repository = markStoreProvider.get();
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
            // Calls the AppModule mark views method directly on every injection. Nothing in this
            // class caches its result for ExportCSVActivity.
            arg0.exportRegistry = ProvideMarkViewsFactory.proxyProvideMarkViews(appModule);
            arg0.repository = markStoreProvider.get();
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
            // Each password and code fragment below gets its own injector and the shared
            // SettingsManager, and no other binding.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.config = settingsManagerProvider.get();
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

        private CodeFragment.Repeat injectRepeat(CodeFragment.Repeat arg0) {
            // The Repeat subclass needs its own subcomponent because dispatch does not fall back
            // to CodeFragment's entry. It receives the same two fields.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.config = settingsManagerProvider.get();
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
            // The base CodeFragment entry, with the same two fields as its Repeat subclass.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.config = settingsManagerProvider.get();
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
            // The password settings fragment gets the shared SettingsManager only.
            arg0.config = settingsManagerProvider.get();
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
            // The base question fragment, with its own subcomponent separate from the Ask and Set
            // subclasses.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.config = settingsManagerProvider.get();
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

        private QuestionFragment.Set injectSet(QuestionFragment.Set arg0) {
            // Same two fields as the base QuestionFragment.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.config = settingsManagerProvider.get();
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
            // Same two fields as the base QuestionFragment.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.config = settingsManagerProvider.get();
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
            // The password prompt activity receives only the shared SettingsManager.
            arg0.config = settingsManagerProvider.get();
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
            // Like AskPasswordActivity, this activity receives only the SettingsManager.
            arg0.config = settingsManagerProvider.get();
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
            // The recurrence editing screen receives the RecurrenceStore, the scoped template
            // registry and the shared MarkActionRegistry.
            arg0.repository = recurrenceRepositoryProvider.get();
            arg0.registry = templateRegistry.get();
            arg0.markActionRegistry = markActionRegistryProvider.get();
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

        private TagFilterViewModel tagFilterViewModel() {
            // A new TagFilterViewModel for each injection, built over the shared MarkStore. Every
            // mark activity that has this helper gets its own instance.
            return new TagFilterViewModel(markStoreProvider.get());
        }

        private TaskActivity injectTaskActivity(TaskActivity arg0) {
            arg0.config = settingsManagerProvider.get();
            arg0.actionRegistry = markActionRegistryProvider.get();
            arg0.repository = markStoreProvider.get();
            arg0.helper = tagFilterViewModel();
            // TaskActivity also receives the RecurrenceStore, which is not true of the other mark
            // activities.
            arg0.recurrenceRepository = recurrenceRepositoryProvider.get();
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

        private TagFilterViewModel tagFilterViewModel() {
            return new TagFilterViewModel(markStoreProvider.get());
        }

        /**
         * Same fields as TaskActivity except the recurrence store.
         */
        private IdeaActivity injectIdeaActivity(IdeaActivity arg0) {
            arg0.config = settingsManagerProvider.get();
            arg0.actionRegistry = markActionRegistryProvider.get();
            arg0.repository = markStoreProvider.get();
            arg0.helper = tagFilterViewModel();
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

        private TagFilterViewModel tagFilterViewModel() {
            return new TagFilterViewModel(markStoreProvider.get());
        }

        /**
         * Same set as IdeaActivity: settings, action registry, MarkStore and a new tag filter
         * helper.
         */
        private MoneyActivity injectMoneyActivity(MoneyActivity arg0) {
            arg0.config = settingsManagerProvider.get();
            arg0.actionRegistry = markActionRegistryProvider.get();
            arg0.repository = markStoreProvider.get();
            arg0.helper = tagFilterViewModel();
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
            // Receives no tag filter helper, unlike the comment, photo, money, idea and task
            // activities.
            arg0.config = settingsManagerProvider.get();
            arg0.actionRegistry = markActionRegistryProvider.get();
            arg0.repository = markStoreProvider.get();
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
            // The shape dialog receives the shared MarkStore and the settings.
            arg0.repository = markStoreProvider.get();
            arg0.config = settingsManagerProvider.get();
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
            // Same two bindings as the shape dialog.
            arg0.repository = markStoreProvider.get();
            arg0.config = settingsManagerProvider.get();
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

        private TagFilterViewModel tagFilterViewModel() {
            return new TagFilterViewModel(markStoreProvider.get());
        }

        /**
         * Same four fields as CommentActivity, each injection getting its own tag filter helper.
         */
        private PhotoActivity injectPhotoActivity(PhotoActivity arg0) {
            arg0.config = settingsManagerProvider.get();
            arg0.actionRegistry = markActionRegistryProvider.get();
            arg0.repository = markStoreProvider.get();
            arg0.helper = tagFilterViewModel();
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

        private TagFilterViewModel tagFilterViewModel() {
            return new TagFilterViewModel(markStoreProvider.get());
        }

        /**
         * Same four fields as the other tag-filtering mark activities.
         */
        private CommentActivity injectCommentActivity(CommentActivity arg0) {
            arg0.config = settingsManagerProvider.get();
            arg0.actionRegistry = markActionRegistryProvider.get();
            arg0.repository = markStoreProvider.get();
            arg0.helper = tagFilterViewModel();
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
            // Like the statistics pagers, this pager gets only an injector.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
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

        private DayMarkLoader dayMarkLoader() {
            // Built from the MarkStore, the RecurrenceStore and the template registry, without the
            // SettingsManager that MonthMarkLoader takes. A new loader is made for each fragment.
            return new DayMarkLoader(markStoreProvider.get(), recurrenceRepositoryProvider.get(),
                    templateRegistry.get());
        }

        private DayFragment injectDayFragment(DayFragment arg0) {
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.markActionRegistry = markActionRegistryProvider.get();
            arg0.editorRegistry = editorRegistryProvider.get();
            arg0.viewRegistry = markHolderRegistryProvider.get();
            arg0.repository = markStoreProvider.get();
            // The loader is the only value built fresh here; every other field shares a scoped
            // binding.
            arg0.dayMarkLoader = dayMarkLoader();
            arg0.config = settingsManagerProvider.get();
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

        private DayActivityHelper dayActivityHelper() {
            // Passes the AppModule mark classes factory object itself to DayActivityHelper, not a
            // value produced from it. A new helper is built for each activity.
            return new DayActivityHelper(ProvideMarkClassesFactory.create(appModule));
        }

        private DayActivity injectDayActivity(DayActivity arg0) {
            // The day screen receives the MarkStore, StatsRepository and UserManager, all scoped,
            // together with the helper made above.
            arg0.repository = markStoreProvider.get();
            arg0.statsRepository = statsRepositoryProvider.get();
            arg0.userManager = userManagerProvider.get();
            arg0.config = settingsManagerProvider.get();
            arg0.helper = dayActivityHelper();
            arg0.editorRegistry = editorRegistryProvider.get();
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
            // The storage purchase screen gets BillingManager, the remote repository and the
            // SyncStore, which are the same instances SyncWorker uses.
            arg0.config = settingsManagerProvider.get();
            arg0.billingService = billingManagerProvider.get();
            arg0.remoteRepository = remoteRepositoryProvider.get();
            arg0.syncRepository = syncStoreProvider.get();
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
            // The purchase screen gets only the settings and the shared BillingManager.
            arg0.config = settingsManagerProvider.get();
            arg0.billingService = billingManagerProvider.get();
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
            // The detail screen gets the settings, the shared action registry and the MarkStore.
            arg0.config = settingsManagerProvider.get();
            arg0.actionRegistry = markActionRegistryProvider.get();
            arg0.repository = markStoreProvider.get();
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

    private final class ActivitySettingsSubcomponentImpl implements ActivitySettingsSubcomponent {
        private ActivitySettingsSubcomponentImpl(ActivitySettings arg0) {
        }

        /**
         * Sets no fields. The map entry still gives ActivitySettings a factory, so dispatch finds
         * one for it.
         */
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
            // Receives only its own injector.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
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
            // The main screen's four bindings are all scoped, and the PromoIntentHandler is the
            // one MessagingService also receives.
            arg0.config = settingsManagerProvider.get();
            arg0.userManager = userManagerProvider.get();
            arg0.promoIntentHandler = promoIntentHandlerProvider.get();
            arg0.statsRepository = statsRepositoryProvider.get();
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
            // Like the money pager, it receives only an injector.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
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

        private MonthMarkLoader monthMarkLoader() {
            // A new MonthMarkLoader for each timeline fragment, with the same four inputs as the
            // other month loaders.
            return new MonthMarkLoader(settingsManagerProvider.get(), markStoreProvider.get(),
                    recurrenceRepositoryProvider.get(), templateRegistry.get());
        }

        private TimelineFragment injectTimelineFragment(TimelineFragment arg0) {
            // The timeline gets seven fields, one more than StatTaskFragment because it also
            // receives the MarkActionRegistry.
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.viewRegistry = markHolderRegistryProvider.get();
            arg0.editorRegistry = editorRegistryProvider.get();
            arg0.config = settingsManagerProvider.get();
            arg0.repository = markStoreProvider.get();
            arg0.monthEntityUseCase = monthMarkLoader();
            arg0.markActionRegistry = markActionRegistryProvider.get();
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
            // The promo fragment receives the settings and the shared BillingManager.
            arg0.config = settingsManagerProvider.get();
            arg0.billingService = billingManagerProvider.get();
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

        private MonthMarkLoader monthMarkLoader() {
            // Built per fragment from the four shared bindings, the same way the timeline and
            // statistics loaders are built.
            return new MonthMarkLoader(settingsManagerProvider.get(), markStoreProvider.get(),
                    recurrenceRepositoryProvider.get(), templateRegistry.get());
        }

        private MonthFragment injectMonthFragment(MonthFragment arg0) {
            arg0.injector = instantiateDispatchingAndroidInjectorOfObject();
            arg0.repository = markStoreProvider.get();
            arg0.monthEntityUseCase = monthMarkLoader();
            arg0.viewRegistry = markHolderRegistryProvider.get();
            arg0.markActionRegistry = markActionRegistryProvider.get();
            arg0.markEditorRegistry = editorRegistryProvider.get();
            arg0.config = settingsManagerProvider.get();
            arg0.userManager = userManagerProvider.get();
            // MonthFragment is the only consumer of the scoped MainLayoutContext.
            arg0.mainLayoutContext = mainLayoutContextProvider.get();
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
            // The service's promoService field receives the scoped PromoIntentHandler.
            arg0.promoService = promoIntentHandlerProvider.get();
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
            // The backup service receives all four backup bindings: BackupManager, settings,
            // adapter and RecentStore.
            arg0.backupManager = backupManagerProvider.get();
            arg0.config = settingsManagerProvider.get();
            arg0.backupServiceAdapter = backupServiceAdapterProvider.get();
            arg0.backupRepository = backupStorageProvider.get();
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
            // The RecurrenceStore, MarkRegistry and template registry are scoped, while the helper
            // assigned next is new for each injection.
            arg0.recurrenceRepository = recurrenceRepositoryProvider.get();
            // A new RecurrenceAlertHelper per injection.
            arg0.recurrenceAlertHelper = instantiateRecurrenceAlertHelper();
            arg0.markRegistry = markRegistryProvider.get();
            arg0.templateRegistry = templateRegistry.get();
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
            // Receives the shared MarkStore and MarkRegistry. The registry's TaskMarkHandler, and
            // so the whole mark chain, already exists or is built at this point.
            arg0.repository = markStoreProvider.get();
            arg0.markRegistry = markRegistryProvider.get();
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
            // RebootReceiver receives only the scoped AlertScheduler. That is the same object
            // UpdateWorker and the alertScheduler() accessor return.
            arg0.alertScheduler = alertSchedulerProvider.get();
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
            // Receives only the shared MarkStore.
            arg0.repository = markStoreProvider.get();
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
            // Settings and NotificationHelper are scoped, while the ReminderScheduler is built new
            // for each injection through instantiateReminderScheduler.
            arg0.config = settingsManagerProvider.get();
            arg0.reminderScheduler = instantiateReminderScheduler();
            arg0.notificationHelper = notificationHelperProvider.get();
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
            // Throws NullPointerException for a null receiver before it creates the subcomponent,
            // the same as every factory above.
            Preconditions.checkNotNull(arg0);
            return new ReminderReceiverSubcomponentImpl(arg0);
        }
    }
}
