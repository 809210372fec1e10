package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import views.MarkViewRegistry;

/**
 * Builds a new MarkViewRegistry on every get; this factory keeps no instance.
 */
public final class ProvideMarkViewsFactory implements Factory<MarkViewRegistry> {
  @Override
  public MarkViewRegistry get() {
    return proxyProvideMarkViews(module);
  }

  private final AppModule module;

  public ProvideMarkViewsFactory(AppModule module) {

    this.module = module;
  }

  /**
   * A null registry throws NullPointerException with the given message.
   */
  public static MarkViewRegistry proxyProvideMarkViews(AppModule instance) {
    return Preconditions.checkNotNull(instance.createMarkViews(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
