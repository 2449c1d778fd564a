/*
 * Injects members into a SubOrderBillConfirmDialogFragment. The constructor or create stores two
 * providers, and injectMembers passes the android injector to AndroidInjectionSupport before
 * passing the SubOrderBillConfirmPresenter to PresenterInjection.
 */
package com.briletia.car.driver.order.bill.confirm;

import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

/**
 * Fills the injected fields of a SubOrderBillConfirmDialogFragment after it is built. Each provider is read
 * anew on every injectMembers call.
 */
public final class SubOrderBillConfirmMembersInjector implements MembersInjector<SubOrderBillConfirmDialogFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Holds a SubOrderBillConfirmPresenter provider, a different presenter type from the one the
   * bill confirm fragment injectors use.
   */
  public final Provider<SubOrderBillConfirmPresenter> presenterProvider;

  public SubOrderBillConfirmMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SubOrderBillConfirmPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that only forwards to the constructor and adds no checks on the providers.
   */
  public static MembersInjector<SubOrderBillConfirmDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SubOrderBillConfirmPresenter> presenterProvider) {
    return new SubOrderBillConfirmMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SubOrderBillConfirmDialogFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the android injector is set, in the same order as the other injectors.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
