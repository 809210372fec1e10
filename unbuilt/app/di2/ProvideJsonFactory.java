package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the result of createJsonBuilder, rebuilding the whole adapter chain on every get.
 */
public final class ProvideJsonFactory implements Factory<g7.e_2> {
  private final AppModule module;

  public ProvideJsonFactory(AppModule module) {

    this.module = module;
  }

  @Override
  public g7.e_2 get() {
    return proxyProvideJson(module);
  }

  public static ProvideJsonFactory create(AppModule module) {
    return new ProvideJsonFactory(module);
  }

  /**
   * A null result throws NullPointerException with the given message.
   */
  public static g7.e_2 proxyProvideJson(AppModule instance) {
    return Preconditions.checkNotNull(instance.createJsonBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
