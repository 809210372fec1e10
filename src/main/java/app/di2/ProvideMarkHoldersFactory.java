/*
 * Dagger factory that builds a MarkHolderRegistry from AppModule.createMarkHolders, feeding it a
 * Context and a SettingsManager. It keeps the two Provider objects rather than their values. Each
 * get therefore asks both providers afresh and passes the results, with the module, to the static
 * proxy. The proxy can also be called directly with ready values, which bypasses the providers.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.history.SettingsManager;
import javax.inject.Provider;
import ui.marks.MarkHolderRegistry;

/**
 * Supplies the mark holder registry. Context and settings are resolved on each get and captured by
 * the photo and paint holder lambdas.
 */
public final class ProvideMarkHoldersFactory implements Factory<MarkHolderRegistry> {
  @Override
  public MarkHolderRegistry get() {
    // The context provider is asked before the store provider, since Java evaluates arguments left
    // to right.
    return proxyProvideMarkHolders(module, contextProvider.get(), storeProvider.get());
  }

  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsManager> storeProvider;

  public ProvideMarkHoldersFactory(AppModule module, Provider<Context> contextProvider,
      Provider<SettingsManager> storeProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static ProvideMarkHoldersFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<SettingsManager> storeProvider) {
    return new ProvideMarkHoldersFactory(module, contextProvider, storeProvider);
  }

  /**
   * A null registry throws NullPointerException with the given message.
   */
  public static MarkHolderRegistry proxyProvideMarkHolders(AppModule instance, Context context,
      SettingsManager store) {
    return Preconditions.checkNotNull(instance.createMarkHolders(context, store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
