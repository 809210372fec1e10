/*
 * Supplies the recent-item store. Each get fetches a Context and a SettingsManager from their
 * providers and passes them to AppModule.createStorage, which builds a new RecentRepository over
 * the default preferences.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.backup.RecentStore;
import app.history.SettingsManager;
import javax.inject.Provider;

public final class ProvideStorageFactory implements Factory<RecentStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsManager> storeProvider;

  public ProvideStorageFactory(AppModule module, Provider<Context> contextProvider,
      Provider<SettingsManager> storeProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public RecentStore get() {
    // Java's left-to-right argument order means the context is requested before the settings
    // manager. Each get makes a new store object, so two gets yield two separate stores.
    return proxyProvideStorage(module, contextProvider.get(), storeProvider.get());
  }

  public static ProvideStorageFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<SettingsManager> storeProvider) {
    return new ProvideStorageFactory(module, contextProvider, storeProvider);
  }

  public static RecentStore proxyProvideStorage(AppModule instance, Context context,
      SettingsManager store) {
    // A null store throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createStorage(context, store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
