package com.briletia.car.driver.order.route.more;

import dagger.android.DispatchingAndroidInjector;

import gl.MvpInjector;

import javax.inject.Provider;

import sp.b;

/**
 * Members injector for PreOrderDialogFragment. It injects the Android injector and then the
 * presenter.
 */
public final class PreOrderDialogFragmentMembersInjector implements b<PreOrderDialogFragment>{
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<PreOrderPresenter> presenterProvider;

  public PreOrderDialogFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreOrderPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<PreOrderDialogFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreOrderPresenter> presenterProvider) {
    return new PreOrderDialogFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PreOrderDialogFragment instance) {
    // A fresh value is pulled from each provider on every injectMembers call, and the presenter is
    // injected after the Android injector.
    MvpInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    MvpInjector.injectPresenter(instance, presenterProvider.get());
  }
}
