/*
 * Supplies the backend URL as a String. Each get fetches a SettingsManager and calls
 * AppModule.getBaseUrl, which reads the URL from it, and nothing is cached between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.history.SettingsManager;
import javax.inject.Provider;

public final class ProvideStringFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<SettingsManager> storeProvider;

  public ProvideStringFactory(AppModule module,
      Provider<SettingsManager> storeProvider) {

    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public String get() {
    // Each call asks the manager again rather than reusing an earlier string, so the result
    // follows the settings as they stand at call time.
    return proxyProvideString(module, storeProvider.get());
  }

  public static ProvideStringFactory create(AppModule module,
      Provider<SettingsManager> storeProvider) {
    return new ProvideStringFactory(module, storeProvider);
  }

  /**
   * Throws NullPointerException with the given message if getBaseUrl returns null.
   */
  public static String proxyProvideString(AppModule instance, SettingsManager store) {
    return Preconditions.checkNotNull(instance.getBaseUrl(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
