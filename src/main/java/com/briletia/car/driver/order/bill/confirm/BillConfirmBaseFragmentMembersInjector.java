/*
 * Injects members into a BillConfirmBaseFragment. The constructor or create stores two providers.
 * Each injectMembers call reads both and passes the results to AndroidInjectionSupport and
 * PresenterInjection, android injector first and presenter second.
 */
package com.briletia.car.driver.order.bill.confirm;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

/**
 * Fills the injected fields of a BillConfirmBaseFragment, with the same presenter type as
 * BillConfirmFragment.
 */
public final class BillConfirmBaseFragmentMembersInjector implements MembersInjector<BillConfirmBaseFragment> {
  /**
   * Source of the dispatching injector handed to the fragment, read once per injectMembers call.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<BillConfirmPresenter> presenterProvider;

  public BillConfirmBaseFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillConfirmPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillConfirmBaseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillConfirmPresenter> presenterProvider) {
    return new BillConfirmBaseFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BillConfirmBaseFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The presenter is requested from its provider on each call, so the provider's scoping decides
    // whether fragments share one.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
