/*
 * The application class that runs once per process. It builds the Dagger component, injects its
 * own fields, and keeps itself and the component in statics for code that is not injected, such as
 * workers. It then applies the saved currency, registers an analytics service, connects the
 * referrer tracker and schedules the periodic background work.
 */
package ru.fendavex.diary

import analytics.AnalyticsHub
import analytics.NoopAnalyticsService
import analytics.ReferrerTracker
import android.app.Application
import android.content.Context
import androidx.work.Configuration
import app.di.AppComponent
import app.di.DiaryComponent
import app.diary.helpers.CurrencyUtils
import app.history.SettingsManager
import app.sync.WorkScheduler
import billing.BillingManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Builds the object graph when the process starts and injects activities, fragments, services and
 * receivers through its dispatching injector.
 */
class DiaryApp : Application(), HasAndroidInjector, Configuration.Provider {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var referrerTracker: ReferrerTracker

    @Inject
    lateinit var config: SettingsManager

    /**
     * Set once the PIN was entered; the diary asks for it again after its last screen is closed.
     */
    var unlocked = false

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    // WorkManager starts on first use with this configuration, so no manifest initializer is needed.
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // This is set before anything else, because getInstance, appContext and config read app
        // and would throw while it is still uninitialized.
        app = this
        // The component must be built and used for injection before config is read on the next
        // lines, because the lateinit fields are empty until inject runs.
        component = DiaryComponent.builder().app(this).build()
        component.inject(this)
        // Other code formats amounts through CurrencyUtils, so the saved currency has to be in
        // place before any screen shows money.
        CurrencyUtils.currency = config.currency
        AnalyticsHub.registerService(NoopAnalyticsService(this))
        referrerTracker.startConnection()
        // First launch and updates: sets the alarms again and applies the experiments.
        WorkScheduler.scheduleUpdate(this)
        WorkScheduler.scheduleDataStatus(this)
        WorkScheduler.scheduleRateCheck(this)
        WorkScheduler.scheduleCacheCleaning(this)
        // Data left unlinked by a failed sign-in is linked to the signed-in user.
        WorkScheduler.scheduleDataLinking(this)
    }

    companion object {
        /**
         * Calling getInstance, appContext or config before onCreate throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: DiaryApp

        /** Built in onCreate; workers inject themselves through it. */
        lateinit var component: AppComponent
            private set

        @JvmStatic
        fun getInstance(): DiaryApp = app

        /**
         * This and getAppComponent both return the same component field.
         */
        fun component(): AppComponent = component

        fun getAppComponent(): AppComponent = component

        fun appContext(): Context = app

        /** The app's settings, for code that has no injected field. */
        val config: SettingsManager
            get() = app.config
    }
}
