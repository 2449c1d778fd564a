package com.briletia.car.driver.order.route;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import injection.AndroidInjectionSupport;

import sp.b;

import mvp.ActivityPresenterInjection;

/**
 * The presenter provider must yield an OrderRoutePresenter, whose constructor takes an
 * OrderRouteActivity as its view.
 */
public final class OrderRouteActivityMembersInjector implements b<OrderRouteActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<OrderRoutePresenter> presenterProvider;

  public OrderRouteActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OrderRoutePresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<OrderRouteActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OrderRoutePresenter> presenterProvider) {
    return new OrderRouteActivityMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderRouteActivity instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    // presenterProvider.get() is called during injection, so any presenter construction happens at
    // this point.
    ActivityPresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
