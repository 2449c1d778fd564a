/*
 * Wires the navigation activity's dependencies. create stores both providers, and injectMembers
 * reads each provider once per call. It hands the injector and then NaviPresenter to the shared
 * helpers, in that order.
 */
package com.briletia.car.driver.order.route;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;

/**
 * Sets the activity's Android injector and presenter.
 */
public final class NaviActivityMembersInjector implements MembersInjector<NaviActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<NaviPresenter> presenterProvider;

  public NaviActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NaviPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NaviActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NaviPresenter> presenterProvider) {
    return new NaviActivityMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NaviActivity instance) {
    // Each injected activity triggers a fresh get() on both providers, so instance sharing follows
    // the providers' scoping.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
