/*
 * Injects a socket server with the user repository taken from a BaseComponent this component
 * depends on. The Builder collects that dependency and rejects null, and build refuses to run
 * without it. inject then reads userRepository from the dependency and hands it to the members
 * injector.
 */
package driver.socket;

import dagger.internal.Preconditions;
import dl.BaseComponent;

/**
 * Fills DriverSocketServer's userRepository from the AppComponent it depends on.
 */
public final class DaggerSocketServerComponent implements SocketServerComponent {
  public final BaseComponent appComponent;

  public DaggerSocketServerComponent(BaseComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DriverSocketServer server) {
    // The repository is fetched again on every inject call. A null return throws instead of
    // leaving the field unset.
    SocketServerMembersInjector.injectUserRepository(server, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public BaseComponent appComponent;

    public Builder() {
    }

    public Builder appComponent(BaseComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SocketServerComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, BaseComponent.class);
      return new DaggerSocketServerComponent(appComponent);
    }
  }
}
