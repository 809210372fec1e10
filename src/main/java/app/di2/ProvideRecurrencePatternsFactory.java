/*
 * Wraps AppModule.createRecurrencePatterns as a Factory and adds a null check. create is
 * equivalent to calling the constructor.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.recurrence.factories.TemplateRegistry;

/**
 * Supplies the template registry; each get builds a new one with new TaskTemplateFactory and
 * TaskMarkFactory instances.
 */
public final class ProvideRecurrencePatternsFactory implements Factory<TemplateRegistry> {
  @Override
  public TemplateRegistry get() {
    // Two gets return two distinct registries, so anything registered on one is not seen through
    // the other.
    return proxyProvideRecurrencePatterns(module);
  }

  private final AppModule module;

  public ProvideRecurrencePatternsFactory(AppModule module) {

    this.module = module;
  }

  public static ProvideRecurrencePatternsFactory create(AppModule module) {
    return new ProvideRecurrencePatternsFactory(module);
  }

  public static TemplateRegistry proxyProvideRecurrencePatterns(AppModule instance) {
    // A null registry throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createRecurrencePatterns(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
