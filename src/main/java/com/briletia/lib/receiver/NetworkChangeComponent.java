package com.briletia.lib.receiver;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;

import dl.BaseComponent;

/**
 * UserRepository comes only from BaseComponent, which the builder must supply before build().
 */
@ApplicationScope
@Component(
    dependencies = {
        BaseComponent.class
    }
)
public interface NetworkChangeComponent {
  void inject(NetworkChangeReceiver networkChangeReceiver);


  @Component.Builder
  interface ComponentBuilder {
    ComponentBuilder appComponent(BaseComponent appComponent);

    NetworkChangeComponent build();
  }
}
