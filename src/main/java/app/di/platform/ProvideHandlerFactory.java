/*
 * Supplies the Handler held by an AppModule. get() delegates to the static provideHandler, which
 * calls the module and throws if the result is null.
 */
package app.di.platform;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供 {@link Handler}
 */
public final class ProvideHandlerFactory implements Factory<Handler> {
  public final AppModule module;

  public ProvideHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler(module);
  }

  public static ProvideHandlerFactory create(AppModule module) {
    return new ProvideHandlerFactory(module);
  }

  /** Proxies {@link AppModule#provideHandler()}. */
  public static Handler provideHandler(AppModule instance) {
    // A null from the module throws here with this message instead of reaching the code that
    // depends on it.
    return Preconditions.checkNotNull(
        instance.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
