/*
 * Supplies the mark handler registry. Each get fetches a TaskMarkHandler from its provider and
 * hands it to AppModule.createMarkHandlers, which registers it under TaskMark in a new registry.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.marks.registry.MarkRegistry;
import registry.TaskMarkHandler;

public final class ProvideMarkHandlersFactory implements Factory<MarkRegistry> {
  @Override
  public MarkRegistry get() {
    // get appears before the fields it reads. Java allows this in methods, and the constructor
    // sets both fields before any call can happen.
    return proxyProvideMarkHandlers(module, handlerProvider.get());
  }

  private final AppModule module;

  private final Provider<TaskMarkHandler> handlerProvider;

  public ProvideMarkHandlersFactory(AppModule module, Provider<TaskMarkHandler> handlerProvider) {

    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  public static ProvideMarkHandlersFactory create(AppModule module,
      Provider<TaskMarkHandler> handlerProvider) {
    return new ProvideMarkHandlersFactory(module, handlerProvider);
  }

  public static MarkRegistry proxyProvideMarkHandlers(AppModule instance,
      TaskMarkHandler taskHandler) {
    // A null registry throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createMarkHandlers(taskHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
