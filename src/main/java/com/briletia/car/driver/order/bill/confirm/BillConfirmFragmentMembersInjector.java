package com.briletia.car.driver.order.bill.confirm;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import basefragment.BaseFragmentInjector;

import sp.b;

import presenter.PresenterInjection;

/**
 * Fills the injected fields of a BillConfirmFragment, in the same shape as
 * BillConfirmBaseFragmentMembersInjector with a BillConfirmPresenter.
 */
public final class BillConfirmFragmentMembersInjector implements b<BillConfirmFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<BillConfirmPresenter> presenterProvider;

  public BillConfirmFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillConfirmPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<BillConfirmFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillConfirmPresenter> presenterProvider) {
    return new BillConfirmFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BillConfirmFragment instance) {
    // The Android injector is set before the presenter. Both are taken from their providers at
    // this call, not when the injector is created.
    BaseFragmentInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
