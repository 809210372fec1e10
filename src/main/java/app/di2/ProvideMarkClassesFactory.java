/*
 * Supplies the mark class list from AppModule.markClasses, which builds a new list on each get.
 */
package app.di2;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.fendavex.diary.api.Mark;

public final class ProvideMarkClassesFactory implements Factory<List<? extends Class<? extends Mark>>> {
  private final AppModule module;

  public ProvideMarkClassesFactory(AppModule module) {

    this.module = module;
  }

  @Override
  public List<? extends Class<? extends Mark>> get() {
    return create(module);
  }

  /**
   * Unlike the other factories here, create returns the list itself rather than a factory. A null
   * list throws NullPointerException with this message.
   */
  public static List<? extends Class<? extends Mark>> create(AppModule module) {
    return Preconditions.checkNotNull(module.markClasses(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
