/*
 * Supplies the Context held by an AppModule. get() delegates to the static provideContext, which
 * calls the module and throws if the result is null.
 */
package app.di.platform;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供 {@link Context}
 */
public final class ProvideContextFactory implements Factory<Context> {
  public final AppModule module;

  public ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ProvideContextFactory create(AppModule module) {
    return new ProvideContextFactory(module);
  }

  /** Proxies {@link AppModule#provideContext()}. */
  public static Context provideContext(AppModule instance) {
    // A null from the module throws here with this message instead of reaching the code that
    // depends on it.
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
