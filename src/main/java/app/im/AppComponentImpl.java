package app.im;

import dagger.internal.Preconditions;

/**
 * Each inject call reads fresh values from di.AppComponent; nothing is cached here.
 */
public final class AppComponentImpl implements AppComponent {
  private final di.AppComponent appComponent;

  private AppComponentImpl(di.AppComponent appComponentParam) {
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
   * A null from any provision method throws NullPointerException, leaving fields set earlier in
   * this method already assigned.
   */
  private TimHelper injectFields(TimHelper instance) {
    RepositoryMembersInjector.injectUser(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    RepositoryMembersInjector.injectSession(instance, Preconditions.checkNotNull(appComponent.sharedPrefsHelper(), "Cannot return null from a non-@Nullable component method"));
    RepositoryMembersInjector.injectConfig(instance, Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class AppComponentBuilder {
    private di.AppComponent appComponent;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder setDependencies(di.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AppComponent build() {
      // build() throws IllegalStateException when setDependencies was never called.
      Preconditions.checkBuilderRequirement(appComponent, di.AppComponent.class);
      return new AppComponentImpl(appComponent);
    }
  }
}
