/*
 * Wraps AppModule.createGson as a Factory. create is a static shortcut for the constructor, and
 * proxyProvideJson makes the call with a null check.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the result of createGson, rebuilding the whole adapter chain on every get.
 */
public final class ProvideJsonFactory implements Factory<com.google.gson.Gson> {
  private final AppModule module;

  public ProvideJsonFactory(AppModule module) {

    this.module = module;
  }

  @Override
  public com.google.gson.Gson get() {
    return proxyProvideJson(module);
  }

  public static ProvideJsonFactory create(AppModule module) {
    return new ProvideJsonFactory(module);
  }

  public static com.google.gson.Gson proxyProvideJson(AppModule instance) {
    // A null from createGson raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
