package app.marks.registry;

import b9.a_2;

import g8.c_2;
import g8.d_2;

import alerts.MarkAlertHelper;
import alerts.NotificationHelper;

import app.diary.data.MarkStore;

/**
 * Each get() builds a new NotepadPresenter and fetches both helpers from their providers again.
 */
public final class NotepadPresenterProvider implements d_2<NotepadPresenter> {
  private final a_2<MarkStore> presenterFactory;

  private final a_2<MarkAlertHelper> templateFactory;

  private final a_2<NotificationHelper> markFactory;

  public NotepadPresenterProvider(a_2<MarkStore> presenterFactory,
      a_2<MarkAlertHelper> templateFactory, a_2<NotificationHelper> markFactory) {
    this.presenterFactory = presenterFactory;
    this.templateFactory = templateFactory;
    this.markFactory = markFactory;
  }

  @Override
  public NotepadPresenter get() {
    // The MarkStore provider goes through g8.c_2.a, while the two helpers are fetched directly.
    return new NotepadPresenter(
        c_2.a(presenterFactory), templateFactory.get(), markFactory.get());
  }

  public static NotepadPresenterProvider create(a_2<MarkStore> presenterFactory,
      a_2<MarkAlertHelper> templateFactory, a_2<NotificationHelper> markFactory) {
    return new NotepadPresenterProvider(presenterFactory, templateFactory, markFactory);
  }
}
