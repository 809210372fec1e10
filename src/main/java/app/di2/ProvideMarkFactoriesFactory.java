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
public final class ProvideMarkFactoriesFactory implements Factory<MarkHolderRegistry> {
  @Override
  public MarkHolderRegistry get() {
    return proxyProvideMarkFactories(module, contextProvider.get(), storeProvider.get());
  }

  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsManager> storeProvider;

  public ProvideMarkFactoriesFactory(AppModule module, Provider<Context> contextProvider,
      Provider<SettingsManager> storeProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static ProvideMarkFactoriesFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<SettingsManager> storeProvider) {
    return new ProvideMarkFactoriesFactory(module, contextProvider, storeProvider);
  }

  /**
   * A null registry throws NullPointerException with the given message.
   */
  public static MarkHolderRegistry proxyProvideMarkFactories(AppModule instance, Context context,
      SettingsManager store) {
    return Preconditions.checkNotNull(instance.createMarkFactories(context, store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
