/*
 * Dagger members injector for SelectFromMapFragment. It stores two providers, and each
 * injectMembers call takes one value from each. The Android injector and the presenter are then
 * set on the fragment through helper methods. The static create method builds the same object as
 * the constructor.
 */
package com.briletia.car.driver.order.point;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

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
    // The Android injector is set before the presenter. Whether get returns a new or a shared
    // object depends on each provider's binding.
    AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
