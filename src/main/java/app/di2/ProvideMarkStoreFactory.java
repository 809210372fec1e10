/*
 * Dagger factory that wraps DomainModule.provideMarkStore as a Provider of MarkStore. It keeps the
 * module and a provider of SyncingMarkRepository. get draws a repository and hands both to the
 * static proxy, which calls the module and rejects a null result. No value is kept between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.diary.data.MarkStore;
import javax.inject.Provider;
import app.sync.SyncingMarkRepository;

/**
 * Supplies the MarkStore through DomainModule, not AppModule, from a SyncingMarkRepository
 * provider.
 */
public final class ProvideMarkStoreFactory implements Factory<MarkStore> {
  private final DomainModule module;

  private final Provider<SyncingMarkRepository> provider;

  public ProvideMarkStoreFactory(DomainModule module,
      Provider<SyncingMarkRepository> provider) {

    this.module = module;
    this.provider = provider;
  }

  @Override
  public MarkStore get() {
    // The repository is resolved on each get before it is passed to provideMarkStore.
    return proxyProvideMarkStore(module, provider.get());
  }

  public static ProvideMarkStoreFactory create(DomainModule module,
      Provider<SyncingMarkRepository> provider) {
    return new ProvideMarkStoreFactory(module, provider);
  }

  /**
   * A null from provideMarkStore throws NullPointerException with the given message.
   */
  public static MarkStore proxyProvideMarkStore(DomainModule instance, SyncingMarkRepository provider) {
    // The parameter named provider holds the repository itself, already drawn from the Provider in
    // get, not a Provider.
    return Preconditions.checkNotNull(instance.provideMarkStore(provider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
