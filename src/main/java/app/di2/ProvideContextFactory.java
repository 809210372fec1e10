/*
 * Supplies the Context by asking the DiaryApp provider on every get and passing the result through
 * AppModule.provideContext. create is a static equivalent of the constructor.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.fendavex.diary.DiaryApp;
import javax.inject.Provider;

public final class ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<DiaryApp> appProvider;

  public ProvideContextFactory(AppModule module, Provider<DiaryApp> appProvider) {

    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module, appProvider.get());
  }

  public static ProvideContextFactory create(AppModule module, Provider<DiaryApp> appProvider) {
    return new ProvideContextFactory(module, appProvider);
  }

  public static Context proxyProvideContext(AppModule instance, DiaryApp app) {
    // Throws NullPointerException with this message when the result is null. Because
    // provideContext returns its argument, that happens only if the provider gave null.
    return Preconditions.checkNotNull(instance.provideContext(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
