package com.briletia.car.driver.order.route.more;

import dagger.android.DispatchingAndroidInjector;

import gl.MvpInjector;

import javax.inject.Provider;

import sp.b;

/**
 * Members injector for SafeCenterDialogFragment. It injects the Android injector and then the
 * presenter.
 */
public final class SafeCenterDialogFragmentMembersInjector implements b<SafeCenterDialogFragment>{
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SafeCenterPresenter> presenterProvider;

  public SafeCenterDialogFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeCenterPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<SafeCenterDialogFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeCenterPresenter> presenterProvider) {
    return new SafeCenterDialogFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SafeCenterDialogFragment instance) {
    MvpInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // A new value is fetched from each provider per call, and the presenter is injected after the
    // Android injector.
    MvpInjector.injectPresenter(instance, presenterProvider.get());
  }
}
