/*
 * Supplies the order-route activity with its Android injector and OrderRoutePresenter. create
 * wraps the providers, and injectMembers reads each provider once per call, injector before
 * presenter. It passes the values to the shared injection helpers.
 */
package com.briletia.car.driver.order.route;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;


public final class OrderRouteActivityMembersInjector implements MembersInjector<OrderRouteActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<OrderRoutePresenter> presenterProvider;

  public OrderRouteActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OrderRoutePresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderRouteActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OrderRoutePresenter> presenterProvider) {
    return new OrderRouteActivityMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderRouteActivity instance) {
    // The presenter is obtained from the provider on every call, so its lifetime follows that
    // provider's scoping.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
