package com.briletia.car.driver.order.bill.confirm;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import basefragment.BaseFragmentInjector;

import sp.b;

import presenter.PresenterInjection;

/**
 * Fills the injected fields of a BillConfirmBaseFragment. It uses BaseFragmentInjector and
 * PresenterInjection rather than MvpInjector, and the same presenter type as BillConfirmFragment.
 */
public final class BillConfirmBaseFragmentMembersInjector implements b<BillConfirmBaseFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<BillConfirmPresenter> presenterProvider;

  public BillConfirmBaseFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillConfirmPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<BillConfirmBaseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillConfirmPresenter> presenterProvider) {
    return new BillConfirmBaseFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BillConfirmBaseFragment instance) {
    // The Android injector is set first, then the presenter. Each is fetched at this call, so an
    // unscoped provider gives a new presenter per injection.
    BaseFragmentInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
