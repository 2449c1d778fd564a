package com.briletia.lib.receiver;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;

import di.AppComponent;

/**
 * UserRepository comes only from AppComponent, which the builder must supply before build().
 */
@ApplicationScope
@Component(
    dependencies = {
        AppComponent.class
    }
)
public interface NetworkChangeComponent {
  void inject(NetworkChangeReceiver networkChangeReceiver);


  @Component.Builder
  interface ComponentBuilder {
    ComponentBuilder appComponent(AppComponent appComponent);

    NetworkChangeComponent build();
  }
}
