package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import handlers.EditorRegistry;

/**
 * Supplies the editor handler registry; each get creates fresh handler instances through
 * createMarkAdapters.
 */
public final class ProvideMarkAdaptersFactory implements Factory<EditorRegistry> {
  private final AppModule module;

  public ProvideMarkAdaptersFactory(AppModule module) {

    this.module = module;
  }

  @Override
  public EditorRegistry get() {
    return proxyProvideMarkAdapters(module);
  }

  public static ProvideMarkAdaptersFactory create(AppModule module) {
    return new ProvideMarkAdaptersFactory(module);
  }

  /**
   * Throws NullPointerException with the given message if the registry is null.
   */
  public static EditorRegistry proxyProvideMarkAdapters(AppModule instance) {
    return Preconditions.checkNotNull(instance.createMarkAdapters(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
