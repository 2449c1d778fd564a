package com.briletia.car.driver.order.point;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import base.BaseFragmentInjector;
import inject.MembersInjector;

import mvp.PresenterInjection;

/**
 * Injects the Android injector first and then the presenter, fetching a fresh value from each
 * provider on every injection.
 */
public final class SelectFromMapFragment_MembersInjector implements MembersInjector<SelectFromMapFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<SelectFromMapPresenter> presenterProvider;

  public SelectFromMapFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<SelectFromMapPresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectFromMapFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<SelectFromMapPresenter> presenterProvider) {
    return new SelectFromMapFragment_MembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SelectFromMapFragment instance) {
    BaseFragmentInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
