/*
 * Supplies the export view registry through AppModule.createMarkViews, with a null check in
 * proxyProvideMarkViews.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import views.MarkExportRegistry;

/**
 * Builds a new MarkExportRegistry on every get; this factory keeps no instance.
 */
public final class ProvideMarkViewsFactory implements Factory<MarkExportRegistry> {
  @Override
  public MarkExportRegistry get() {
    return proxyProvideMarkViews(module);
  }

  private final AppModule module;

  public ProvideMarkViewsFactory(AppModule module) {

    this.module = module;
  }

  public static MarkExportRegistry proxyProvideMarkViews(AppModule instance) {
    // A null result throws NullPointerException with this message. createMarkViews returns the
    // registry it builds, so the check passes here.
    return Preconditions.checkNotNull(instance.createMarkViews(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
