package com.briletia.car.driver.order.route;

import dagger.android.DispatchingAndroidInjector;

import dialog.BaseMvpDialogFragmentInjector;

import javax.inject.Provider;

import sp.b;

/**
 * Dialog fragments receive their Android injector and presenter through
 * BaseMvpDialogFragmentInjector, not BaseFragmentInjector.
 */
public final class CancelRelayOrderFragmentMembersInjector implements b<CancelRelayOrderFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<CancelRelayOrderPresenter> presenterProvider;

  public CancelRelayOrderFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CancelRelayOrderPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<CancelRelayOrderFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CancelRelayOrderPresenter> presenterProvider) {
    return new CancelRelayOrderFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CancelRelayOrderFragment instance) {
    // The Android injector is set before the presenter, and both providers are read on every call.
    BaseMvpDialogFragmentInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseMvpDialogFragmentInjector.injectPresenter(instance, presenterProvider.get());
  }
}
