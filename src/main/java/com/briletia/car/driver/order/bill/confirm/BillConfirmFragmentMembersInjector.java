/*
 * Injects members into a BillConfirmFragment. The two stored providers are each read once per
 * injectMembers call, and their values go to AndroidInjectionSupport, then to PresenterInjection.
 */
package com.briletia.car.driver.order.bill.confirm;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

/**
 * The fields are public and final and are set only by the constructor, which create wraps.
 */
public final class BillConfirmFragmentMembersInjector implements MembersInjector<BillConfirmFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<BillConfirmPresenter> presenterProvider;

  public BillConfirmFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillConfirmPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillConfirmFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillConfirmPresenter> presenterProvider) {
    return new BillConfirmFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BillConfirmFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Takes the same BillConfirmPresenter type as the base-fragment injector, fetched again from
    // the provider on each call.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
