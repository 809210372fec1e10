/*
 * Dagger factory that exposes AppModule's createEditorRegistry as a Provider of EditorRegistry. It
 * holds only the module, and both get and the static proxy end in one module call. Nothing is
 * cached here, so every get asks the module again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import handlers.EditorRegistry;

/**
 * Supplies the editor handler registry; each get creates fresh handler instances through
 * createEditorRegistry.
 */
public final class ProvideEditorRegistryFactory implements Factory<EditorRegistry> {
  private final AppModule module;

  public ProvideEditorRegistryFactory(AppModule module) {

    this.module = module;
  }

  @Override
  public EditorRegistry get() {
    return proxyProvideEditorRegistry(module);
  }

  public static ProvideEditorRegistryFactory create(AppModule module) {
    return new ProvideEditorRegistryFactory(module);
  }

  /**
   * Throws NullPointerException with the given message if the registry is null.
   */
  public static EditorRegistry proxyProvideEditorRegistry(AppModule instance) {
    // checkNotNull hands back its argument unchanged when it is not null, so the module's registry
    // is returned as is.
    return Preconditions.checkNotNull(instance.createEditorRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
