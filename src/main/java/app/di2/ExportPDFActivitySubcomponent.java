/*
 * Dagger injector for an ExportPDFActivity's members; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.export.ExportPDFActivity;

public interface ExportPDFActivitySubcomponent extends AndroidInjector<ExportPDFActivity> {
  interface Builder extends AndroidInjector.Factory<ExportPDFActivity> {
  }
}
