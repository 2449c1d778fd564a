/*
 * Builds the NetworkChangeComponent from a BaseComponent and uses it to fill a
 * NetworkChangeReceiver's UserRepository. builder() returns a DaggerComponentBuilder, and
 * appComponent(...) must be called before build(). Each inject(...) call then asks the held
 * BaseComponent for userRepository() and hands the result to NetworkChangeReceiverInjector.
 */
package com.briletia.lib.receiver;

import dagger.internal.Preconditions;

import dl.BaseComponent;

import injection.NetworkChangeReceiverInjector;

public final class DaggerNetworkChangeComponent implements NetworkChangeComponent {
  public final BaseComponent appComponent;

  public DaggerNetworkChangeComponent(BaseComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static NetworkChangeComponent.ComponentBuilder builder() {
    return new DaggerComponentBuilder();
  }

  @Override
  public void inject(NetworkChangeReceiver receiver) {
    injectNetworkChangeReceiver(receiver);
  }

  /**
   * Returns the same instance it was given, now with its member set.
   */
  public final NetworkChangeReceiver injectNetworkChangeReceiver(NetworkChangeReceiver instance) {
    // A null userRepository from BaseComponent throws a NullPointerException here instead of
    // leaving the receiver with a null field.
    NetworkChangeReceiverInjector.injectMembers(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class DaggerComponentBuilder implements NetworkChangeComponent.ComponentBuilder {
    public BaseComponent appComponent;

    @Override
    public DaggerComponentBuilder appComponent(BaseComponent appComponent) {
      // A null BaseComponent is rejected at once, not later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NetworkChangeComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called, so a component without
      // its BaseComponent is never built.
      Preconditions.checkBuilderRequirement(appComponent, BaseComponent.class);
      return new DaggerNetworkChangeComponent(appComponent);
    }
  }
}
