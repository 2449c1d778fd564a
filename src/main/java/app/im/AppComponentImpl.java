/*
 * Builds the AppComponent by hand around one dl.BaseComponent. The builder collects and checks
 * that dependency, and inject copies three repositories from it into a TimHelper through
 * RepositoryMembersInjector's static setters. The dependency must be set before build, and each
 * injected value must be non-null.
 */
package app.im;

import dagger.internal.Preconditions;

/**
 * Each inject call reads fresh values from dl.BaseComponent; nothing is cached here.
 */
public final class AppComponentImpl implements AppComponent {
  private final dl.BaseComponent appComponent;

  private AppComponentImpl(dl.BaseComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  @Override
  public void inject(TimHelper target) {
    injectFields(target);
  }

  /**
   * Fetches each value straight from the dependency at call time. A null return throws
   * NullPointerException with the given message, and any fields set before it keep their new
   * values.
   */
  private TimHelper injectFields(TimHelper instance) {
    RepositoryMembersInjector.injectUser(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    RepositoryMembersInjector.injectSession(instance, Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method"));
    RepositoryMembersInjector.injectConfig(instance, Preconditions.checkNotNull(appComponent.commonUtilsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class AppComponentBuilder {
    private dl.BaseComponent appComponent;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder setDependencies(dl.BaseComponent appComponent) {
      // A null argument throws NullPointerException here rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if setDependencies was never called.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, dl.BaseComponent.class);
      return new AppComponentImpl(appComponent);
    }
  }
}
