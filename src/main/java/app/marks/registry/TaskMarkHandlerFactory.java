/*
 * Dagger factory for TaskMarkHandler that holds three providers and turns them into constructor
 * arguments on every get.
 */
package app.marks.registry;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import alerts.MarkAlertHelper;
import alerts.NotificationHelper;

import app.diary.data.MarkStore;
import registry.TaskMarkHandler;

/**
 * Each get() builds a new TaskMarkHandler and fetches both helpers from their providers again.
 */
public final class TaskMarkHandlerFactory implements Factory<TaskMarkHandler> {
  /**
   * Stored unwrapped; the lazy wrapper is made per get call, so each handler gets its own.
   */
  private final Provider<MarkStore> repositoryProvider;

  private final Provider<MarkAlertHelper> alertHelperProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public TaskMarkHandlerFactory(Provider<MarkStore> repositoryProvider,
      Provider<MarkAlertHelper> alertHelperProvider, Provider<NotificationHelper> notificationHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.alertHelperProvider = alertHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * DoubleCheck.lazy asks repositoryProvider for a MarkStore only when the handler first calls get
   * on the Lazy, and returns that same instance afterwards, so building the handler does not build
   * the store.
   */
  @Override
  public TaskMarkHandler get() {
    // The MarkStore provider goes through DoubleCheck.lazy; the two helpers are fetched directly.
    return new TaskMarkHandler(
        DoubleCheck.lazy(repositoryProvider), alertHelperProvider.get(), notificationHelperProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static TaskMarkHandlerFactory create(Provider<MarkStore> repositoryProvider,
      Provider<MarkAlertHelper> alertHelperProvider, Provider<NotificationHelper> notificationHelperProvider) {
    return new TaskMarkHandlerFactory(repositoryProvider, alertHelperProvider, notificationHelperProvider);
  }
}
