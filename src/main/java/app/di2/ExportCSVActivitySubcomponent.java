/*
 * Dagger injector for an ExportCSVActivity's members; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.fendavex.diary.ui.export.ExportCSVActivity;

public interface ExportCSVActivitySubcomponent extends AndroidInjector<ExportCSVActivity> {
  interface Builder extends AndroidInjector.Factory<ExportCSVActivity> {
  }
}
