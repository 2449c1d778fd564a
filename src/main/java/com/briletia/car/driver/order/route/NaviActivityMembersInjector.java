package com.briletia.car.driver.order.route;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import injection.AndroidInjectionSupport;

import sp.b;

import mvp.ActivityPresenterInjection;

/**
 * Activities go through AndroidInjectionSupport and ActivityPresenterInjection, unlike the
 * fragment injectors in this package.
 */
public final class NaviActivityMembersInjector implements b<NaviActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<NaviPresenter> presenterProvider;

  public NaviActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NaviPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<NaviActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NaviPresenter> presenterProvider) {
    return new NaviActivityMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NaviActivity instance) {
    // The Android injector is set before the presenter, and both providers are read on every call.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityPresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
