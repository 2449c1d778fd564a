package com.briletia.car.driver.order.bill.confirm;

import dagger.android.DispatchingAndroidInjector;

import mvp.MvpInjector;

import javax.inject.Provider;

import sp.b;

/**
 * Fills the injected fields of a SubOrderBillConfirmDialogFragment after it is built. Each provider is read
 * anew on every injectMembers call.
 */
public final class SubOrderBillConfirmMembersInjector implements b<SubOrderBillConfirmDialogFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SubOrderBillConfirmPresenter> presenterProvider;

  public SubOrderBillConfirmMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SubOrderBillConfirmPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static b<SubOrderBillConfirmDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SubOrderBillConfirmPresenter> presenterProvider) {
    return new SubOrderBillConfirmMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SubOrderBillConfirmDialogFragment instance) {
    // The Android injector is set before the presenter. Both values come from get() at injection
    // time, not when this object is created.
    MvpInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    MvpInjector.injectPresenter(instance, presenterProvider.get());
  }
}
