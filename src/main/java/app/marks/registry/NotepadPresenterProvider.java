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
public final class NotepadPresenterProvider implements Factory<TaskMarkHandler> {
  private final Provider<MarkStore> presenterFactory;

  private final Provider<MarkAlertHelper> templateFactory;

  private final Provider<NotificationHelper> markFactory;

  public NotepadPresenterProvider(Provider<MarkStore> presenterFactory,
      Provider<MarkAlertHelper> templateFactory, Provider<NotificationHelper> markFactory) {
    this.presenterFactory = presenterFactory;
    this.templateFactory = templateFactory;
    this.markFactory = markFactory;
  }

  @Override
  public TaskMarkHandler get() {
    // The MarkStore provider goes through DoubleCheck.lazy; the two helpers are fetched directly.
    return new TaskMarkHandler(
        DoubleCheck.lazy(presenterFactory), templateFactory.get(), markFactory.get());
  }

  public static NotepadPresenterProvider create(Provider<MarkStore> presenterFactory,
      Provider<MarkAlertHelper> templateFactory, Provider<NotificationHelper> markFactory) {
    return new NotepadPresenterProvider(presenterFactory, templateFactory, markFactory);
  }
}
