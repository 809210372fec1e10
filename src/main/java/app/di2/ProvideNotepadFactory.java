package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.diary.data.MarkStore;
import javax.inject.Provider;
import app.sync.SyncingMarkRepository;

/**
 * Supplies the MarkStore through NotepadModule, not AppModule, from a SyncingMarkRepository
 * provider.
 */
public final class ProvideNotepadFactory implements Factory<MarkStore> {
  private final NotepadModule module;

  private final Provider<SyncingMarkRepository> provider;

  public ProvideNotepadFactory(NotepadModule module,
      Provider<SyncingMarkRepository> provider) {

    this.module = module;
    this.provider = provider;
  }

  @Override
  public MarkStore get() {
    // The repository is resolved on each get before it is passed to provideMarkStore.
    return proxyProvideNotepad(module, provider.get());
  }

  public static ProvideNotepadFactory create(NotepadModule module,
      Provider<SyncingMarkRepository> provider) {
    return new ProvideNotepadFactory(module, provider);
  }

  /**
   * A null from provideMarkStore throws NullPointerException with the given message.
   */
  public static MarkStore proxyProvideNotepad(NotepadModule instance, SyncingMarkRepository provider) {
    return Preconditions.checkNotNull(instance.provideMarkStore(provider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
